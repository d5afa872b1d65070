/*
 * Binds LocationModalViewModelResult to ViewModel and ViewModelFactory to
 * ViewModelProvider.Factory, so an injection point asking for either general type receives these
 * concrete classes, which Dagger must itself be able to construct.
 */
package com.dranotix.mobile.android.library.location.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dranotix.mobile.android.library.location.ViewModelFactory
import com.dranotix.mobile.android.library.location.modal.LocationModalViewModelResult

import dagger.Binds
import dagger.Module

@Module
abstract class LocationViewModelModule {

    @Binds
    abstract fun bindLocationModalViewModel(myViewModel: LocationModalViewModelResult): ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
