/*
 * Provides an initialization function taking the Application whose body is empty, so calling it
 * has no effect.
 */
package com.dranotix.mobile.android

import android.app.Application

fun initLeakCanary(app: Application) {
}
