package com.live.wallpapers.hd.background.presentation.utils

import android.content.Context
import android.net.Uri

object RawUtil {
    fun formatUri(context: Context, raw: Int): Uri {
        return Uri.parse(
            "android.resource://${context.packageName}/$raw"
        )
    }
}
