package com.dranotix.mobile.android.library.myorderdecode;

/**
 * Decodes one encoded ID. Failures are reported through the configured handler instead of being
 * thrown.
 */
public interface Decoder {
	/**
	 * Decodes the supplied encoded ID.
	 *
	 * @return decoded the decoded ID, or the {@link InvalidIdHandler} result if an error occurred while decoding
	 */
	String decode();

	/**
	 * customizes behavior for an invalid ID
	 * 
	 * @param invalidIdHandler
	 *            {@link InvalidIdHandler} used to determine the
	 *            output
	 * @return this decoder
	 */
	Decoder onError(InvalidIdHandler invalidIdHandler);

	/**
	 * customizes behavior for an invalid ID
	 * 
	 * @param newInvalidIdHandler
	 *            {@link SimpleInvalidIdHandler} used to determine
	 *            the output
	 * @return this decoder
	 */
	default Decoder onError(SimpleInvalidIdHandler newInvalidIdHandler) {
		// Adapts the simple handler by ignoring both the exception and the encoded ID.
		onError((id, s) -> newInvalidIdHandler.onError());
		return this;
	}

}
