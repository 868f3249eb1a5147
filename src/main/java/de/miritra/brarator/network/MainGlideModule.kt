/*
 * Registers the attachment loader with Glide when Glide sets up its components. Glide creates this
 * module itself, not through Hilt. So registerComponents fetches the factory from the singleton
 * component through an entry point on the application context. Using append places this loader
 * after any loaders registered earlier for the same model and data types.
 */
package de.miritra.brarator.network

import android.content.Context
import app.enquiry.AttachmentItem
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.InputStream

@GlideModule
class MainGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val entryPoint = EntryPoints.get(context.applicationContext, GlideEntryPoint::class.java)
        registry.append(AttachmentItem::class.java, InputStream::class.java, entryPoint.getAttachmentLoaderFactory())
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface GlideEntryPoint {
        /**
         * Hilt supplies the factory along with its lazy SyncConfig and LoginRepository
         * dependencies.
         */
        fun getAttachmentLoaderFactory(): AttachmentLoader.AttachmentLoaderFactory
    }

}
