/*
 * An exception that carries the HTTP status code and overrides Throwable's message with its own
 * nullable value.
 */
package com.dranotix.authenticationsdk.internal.external

data class ServerException(
    val httpCode: Int,
    override val message: String?
) : Exception()
