/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function; each invoke
 * reads it from the activity at call time rather than caching it.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class BottomNavigationActivityViewModelFactory(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}
