package com.cyrotia.di

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.google.firebase.storage.f_2
import glidemodule.AppGlideModule
import java.io.InputStream
import app.mapping.MultiplexedHandler

class GlideAppModule : AppGlideModule() {
    /**
     * Called while Glide sets up; pairs f_2 models with InputStream data through
     * MultiplexedHandler(4).
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.c(f_2::class.java, InputStream::class.java, MultiplexedHandler(4))
    }
}

/** Adds a loader for models of [modelClass] to data of [dataClass]. */
fun <M : Any, D : Any> Registry.c(modelClass: Class<M>, dataClass: Class<D>, factory: ModelLoaderFactory<M, D>): Registry =
    append(modelClass, dataClass, factory)
