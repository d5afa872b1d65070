package com.dranotix.mobile.android.library.myorderdecode;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * Encoding strategy for a UUID. We need regex for it to identify such a case. The UUID is converted into one
 * BigInteger object and split into 6-bit pieces.
 */
class UuidEncodingStrategy extends EncodingStrategy {

    private static final Pattern UUID_PATTERN = Pattern.compile(".*?([0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}).*?");

    @Override
    public Optional<Match> getMatch(final String toEncode) {
        final Matcher matcher = UUID_PATTERN.matcher(toEncode);
        return Match.optionalFromMatcher(toEncode, matcher);
    }

    @Override
    public IntStream encode(final String toEncode) {
        final UUID uuid = UUID.fromString(toEncode);
        final BigInteger bigUUID = bigIntegerFromUuid(uuid);
        final List<BigInteger> splitBits = BigIntUtils.bigIntTo6bits(bigUUID);
        return splitBits.stream().mapToInt(BigInteger::intValue);
    }

    /**
     * Get a Big Integer number from UUID.
     * @param uuid UUID to convert
     * @return Encoded BigInteger from UUID
     */
    private BigInteger bigIntegerFromUuid(final UUID uuid) {
        BigInteger msb = new BigInteger(BigIntUtils.asUnsignedDecimalString(uuid.getMostSignificantBits()));
        BigInteger lsb = new BigInteger(BigIntUtils.asUnsignedDecimalString(uuid.getLeastSignificantBits()));

        return msb.shiftLeft(64).add(lsb);
    }

    @Override
    public String decode(final IntStream toDecode) {
        final BigInteger bigInteger = BigIntUtils.encoded6BitsToBigInt(toDecode.iterator());
        final BigInteger[] parts = bigInteger.divideAndRemainder(BigInteger.valueOf(2).pow(64));
        final UUID uuid = new UUID(parts[0].longValue(), parts[1].longValue());

        return uuid.toString();
    }
}
