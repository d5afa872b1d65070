package com.dranotix.mobile.android.library.ui.bottomNavigation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a lambda as a LiveData Observer; equality and hash follow the wrapped lambda.
internal class BottomNavigationActivitySamObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
	/**
	 * Both equals and hashCode compare through this delegate, so a wrapper is identified by the
	 * lambda it holds.
	 */
	override fun getFunctionDelegate(): Function<*> = function

	override fun onChanged(value: Any?) {
		function.invoke(value)
	}

	override fun equals(other: Any?): Boolean {
		// Any Observer that is also a FunctionAdapter wrapping the same lambda is equal, so a
		// second wrapper of it counts as the same observer.
		if (other is Observer<*> && other is FunctionAdapter) {
			return functionDelegate == other.functionDelegate
		}
		return false
	}

	override fun hashCode(): Int {
		return functionDelegate.hashCode()
	}
}
