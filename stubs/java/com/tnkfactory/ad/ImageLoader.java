// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Stand-in for the Tnk SDK's image loader: it decodes the image at the URL, without a cache. */
public class ImageLoader {
    public static Bitmap loadBitmap(Context context, String url, long updateMillis) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
