/*
 * Hands out the activity's ViewModelStore as a no-argument function, reading it from the activity
 * on each invoke instead of caching it.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class BottomNavigationActivityViewModelStore(private val activity: ComponentActivity) : Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}
