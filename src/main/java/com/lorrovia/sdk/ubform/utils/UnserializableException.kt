package com.lorrovia.sdk.ubform.utils

/**
 * Thrown when stored bytes can no longer be read back into their class.
 */
class UnserializableException : Exception("The data could not be deserialized")
