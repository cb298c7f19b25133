/*
 * Holds the seven views of fragment_wallpaper_preview_new as final fields set once by the
 * protected constructor: an ImageButton, two Buttons, two FrameLayouts, a ProgressBar and a
 * TextView.
 */
package com.live.wallpapers.hd.background.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Data binding for R.layout.fragment_wallpaper_preview_new: its views that the code uses, found by id.
 */
public abstract class FragmentWallpaperPreviewNewBinding extends NoVariablesBinding {

    @NonNull
    public final android.widget.ImageButton btnBack;

    @NonNull
    public final android.widget.Button btnSetupWallpaper;

    @NonNull
    public final android.widget.Button btnShowAd;

    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public final android.widget.FrameLayout containerAd;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.TextView tvProgress;

    /**
     * container and containerAd are both FrameLayouts, and btnSetupWallpaper and btnShowAd are
     * both Buttons, so those pairs rely on argument order alone; the subclass passes slots 1 to 7
     * in this order.
     */
    protected FragmentWallpaperPreviewNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton btnBack, android.widget.Button btnSetupWallpaper, android.widget.Button btnShowAd, android.widget.FrameLayout container, android.widget.FrameLayout containerAd, android.widget.ProgressBar progressBar, android.widget.TextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnSetupWallpaper = btnSetupWallpaper;
        this.btnShowAd = btnShowAd;
        this.container = container;
        this.containerAd = containerAd;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
    }
}
