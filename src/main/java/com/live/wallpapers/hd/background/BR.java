/*
 * Numbers the bound-layout variables 0 to 3 and keeps each number's name in NAMES, which
 * DataBinderMapperImpl.convertBrIdToString reads back, e.g. 3 gives "wallpaper".
 */
package com.live.wallpapers.hd.background;

import android.util.SparseArray;

/**
 * Ids of the variables of the app's bound layouts.
 */
public class BR {
    public static final int _all = 0;
    public static final int handler = 1;
    public static final int imageHandler = 2;
    public static final int wallpaper = 3;

    static final SparseArray<String> NAMES = new SparseArray<>();

    static {
        NAMES.put(_all, "_all");
        NAMES.put(handler, "handler");
        NAMES.put(imageHandler, "imageHandler");
        NAMES.put(wallpaper, "wallpaper");
    }
}
