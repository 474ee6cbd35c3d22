package com.bumptech.glide

import android.content.Context
import androidx.compose.ui.input.key.Key
import injection.GeneratedComponentOwner

/**
 * Stand-in for two helpers that MessagingUtils calls under this name: Hilt's EntryPoints.get (the
 * application's component) and Compose's Key(nativeKeyCode).
 */
object UiHelpers {
    @JvmStatic
    fun getEntryPoint(context: Context, entryPoint: Class<*>): Any =
        (context.applicationContext as GeneratedComponentOwner).getComponent()

    @JvmStatic
    fun keyOf(nativeKeyCode: Int): Long = Key(nativeKeyCode).keyCode
}
