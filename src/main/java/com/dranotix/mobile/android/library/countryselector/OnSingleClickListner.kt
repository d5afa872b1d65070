/*
 * Replaces the view's click listener; each call starts a fresh debounce timer.
 */
package com.dranotix.mobile.android.library.countryselector

import android.view.View

fun View.setOnSingleClickListener(block: () -> Unit) {
  setOnClickListener(OnSingleClickListener(block))
}
