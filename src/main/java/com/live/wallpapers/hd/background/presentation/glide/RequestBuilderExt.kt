package com.live.wallpapers.hd.background.presentation.glide

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Calls one of the two blocks when the load ends; Glide then goes on to show the result.
 */
fun <T> RequestBuilder<T>.listener(
    doOnResourceReady: () -> Unit,
    doOnLoadFailed: () -> Unit
): RequestBuilder<T> = listener(object : RequestListener<T> {
    // Returning true would mark the event handled, and Glide would not set the resource.
    override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        doOnResourceReady()
        return false
    }

    // False here too, so Glide still shows its error placeholder.
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
        doOnLoadFailed()
        return false
    }
})
