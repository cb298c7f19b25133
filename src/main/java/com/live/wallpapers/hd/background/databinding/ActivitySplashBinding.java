/*
 * Holds the six views of activity_splash as public final typed fields, each assigned once by the
 * protected constructor from a view the subclass has already found and cast.
 */
package com.live.wallpapers.hd.background.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Data binding for R.layout.activity_splash: its views that the code uses, found by id.
 */
public abstract class ActivitySplashBinding extends NoVariablesBinding {

    @NonNull
    public final android.widget.Button btnTryAgain;

    @NonNull
    public final android.widget.LinearLayout errorContainer;

    @NonNull
    public final android.widget.ProgressBar loader;

    @NonNull
    public final android.widget.TextView tvAppName;

    @NonNull
    public final android.widget.TextView tvProgressTitle;

    @NonNull
    public final android.widget.TextView tvVersion;

    /**
     * The subclass passes its slots 1 to 6 in this parameter order; the three TextViews share a
     * type, so swapping two of them would compile yet bind the wrong views.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnTryAgain, android.widget.LinearLayout errorContainer, android.widget.ProgressBar loader, android.widget.TextView tvAppName, android.widget.TextView tvProgressTitle, android.widget.TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTryAgain = btnTryAgain;
        this.errorContainer = errorContainer;
        this.loader = loader;
        this.tvAppName = tvAppName;
        this.tvProgressTitle = tvProgressTitle;
        this.tvVersion = tvVersion;
    }
}
