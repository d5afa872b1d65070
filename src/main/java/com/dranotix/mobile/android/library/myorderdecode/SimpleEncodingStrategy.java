package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Arrays;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * Encodes each character of the accepted alphabet as its index in {@link #characterSets}.
 */
class SimpleEncodingStrategy extends EncodingStrategy {

    /**
     * Accepted characters, kept sorted since indices are looked up by binary search.
     */
    final static char[] characterSets = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".toCharArray();

    /**
     * Regex to identify text which can be encoded with {@link SimpleEncodingStrategy}.
     */
    private static Pattern ACCEPTED_PATTERN = Pattern.compile("^([a-zA-Z0-9-_]{1,63}).*?");

    @Override
    public Optional<Match> getMatch(String toEncode) {
        final Matcher matcher = ACCEPTED_PATTERN.matcher(toEncode);

        return Match.optionalFromMatcher(toEncode, matcher);
    }

    @Override
    public IntStream encode(String toEncode) {

        return toEncode.chars().map(SimpleEncodingStrategy::getCharacterIndex);
    }

    public static int getCharacterIndex(int c) {

        return Arrays.binarySearch(characterSets, (char) c);
    }

    @Override
    public String decode(IntStream toDecode) {
        StringBuilder result = new StringBuilder();

        toDecode.forEach(i -> result.append(SimpleEncodingStrategy.characterSets[i]));

        return result.toString();
    }
}
