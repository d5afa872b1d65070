/*
 * Runtime-retained annotation holding any number of strings, which reflection can read.
 */
package com.dranotix.mobile.android.library.deeplink

@Retention(AnnotationRetention.RUNTIME)
annotation class AppsFlyerDeepLink(vararg val value: String)
