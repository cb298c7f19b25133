/*
 * Base screen fragment that inflates its layout through data binding. After the view exists,
 * subclasses set up views in onBindView and then start observing in onObservable, in that order.
 */
package com.live.wallpapers.hd.background.presentation.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Inflates the bound layout; onBindView and onObservable run once the view exists.
 */
abstract class BaseFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : Fragment() {

    /**
     * Reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Tied to the view lifecycle, so bound LiveData stops when the view is destroyed while the
        // fragment lives on.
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
}
