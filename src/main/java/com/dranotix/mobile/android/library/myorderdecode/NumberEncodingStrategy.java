package com.dranotix.mobile.android.library.myorderdecode;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

class NumberEncodingStrategy extends EncodingStrategy {

	/**
	 * After any leading decimal digits are cut off, an uppercase hex run shorter than six
	 * characters is rejected.
	 */
	private static final int MINIMUM_LENGTH_OF_UPPER_CASE_MATCH = 6;
	private static final int GROUP_NUMBER_TO_MATCH = 1;
	// decimal numbers of 5 or 6 digits, not starting with 0
	private static final Pattern RADIX_10_REGEX = Pattern
			.compile(".*?([1-9][0-9]{4,5}).*?");
	// hex codes must be at least 5+1 chars long
	private static final Pattern RADIX_16_REGEX = Pattern
			.compile(".*?([1-9a-f][0-9a-f]{5,63}).*?");
	// if pattern is uppercase, then the number must start from [1-9A-F]
	private static final Pattern RADIX_16_UPPER_REGEX = Pattern
			.compile(".*?(?=[0-9A-F]*[A-F][0-9A-F]*)([1-9A-F][0-9A-F]{5,63}).*?");
	// extracts the uppercase hexa part of the match
	private static final Pattern EFFECTIVE_UCHEXA_REGEX = Pattern
			.compile("^[1-9][0-9]{5,}([A-F][0-9A-F]*)");

	private int radix;
	private boolean uppercase;

	public NumberEncodingStrategy(int radix, boolean uppercase) {
		this.radix = radix;
		this.uppercase = uppercase;
	}

	@Override
	public Optional<Match> getMatch(String toEncode) {
		// Radix 10 ignores the uppercase flag.
		if (radix == 10) {
			return Match.optionalFromMatcher(toEncode, RADIX_10_REGEX.matcher(toEncode));
		} else if (!uppercase) { // radix 16
			return Match.optionalFromMatcher(toEncode, RADIX_16_REGEX.matcher(toEncode));
		} else {
			// The lookahead requires at least one letter A-F, so a run made only of decimal digits
			// never matches here.
			return getMatchForUpperCaseHexaString(toEncode,
					RADIX_16_UPPER_REGEX.matcher(toEncode));
		}
	}



	private Optional<Match> getMatchForUpperCaseHexaString(String toEncode,
			Matcher m) {
		if (m.matches()) {

			int endOfMatch = m.end(GROUP_NUMBER_TO_MATCH);
			int startOfMatchingString = computeStartOfMatchingString(m);
			// "12345678AB" begins with eight decimal digits, so the match is cut down to "AB".
			// That is only two characters, so it is rejected.
			if (endOfMatch - startOfMatchingString < MINIMUM_LENGTH_OF_UPPER_CASE_MATCH) {
				return Optional.empty();
			}

			return Optional
					.of(new Match(toEncode.substring(0, startOfMatchingString),
							toEncode.substring(startOfMatchingString,
									endOfMatch),
							toEncode.substring(endOfMatch)));
		}
		return Optional.empty();
	}

	/**
	 * Finds the start of the uppercase hex substring: when the match begins
	 * with at least six decimal digits followed by a letter A-F, the start is
	 * moved to that letter; otherwise the match start is kept.
	 * 
	 * @param m
	 *            the matcher
	 * @return start of match
	 */
	private int computeStartOfMatchingString(Matcher m) {
		int start = m.start(GROUP_NUMBER_TO_MATCH);
		String match = m.group(GROUP_NUMBER_TO_MATCH);
		Matcher inner = EFFECTIVE_UCHEXA_REGEX.matcher(match);
		if (inner.matches()) {
			return start + inner.start(GROUP_NUMBER_TO_MATCH);
		} else {
			return start;
		}
	}


	@Override
	public IntStream encode(String toEncode) {
		// Hex "1a2b3c" is 1715004, which gives the 6-bit values [6, 34, 44, 60].
		return BigIntUtils.bigIntTo6bits(new BigInteger(toEncode, radix)).stream()
				.mapToInt(i -> i.intValue());
	}

	@Override
	public String decode(IntStream toDecode) {
		// Leading zeros are not restored, so a round trip is exact only because the patterns
		// require a non-zero first digit. The letter case comes from the uppercase flag.
		String digits = BigIntUtils.encoded6BitsToBigInt(toDecode.iterator()).toString(radix);
		return uppercase ? digits.toUpperCase(Locale.US) : digits;
	}

}
