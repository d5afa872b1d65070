package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Optional;
import java.util.stream.IntStream;

/**
 * One way of turning a part of an ID into 6-bit values and back. A strategy finds the part of
 * the input it can encode ({@link #getMatch(String)}), encodes that part into values of 0..63
 * ({@link #encode(String)}) and turns such values back into the text ({@link #decode(IntStream)}).
 */
abstract class EncodingStrategy {

	/**
	 * Finds the part of the input this strategy can encode.
	 *
	 * @param toEncode the text still to encode
	 * @return the text before the part, the part and the text after it; empty if nothing fits
	 */
	public abstract Optional<Match> getMatch(String toEncode);

	/**
	 * @param toEncode a part found by {@link #getMatch(String)}
	 * @return its values, each in 0..63
	 */
	public abstract IntStream encode(String toEncode);

	/**
	 * @param toDecode the values of one block
	 * @return the text they stand for
	 */
	public abstract String decode(IntStream toDecode);
}
