package com.dranotix.mobile.android.library.myorderdecode;

/**
 * Gives the result of {@link Decoder#decode()} when an ID cannot be decoded.
 */
@FunctionalInterface
public interface InvalidIdHandler {

	/**
	 * @param error what went wrong
	 * @param encodedId the ID that was passed to the decoder
	 * @return the value to return in place of the decoded ID
	 */
	String onError(InvalidEncodedId error, String encodedId);
}
