package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Optional;
import java.util.PrimitiveIterator;
import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * Repeating encoding strategy encodes a run of a repeated character as the count of the run followed by the encoded character.
 */
class RepeatingEncodingStrategy extends EncodingStrategy {

    /**
     * To encode repeated character value.
     */
    private static final SimpleEncodingStrategy delegateSimpleEncodingStrategy = new SimpleEncodingStrategy();

    /**
     * Searches for a character being repeated at least 4 times in the expression.
     */
    private static final Pattern REPEAT_PATTERN = Pattern.compile(".*?((.)\\2{3,62}).*");

    /**
     * Constructs a repeating encoding strategy
     */
    RepeatingEncodingStrategy() {
    }

    @Override
    public Optional<Match> getMatch(final String toEncode) {
        final Matcher matcher = REPEAT_PATTERN.matcher(toEncode);
        return Match.optionalFromMatcher(toEncode, matcher);
    }

    @Override
    public IntStream encode(final String toEncode) {
        final IntStream.Builder intStreamBuilder = IntStream.builder();
        final int repeatingCount = toEncode.length();
        final char repeatedValue = toEncode.charAt(0);
        final int repeatedValueEncoded = SimpleEncodingStrategy.getCharacterIndex(repeatedValue);
        intStreamBuilder.add(repeatingCount);
        intStreamBuilder.add(repeatedValueEncoded);

        return intStreamBuilder.build();
    }

    @Override
    public String decode(final IntStream toDecode) {
        final PrimitiveIterator.OfInt iterator = toDecode.iterator();
        final int repeatingCount = iterator.next();
        final char repeatingValue = getEncodedCharacter(iterator);
        final StringBuilder resultBuilder = new StringBuilder();

        for (int i = 0; i < repeatingCount; i++) {
            resultBuilder.append(repeatingValue);
        }

        return resultBuilder.toString();
    }

    private char getEncodedCharacter(final PrimitiveIterator.OfInt iterator) {
        final IntStream.Builder intStreamBuilder = IntStream.builder();

        //get the encoded character first
        iterator.forEachRemaining((IntConsumer) intStreamBuilder::add);
        final IntStream encodedstream = intStreamBuilder.build();
        final String result = delegateSimpleEncodingStrategy.decode(encodedstream);
        return result.charAt(0);
    }
}
