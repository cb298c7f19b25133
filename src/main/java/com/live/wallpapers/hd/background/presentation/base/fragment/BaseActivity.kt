package com.live.wallpapers.hd.background.presentation.base.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Sets the bound layout as content, then calls onBindView and onObservable.
 */
abstract class BaseActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    AppCompatActivity() {

    /**
     * Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before the hooks run, so they can use it.
        binding = DataBindingUtil.setContentView(this, layoutId)
        // Lets LiveData in the layout update the views while this activity is started.
        binding.lifecycleOwner = this
        onBindView()
        onObservable()
    }

    open fun onBindView() {}

    open fun onObservable() {}

    /**
     * Runs block with binding as receiver and returns its result.
     */
    fun binding(block: B.() -> Unit) = binding.block()

    fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    /**
     * Opens the intent as the only activity of a new task and closes this one.
     */
    fun startActivityClear(intent: Intent) {
        // Both flags together clear the old task before the new activity starts.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
