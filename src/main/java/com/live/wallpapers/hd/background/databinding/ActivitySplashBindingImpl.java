/*
 * Turns an inflated activity_splash root into its binding. The public constructor gathers views by
 * id into a 7-slot array. The private constructor casts slots 1 to 6 into the parent's fields in
 * order, then clears the FrameLayout root's layout tag and attaches this binding to the root.
 */
package com.live.wallpapers.hd.background.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.wallpapers.hd.background.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    /**
     * Slot 0 is the root; the views follow in the order of the constructor's parameters.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.loader goes to slot 3, which the private constructor casts to ProgressBar as the
        // third view.
        sViewsWithIds.put(R.id.btnTryAgain, 1);
        sViewsWithIds.put(R.id.errorContainer, 2);
        sViewsWithIds.put(R.id.loader, 3);
        sViewsWithIds.put(R.id.tvAppName, 4);
        sViewsWithIds.put(R.id.tvProgressTitle, 5);
        sViewsWithIds.put(R.id.tvVersion, 6);
    }

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built inside this(...) because Java allows no statement before a
        // constructor call; 7 is slot 0 plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
