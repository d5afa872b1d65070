package com.dranotix.mobile.android.library.ui.bottomNavigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

/**
 * Extras are resolved on every invoke and never cached here, so the producer may run more than
 * once.
 */
class BottomNavigationActivityCreationExtras(private val extrasProducer: Function0<CreationExtras?>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
	// Falls back to the activity's default extras when there is no producer or it yields null.
	override fun invoke(): CreationExtras {
		return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
	}
}
