/*
 * Extension functions that hide the soft keyboard, either for whichever view has focus in a
 * fragment's activity or for a given view.
 */
package com.dranotix.mobile.android.library.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {

    // A detached fragment does nothing, and with no focused view the token passed is null.
    activity?.let {

        val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE)

        (inputMethodManager as? InputMethodManager)?.hideSoftInputFromWindow(
            it.currentFocus?.windowToken,
            0
        )
    }
}

fun View.hideKeyboard() {

    val inputMethodManager = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}
