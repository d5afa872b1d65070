/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function. Two
 * adapters around the same lambda therefore count as one observer, for example when removing it.
 */
package com.dranotix.mobile.foryou.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ForYouObserverAdapter(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
