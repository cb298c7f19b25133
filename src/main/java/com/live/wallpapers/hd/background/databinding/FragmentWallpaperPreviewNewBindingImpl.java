/*
 * Builds the fragment_wallpaper_preview_new binding from an inflated root. The public constructor
 * has mapBindings gather seven views by id into an 8-slot array before the private constructor
 * runs. That constructor casts slots 1 to 7 into the parent's fields, then moves the FrameLayout
 * root from its layout tag to a link to this binding.
 */
package com.live.wallpapers.hd.background.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.wallpapers.hd.background.R;

public class FragmentWallpaperPreviewNewBindingImpl extends FragmentWallpaperPreviewNewBinding {

    /**
     * Slot 0 is the root; the views follow in the order of the constructor's parameters.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnSetupWallpaper, 2);
        sViewsWithIds.put(R.id.btnShowAd, 3);
        // Slots 4 and 5 are both cast to FrameLayout, so mixing up R.id.container and
        // R.id.containerAd here would still run but swap the two fields.
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.containerAd, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.tvProgress, 7);
    }

    public FragmentWallpaperPreviewNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentWallpaperPreviewNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
