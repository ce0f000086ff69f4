package com.tnkfactory.ad;

/** Stand-in for the Tnk SDK's ad layout: only its completion listener is used. */
public class AdLayout {
    public interface OnCompleteListener {
        void onFailure();
    }
}
