/*
 * Pads a byte array with trailing zero bytes so that its length becomes a multiple of the block
 * size.
 */
package com.dranotix.presence.totp

import java.util.Arrays

class ZeroPadding {
    fun add(toBytes: ByteArray, blockSize: Int): ByteArray? {
        // For example, 5 bytes with a block size of 8 gives a padding of 3, for an 8-byte result.
        val paddingLength = blockSize - toBytes.size % blockSize
        return if (paddingLength > 0) {
            ByteArray(toBytes.size + paddingLength).also {
                Arrays.fill(it, 0)
                System.arraycopy(toBytes, 0, it, 0, toBytes.size);
            }
        } else
            toBytes
    }
}
