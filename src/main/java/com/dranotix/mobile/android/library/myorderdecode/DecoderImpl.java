/*
 * Decodes one encoded ID. decode rejects null, appends the text of each BlockDecoder block, and
 * rejects an empty result. Each failure goes to the handler, whose return value becomes the
 * result. onError swaps the handler and returns this for chaining.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.util.PrimitiveIterator;

public class DecoderImpl implements Decoder {


	/**
	 * Example: a failing ID "x" yields "INVALID-ID-x", and a null ID yields "INVALID-ID-null".
	 */
	private static final InvalidIdHandler DEFAULT_INVALID_HANDLER = (id, s) -> "INVALID-ID-" + s;

	private StringBuilder decoded;
	private InvalidIdHandler invalidIdHandler;

	private String encodedId;
	
	public DecoderImpl(String encodedId) {
		decoded = new StringBuilder();
		invalidIdHandler = DEFAULT_INVALID_HANDLER;
		this.encodedId = encodedId;
	}
	
	@Override
	public String decode() {
		try {
			validateIncoming(encodedId);
			String result = performDecoding();
			validateDecoded(result);
			return result;
		} catch (InvalidEncodedId e) {
			return invalidIdHandler.onError(e, encodedId);
		} catch (Exception e) {
			// Any other exception is wrapped, so the handler always receives an InvalidEncodedId.
			return invalidIdHandler.onError(
					new InvalidEncodedId("Error occured while decoding ID.",
							e),
					encodedId);
		}
	}

	private String performDecoding() {
		PrimitiveIterator.OfInt iterator = encodedId.chars().iterator();
		BlockDecoder decoder = new BlockDecoder(iterator);
		while(decoder.hasAnotherBlock()) {
			try {
				decoded.append(decoder.getAndDecodeNextBlock());
			} catch (Throwable e) {
				// Catching Throwable means even Errors from block decoding end up as an
				// InvalidEncodedId.
				throw new InvalidEncodedId("Error occured while decoding ID.", new Exception(e));
			}
		}
		return decoded.toString();
	}

	private void validateIncoming(String id) {
		if (id == null) {
			throw new InvalidEncodedId("Cannot pass null to decoder");
		}
	}

	private void validateDecoded(String id) {
		// An empty ID, or one holding only padding, decodes to "" and is treated as invalid.
		if (id.length() < 1) {
			throw new InvalidEncodedId("Decoded id is an empty string.");
		}
	}


	/**
	 * customizes behavior for an invalid ID
	 * 
	 * @param newInvalidIdHandler
	 *            {@link InvalidIdHandler} used to determine the
	 *            output
	 * @return this decoder
	 */
	@Override
	public DecoderImpl onError(InvalidIdHandler newInvalidIdHandler) {
		invalidIdHandler = newInvalidIdHandler;
		return this;
	}

	


}
