/*
 * Declares the typed view holder for the reward dialog layout. It exposes the layout's cancel
 * button, OK button, progress bar, image and text as final fields, and holds a bindable
 * RewardHandler that the concrete subclass wires to the two buttons. The static inflate and bind
 * methods pass the dialog_reward layout id to ViewDataBinding, which returns the binding class
 * registered for that layout. The overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package com.live.wallpapers.hd.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.wallpapers.hd.background.R;
import com.live.wallpapers.hd.background.presentation.features.ad.binding.RewardHandler;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class DialogRewardBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton bCancel;

    @NonNull
    public final Button bOk;

    @NonNull
    public final ProgressBar dialogProgressBar;

    @NonNull
    public final RoundedImageView img;

    @NonNull
    public final TextView tvText;

    /**
     * Stored only through the abstract setHandler and read by the subclass when a button is
     * clicked; it is null until a handler is set.
     */
    @Bindable
    protected RewardHandler mHandler;

    /**
     * The subclass locates the views and passes them in; the super call records the root and the
     * number of observable local fields.
     */
    protected DialogRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageButton bCancel, Button bOk, ProgressBar dialogProgressBar,
                                  RoundedImageView img, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bCancel = bCancel;
        this.bOk = bOk;
        this.dialogProgressBar = dialogProgressBar;
        this.img = img;
        this.tvText = tvText;
    }

    /**
     * The implementation shown stores the handler, marks its dirty bit and requests a rebind.
     */
    public abstract void setHandler(@Nullable RewardHandler handler);

    @Nullable
    public RewardHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup container, boolean attachToParent) {
        // The default component is null unless one was set app-wide through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup container, boolean attachToParent,
                                              @Nullable Object bindingComponent) {
        // When attachToParent is true the inflated root is added to container; when it is false,
        // container only supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward, container,
                attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object bindingComponent) {
        // No parent is given, so the root gets no layout params from a container and is never
        // attached.
        return ViewDataBinding.<DialogRewardBinding>inflateInternal(inflater,
                R.layout.dialog_reward, null, false, bindingComponent);
    }

    @NonNull
    public static DialogRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRewardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated dialog_reward root instead of inflating a new one; the cast is
        // needed because the base method returns ViewDataBinding.
        return (DialogRewardBinding) bind(bindingComponent, view, R.layout.dialog_reward);
    }
}
