/*
 * Unchecked exception for IDs that can't be decoded, carrying a message and an optional cause.
 */
package com.dranotix.mobile.android.library.myorderdecode;

public class InvalidEncodedId extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public InvalidEncodedId(String message) {
		this(message, null);
	}

	public InvalidEncodedId(String message, Exception cause) {
		super(message, cause);
	}

	

}
