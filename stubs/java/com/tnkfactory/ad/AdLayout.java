// Stand-in for the Tnk SDK, which no registry here serves.
package com.tnkfactory.ad;

/** Stand-in for the Tnk SDK's ad layout: only its completion listener is used. */
public class AdLayout {
    public interface OnCompleteListener {
        void onFailure();
    }
}
