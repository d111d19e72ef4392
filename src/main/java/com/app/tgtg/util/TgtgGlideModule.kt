/*
 * Configures Glide for the app. Only errors are logged, and GlideUrl loads go through an OkHttp
 * client set up by ApiClient.configure. SVG streams are decoded to Svg by SvgDecoder and then
 * turned into PictureDrawable by ViewFinder.
 */
package com.app.tgtg.util

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.util.Log
import app.api.ApiClient
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import decoder.SvgDecoder
import okhttp3.OkHttpClient
import com.caverock.androidsvg.SVG as Svg
import svg.SvgDrawableTranscoder as ViewFinder
import java.io.InputStream

class TgtgGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okClientBuilder = OkHttpClient.Builder()
        ApiClient.configure(okClientBuilder)
        val okHttpClient = okClientBuilder.build()
        // replace drops Glide's default GlideUrl-to-InputStream loaders, so every URL load uses
        // this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))

        // append adds the SVG decoder after any existing InputStream decoders rather than ahead of
        // them.
        registry.register(
            Svg::class.java, PictureDrawable::class.java, ViewFinder()
        ).append(InputStream::class.java, Svg::class.java, SvgDecoder())
    }
}
