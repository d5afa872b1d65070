package com.lorrovia.sdk.ubform.utils

import com.lorrovia.sdk.ubform.eventengine.TargetingOptionsModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.InvocationTargetException

internal object SerializableUtils {

    /**
     * This function transform a [TargetingOptionsModel] into an array of bytes
     *
     * @param targetingOptions [TargetingOptionsModel]
     * @return array of bytes
     */
    fun targetingOptionsModelToByteArray(targetingOptions: TargetingOptionsModel): ByteArray =
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            ObjectOutputStream(byteArrayOutputStream).use {
                it.writeObject(targetingOptions)
                it.flush()
            }
            // Read only after the inner stream is closed, so everything it buffered is in the byte
            // array.
            byteArrayOutputStream.toByteArray()
        }

    /**
     * This function transform an array of bytes into a [TargetingOptionsModel]
     *
     * @param byteArray
     * @return [TargetingOptionsModel]
     * @exception UnserializableException in case of an InvocationTargetException or InvalidClassException while reading the data.
     * Probably happen when the [TargetingOptionsModel] class changed without bumping the *serialVersionUID
     */
    @Throws(UnserializableException::class)
    fun byteArrayToTargetingOptionsModel(byteArray: ByteArray): TargetingOptionsModel {
        // Only the two exceptions below become UnserializableException; an empty array
        // (EOFException on the stream header) or other I/O and ClassNotFoundException errors reach
        // the caller unchanged.
        return try {
            ByteArrayInputStream(byteArray).use { byteArrayInputStream ->
                ObjectInputStream(byteArrayInputStream).use {
                    // A stream holding another type fails this cast with ClassCastException, which
                    // is not wrapped.
                    it.readObject() as TargetingOptionsModel
                }
            }
        } catch (reflectionException: InvocationTargetException) {
            throw UnserializableException()
        } catch (e: InvalidClassException) {
            // generally thrown when class changed and serialVersionUID not bumped
            throw UnserializableException()
        }
    }
}
