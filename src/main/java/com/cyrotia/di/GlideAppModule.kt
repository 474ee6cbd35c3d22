package com.cyrotia.di

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.google.firebase.storage.StorageReference
import java.io.InputStream
import app.mapping.MultiplexedHandler

class GlideAppModule : AppGlideModule() {
    /**
     * Called while Glide sets up; pairs StorageReference models with InputStream data through
     * MultiplexedHandler(4).
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(StorageReference::class.java, InputStream::class.java, MultiplexedHandler(4))
    }
}
