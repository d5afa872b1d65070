package com.lorrovia.sdk.ubform.net.http

/**
 * Thrown when a LorroviaHttpRequest cannot be turned into a request of the internal client.
 */
internal class CannotConvertRequestException(message: String) : Exception(message)
