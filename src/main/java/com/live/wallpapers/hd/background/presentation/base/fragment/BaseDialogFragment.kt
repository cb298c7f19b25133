/*
 * Base dialog that inflates its layout with data binding and then runs the subclass hooks.
 * Subclasses pass the layout id, fill in onBindView and onObservable, and reach views through
 * binding, which exists only from onCreateView on.
 */
package com.live.wallpapers.hd.background.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * A dialog over a bound layout; onBindView and onObservable run once the view exists.
 */
abstract class BaseDialogFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    DialogFragment() {

    lateinit var binding: B
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Uses the view's lifecycle owner, not the fragment's, so bound LiveData stops updating
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindView()
        onObservable()
    }

    open fun onBindView() {}

    open fun onObservable() {}

    fun binding(): B = binding

    fun binding(block: B.() -> Unit) = binding.block()

    fun toast(@StringRes text: Int) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}
