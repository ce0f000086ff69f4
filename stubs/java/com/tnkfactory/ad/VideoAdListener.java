// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

/** Stand-in for the Tnk SDK's video ad events. */
public interface VideoAdListener {
    void onLoad();

    void onShow();

    void onFailure(int errorCode);

    void onClose(int closeType);

    void onVideoCompleted(boolean isComplete);
}
