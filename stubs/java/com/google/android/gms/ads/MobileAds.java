/*
 * Stand-in for Google Mobile Ads (not rebuilt): ads load and show on the main thread with
 * placeholder content; MobileAds.setLoadsFail lets a test make every load fail.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static boolean loadsFail = false;

    public static void initialize(Context context) {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete());
    }

    /** Test control: while true every load answers with an error. */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    public static boolean loadsFail() {
        return loadsFail;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Takes no argument, unlike the SDK's, which passes an InitializationStatus.
     */
    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }
}
