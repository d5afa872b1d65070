// Stands in for Koin Annotations' @Provided (org.koin.core.annotation.Provided), which the served
// koin-annotations-jvm versions lack: it marks a parameter whose value another module provides.
package org.koin.core.annotation

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Provided
