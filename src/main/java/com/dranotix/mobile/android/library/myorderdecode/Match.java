/*
 * Splits a string into the text before, inside and after a regex's first capturing group, for use
 * by the encoding strategies.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;

/**
 * {@link EncodingStrategy} internal match representation
 * 
 *
 */
class Match
{
	final String before;
	final String matching;
	final String after;



	public static Optional<Match> optionalFromMatcher(String toEncode, Matcher matcher) {
		// matches() needs the whole string to fit the pattern, so the strategies' patterns
		// surround the group with wildcards.
		if (matcher.matches()) {
			return Optional.of(new Match(toEncode, matcher));
		} else {
			return Optional.empty();			
		}
	}
	public Match(String before, String number, String after)
	{
		// A null part throws NullPointerException.
		this.before = Objects.requireNonNull(before);
		this.matching = Objects.requireNonNull(number);
		this.after = Objects.requireNonNull(after);
	}
	public Match(String toEncode, Matcher m)
	{
		this(toEncode.substring(0, m.start(1)),
			m.group(1),
			toEncode.substring(m.end(1)));
	}
}
