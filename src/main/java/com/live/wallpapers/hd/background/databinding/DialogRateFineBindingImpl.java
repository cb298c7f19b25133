/*
 * Builds the dialog_rate_fine binding from an inflated root. mapBindings yields a 4-slot array;
 * slot 1 is cast to ImageButton and slots 2 and 3 to Button. The LinearLayout root's layout tag is
 * then cleared and the binding attached to it.
 */
package com.live.wallpapers.hd.background.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.wallpapers.hd.background.R;

public class DialogRateFineBindingImpl extends DialogRateFineBinding {

    /**
     * Slot 0 is the root; the views follow in the order of the constructor's parameters.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bCancel, 1);
        sViewsWithIds.put(R.id.bNo, 2);
        sViewsWithIds.put(R.id.bOk, 3);
    }

    public DialogRateFineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs in the this(...) argument because Java runs nothing before a
        // constructor call; 4 slots cover the root and three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogRateFineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
