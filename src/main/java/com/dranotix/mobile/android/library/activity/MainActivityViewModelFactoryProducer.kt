/*
 * Function object returning the activity's default `ViewModelProvider.Factory` on each call, for
 * APIs taking a factory-producer lambda.
 */
package com.dranotix.mobile.android.library.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
