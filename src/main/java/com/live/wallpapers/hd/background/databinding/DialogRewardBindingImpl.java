/*
 * Concrete binding for the reward dialog. The constructor picks the views out of the bindings
 * array, creates two click listeners with ids 1 and 2, and marks the whole binding dirty.
 * executeBindings then attaches those listeners to the buttons, and every click goes through
 * _internalCallbackOnClick. That method reads the current handler at click time and calls onAccept
 * or onCancel. mDirtyFlags is guarded by this: bit 0x1 marks a handler change and bit 0x2 a full
 * invalidation.
 */
package com.live.wallpapers.hd.background.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.live.wallpapers.hd.background.R;

public class DialogRewardBindingImpl extends DialogRewardBinding implements com.live.wallpapers.hd.background.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions, mapped to their slots 3, 4 and 5 in the bindings
     * array; slots 0 to 2 hold the root and the two buttons.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.tvText, 4);
        sViewsWithIds.put(R.id.dialogProgressBar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    private long mDirtyFlags = -1L;

    public DialogRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size: the root, the two buttons and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked, which is why onFieldChange simply returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.Button) bindings[1]
                , (android.widget.ProgressBar) bindings[5]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        // Tags used to find these views are cleared once they are located.
        this.bCancel.setTag(null);
        this.bOk.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup or bind on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback5 = new com.live.wallpapers.hd.background.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 given here are the values _internalCallbackOnClick switches on.
        mCallback4 = new com.live.wallpapers.hd.background.generated.callback.OnClickListener(this, 1);
        // Schedules the first executeBindings pass, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: only the full-rebind bit remains set, and that is the bit
            // executeBindings checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, after setHandler sets 0x1 this returns true until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the handler variable id; any other id leaves everything unchanged and returns false
        // so the caller knows it was not taken.
        if (1 == variableId) {
            setHandler((com.live.wallpapers.hd.background.presentation.features.ad.binding.RewardHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.live.wallpapers.hd.background.presentation.features.ad.binding.RewardHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Sets only 0x1, which executeBindings does not act on, because the listeners read
            // mHandler at click time and need no rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps a change made during binding pending for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.live.wallpapers.hd.background.presentation.features.ad.binding.RewardHandler HandlerGetHandler = mHandler;

        // Listeners are attached only on a full invalidation, from the constructor or
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.bCancel.setOnClickListener(mCallback5);
            this.bOk.setOnClickListener(mCallback4);
        }
    }

    // sourceId 1 is the OK button, 2 the cancel button
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Any other sourceId does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.live.wallpapers.hd.background.presentation.features.ad.binding.RewardHandler HandlerGetHandler = mHandler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;

                // With no handler set, an OK click is ignored.
                HandlerJavaLangObjectNull = (HandlerGetHandler) != (null);
                if (HandlerJavaLangObjectNull) {
                    HandlerGetHandler.onAccept();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.live.wallpapers.hd.background.presentation.features.ad.binding.RewardHandler HandlerGetHandler = mHandler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;

                // With no handler set, a cancel click is ignored.
                HandlerJavaLangObjectNull = (HandlerGetHandler) != (null);
                if (HandlerJavaLangObjectNull) {
                    HandlerGetHandler.onCancel();
                }
                break;
            }
        }
    }
}
