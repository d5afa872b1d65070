/*
 * Encodes a latitude and longitude as a geohash of precision base-32 characters. getBits halves
 * each axis range repeatedly, producing one bit per step. encode interleaves the two bit arrays,
 * starting with longitude. batch then cuts the bits into 5-bit groups, and bytes turns each group
 * into a table index.
 */
package com.dranotix.mobile.locationmanager.util

object GeoHashUtil {

    fun encode(latitude: Double, longitude: Double, precision: Int): String {
        val BASE_32 = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r',
            's', 't', 'u', 'v', 'w', 'x', 'y', 'z'
        )
        // Each axis gets (precision + 1) * 5 / 2 bits. For precision 5 that is 15 bits each,
        // giving 30 interleaved bits that are trimmed to 25, which makes five characters.
        val latmap = getBits(latitude, -90.0, 90.0, precision + 1)
        val lngmap = getBits(longitude, -180.0, 180.0, precision + 1)
        val bitCount = lngmap.size
        // Interleave longitude and latitude bits, then map each group of 5 bits to a base-32 character
        val mix = (0 until bitCount).map { listOf(lngmap[it], latmap[it]) }.flatten().take(precision * 5)
        val bytes = batch(mix, 5).map { it.toBooleanArray() }
        val code = bytes
            .map { bytes(it) }
            .map { charIndex -> BASE_32[charIndex] }
            .toCharArray()
        return String(code)
    }

    private fun bytes(bool: BooleanArray): Int {
        var sum = 0
        // Bits are read most significant first, so [true, false, true, true, false] gives 22,
        // which indexes 'q'.
        for (a in bool) sum = (sum.shl(1)) + (if (a) 1 else 0)
        return sum
    }

    private fun <T> batch(inputList: Iterable<T>, batchSize: Int): List<List<T>> {
        val batches = mutableListOf<List<T>>()
        // Empty input yields no batches, and a short final group is still kept.
        for (i in 0..(inputList.count() - 1) step batchSize) {
            val list = inputList.withIndex()
                .filter { it.index >= i && it.index < i + batchSize }
                .map { it.value }
            if (list.isNotEmpty()) {
                batches += list
            }
        }
        return batches.toList()
    }

    private fun getBits(value: Double, lowerBound: Double, upperBound: Double, precision: Int): BooleanArray {
        val result = mutableListOf<Boolean>()
        var lower = lowerBound
        var upper = upperBound
        var i = 0
        while (i < precision * 5 / 2) {
            val mid = (lower + upper) / 2
            // A value exactly at the midpoint goes to the upper half.
            if (value >= mid) {
                result.add(true)
                lower = mid
            } else {
                result.add(false)
                upper = mid
            }
            i++
        }
        return result.toBooleanArray()
    }
}
