/*
 * A Dagger qualifier, kept in class files, for tagging an app-wide coroutine scope binding.
 */
package com.dranotix.android.shared.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppCoroutineScope
