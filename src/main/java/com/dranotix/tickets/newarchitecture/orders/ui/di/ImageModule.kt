package com.dranotix.tickets.newarchitecture.orders.ui.di

import android.content.Context
import coil.Coil
import coil.ImageLoader
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

/**
 * Koin module that provides the Coil [ImageLoader] instance.
 */
@Module
class ImageModule {

    /**
     * Provides a Coil [ImageLoader].
     *
     * @param context The context used to obtain the loader.
     * @return An [ImageLoader] instance from the global Coil singleton.
     */
    @Single
    fun provideImageLoader(context: Context): ImageLoader = Coil.imageLoader(context)
}
