package com.bumptech.glide

import android.content.Context
import com.cyrotia.di.GlideAppModule

/**
 * What Glide's annotation processor makes of the app's GlideAppModule; Glide looks it up by this
 * name when it starts.
 */
private class GeneratedAppGlideModuleImpl(context: Context) : GeneratedAppGlideModule() {
    private val appGlideModule = GlideAppModule()

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) =
        appGlideModule.registerComponents(context, glide, registry)

    override fun applyOptions(context: Context, builder: GlideBuilder) = appGlideModule.applyOptions(context, builder)

    override fun isManifestParsingEnabled(): Boolean = false
}
