/*
 * Provides Dagger with a fresh `CountrySelectorToolbarHelper`, built through its no-argument
 * constructor, for each injection request.
 */
package com.dranotix.mobile.android.library.countryselector.di

import com.dranotix.mobile.android.library.countryselector.CountrySelectorToolbarHelper

import dagger.Module
import dagger.Provides

@Module
class CountrySelectorModule {

    @Provides
    fun provideCountrySelectorToolbarHelper(): CountrySelectorToolbarHelper =
        CountrySelectorToolbarHelper()
}
