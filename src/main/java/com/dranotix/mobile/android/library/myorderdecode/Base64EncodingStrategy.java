/*
 * Claims up to four leading characters of a string whose first character isn't a letter, digit,
 * '-' or '_'. It encodes text as unpadded URL-safe Base64 and feeds that to
 * SimpleEncodingStrategy, and decode undoes both steps.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Base64;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

class Base64EncodingStrategy extends EncodingStrategy {

	// base64 match every string not starting with [-_a-zA-Z0-9]
	private static Pattern ACCEPTED_PATTERN = Pattern
			.compile("^([^a-zA-Z0-9-_].{0,3}).*?");
	
	@Override
	public Optional<Match> getMatch(String toEncode) {
		// Example: for "#abcdef" the match is "#abc", with "" before it and "def" after it.
		return Match.optionalFromMatcher(toEncode,
				ACCEPTED_PATTERN.matcher(toEncode));
	}

	// URL-safe base64, with the trailing = padding removed
	@Override
	public IntStream encode(String toEncode) {
		String base64Encoded = Base64.getUrlEncoder().encodeToString(
				toEncode.getBytes())
				.replaceAll("=", "");
		return new SimpleEncodingStrategy().encode(base64Encoded);
	}

	@Override
	public String decode(IntStream toDecode) {
		String decoded = new SimpleEncodingStrategy().decode(toDecode);
		// The URL decoder accepts input that lacks '=' padding, which the encoder stripped.
		return new String(Base64.getUrlDecoder().decode(decoded));
	}

}
