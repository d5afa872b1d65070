/*
 * Dagger module that supplies the location dialog and its result holder. Each injection of
 * LocationDialog gets a new LocationDialogImpl, while GetLocationDialogResult is singleton-scoped,
 * so every injector in the component shares one GetLocationDialogResultImpl.
 */
package com.dranotix.mobile.android.library.location.di

import com.dranotix.mobile.android.library.location.LocationDialog
import com.dranotix.mobile.android.library.location.LocationDialogImpl
import com.dranotix.mobile.android.library.ui.favorites.location.GetLocationDialogResult
import com.dranotix.mobile.android.library.ui.favorites.location.GetLocationDialogResultImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LocationDialogModule {
    
    @Provides
    fun provideLocationDialog(): LocationDialog{
        return LocationDialogImpl()
    }

    @Provides
    @Singleton
    fun getLocation(): GetLocationDialogResult {
        return GetLocationDialogResultImpl()
    }

}
