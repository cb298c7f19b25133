/*
 * Stand-in for Google Mobile Ads (not rebuilt): ads load and show on the main thread with
 * placeholder content; MobileAds.setLoadsFail lets a test make every load fail.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill");
    }
}
