package com.dranotix.mobile.android.library.myorderdecode;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;
import java.util.PrimitiveIterator;

public class BigIntUtils {

	private static final BigInteger TWO_64 = BigInteger.ONE.shiftLeft(64);

	/**
	 * Splits a number into base-64 digits, most significant first, so 100 gives [1, 36]. Zero or a
	 * negative number gives an empty list.
	 */
	public static List<BigInteger> bigIntTo6bits(BigInteger number) {
		LinkedList<BigInteger> bits = new LinkedList<>();
		while (number.compareTo(BigInteger.ZERO) > 0) {
			bits.addFirst(number.mod(BigInteger.valueOf(64)));
			number = number.shiftRight(6);
		}
		return bits;
	}

	/**
	 * 6 bits block decoding
	 * 
	 * @param numberStream
	 *            iterator of ints, each of which must hold only a number encoded on 6 bits
	 * @return a BigInteger
	 */
	public static BigInteger encoded6BitsToBigInt(PrimitiveIterator.OfInt numberStream) {
		BigInteger integer = BigInteger.ZERO;
		while (numberStream.hasNext()) {
			// Each value shifts the total left by 6 bits before it is added, so [1, 36] gives 100.
			integer = integer.shiftLeft(6)
					.add(new BigInteger(
							asUnsignedDecimalString(numberStream.next())));
		}
		return integer;
	}

	/**
	 * Reads l as an unsigned 64-bit value, so -1 gives "18446744073709551615".
	 */
	public static String asUnsignedDecimalString(long l) {

		BigInteger b = BigInteger.valueOf(l);
		if (b.signum() < 0) {
			b = b.add(TWO_64);
		}
		return b.toString();
	}
}
