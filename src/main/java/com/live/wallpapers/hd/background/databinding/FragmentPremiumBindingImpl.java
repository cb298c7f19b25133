/*
 * Builds the fragment_premium binding from an inflated root. mapBindings fills a 6-slot array by
 * id, and the private constructor casts slots 1 to 5 in parameter order into the parent's fields.
 * The FrameLayout root then trades its layout tag for a link to this binding.
 */
package com.live.wallpapers.hd.background.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.wallpapers.hd.background.R;

public class FragmentPremiumBindingImpl extends FragmentPremiumBinding {

    /**
     * Slot 0 is the root; the views follow in the order of the constructor's parameters.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow the parent's parameter order: slot 5, R.id.video, is the VideoView
        // argument.
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.btnRestore, 2);
        sViewsWithIds.put(R.id.btnResume, 3);
        sViewsWithIds.put(R.id.rvSubs, 4);
        sViewsWithIds.put(R.id.video, 5);
    }

    public FragmentPremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus five ids, one above the top slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentPremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.VideoView) bindings[5]
        );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
