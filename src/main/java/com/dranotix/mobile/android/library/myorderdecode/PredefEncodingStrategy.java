package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * Encoding strategy for one of the pre-defined values.
 */
class PredefEncodingStrategy extends EncodingStrategy {

    private String predefinedValue;
    private Pattern matchingPattern;

    /**
     * Constructs an encoding strategy for a predefined value.
     * @param predefinedValue Predefined value for the encoding strategy
     */
    public PredefEncodingStrategy(final String predefinedValue) {
        this.predefinedValue = predefinedValue;
        this.matchingPattern = Pattern.compile(String.format("(?:.*?[^0-9a-f]|^)(%s).*?", predefinedValue));
    }

    @Override
    public Optional<Match> getMatch(final String toEncode) {
        final Matcher matcher = this.matchingPattern.matcher(toEncode);
        return Match.optionalFromMatcher(toEncode, matcher);
    }

    /**
     * The predefined value carries no extra information to be encoded.
     * @return An empty int stream
     */
    @Override
    public IntStream encode(final String toEncode) {
        return IntStream.empty();
    }

    /**
     * The IntStream is not needed; the stream is closed and the predefined value returned.
     * @param toDecode Not needed
     * @return The predefined value
     */
    @Override
    public String decode(final IntStream toDecode) {
        toDecode.close();

        return this.predefinedValue;
    }
}
