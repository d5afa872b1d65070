package com.dranotix.authenticationsdk.internal.di

import javax.inject.Qualifier

/**
 * Dagger qualifiers for the plain strings in the SDK's graphs.
 */
internal object Qualifiers {
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class ApiKey

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class BaseUrl

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class UniqueId
}
