/*
 * Builds the dialog_rate binding: mapBindings fills a 4-slot array, and slots 1 to 3 are cast to
 * two Buttons and a RatingBar. The LinearLayout root then trades its layout tag for a link to this
 * binding.
 */
package com.live.wallpapers.hd.background.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.wallpapers.hd.background.R;

public class DialogRateBindingImpl extends DialogRateBinding {

    /**
     * Slot 0 is the root; the views follow in the order of the constructor's parameters.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Swapping slots 1 and 2 would still compile, since both are Buttons, but would bind
        // bCancel to R.id.bOk.
        sViewsWithIds.put(R.id.bCancel, 1);
        sViewsWithIds.put(R.id.bOk, 2);
        sViewsWithIds.put(R.id.ratingBar, 3);
    }

    public DialogRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus three ids, one more than the largest slot, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.RatingBar) bindings[3]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
