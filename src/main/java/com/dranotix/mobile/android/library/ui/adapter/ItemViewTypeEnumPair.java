package com.dranotix.mobile.android.library.ui.adapter;

/**
 * This class is responsible for determining an integer for which layout handler should modify the
 * contents of the current element.  For example, if you have a listview that needs to display
 * different views for a single data type, the class would help differentiate between each one
 * and hand them out.
 *
 * Internally, the {@link android.widget.Adapter#getItemViewType(int)} method requires an integer,
 * but we don't like integers.  For simple cases we've used Enums to elevate/abstract the
 * ViewType into a concrete ledger of values.  We still need these integers to be returned.
 * To remedy this, we utilize a bit mask to determine the number of bits needed to represent the
 * number of enums that we have available.
 *
 * For example, if you have an enum that has more than two values, you would need at least two bits
 * of space to represent them.  In terms of an {@link Integer}, the range is 0 to 3.  If you wanted
 * a second enum set that you need to represent, that would require a single bit (0..1), but we
 * would have to shift that second block of bits past the other bits so that they correlate.
 * Since they're in the same integer and the same list, they can't have the same value as either
 * block.  Thus, the bit mask and bit shift becomes crucial when encoding & decoding these values.
 *
 * This class is meant for toy problems.  As soon as you start needing the bits, it'll start
 * getting messy and hard to understand. (Especially since integer separation of an enum set is
 * bad practice for other reasons too)  This approach separates one non-linear problem
 * (that you shouldn't have anyways) to another non-linear problem (that is now harder to code for.
 * However, when you need it... it works wonderfully.
 *
 * @param <A> The enum encoded in the lowest bits
 * @param <B> The enum encoded in the bits above those of A
 */
public class ItemViewTypeEnumPair<A extends Enum<A>, B extends Enum<B>> {

    protected int totalCount = 0;

    protected int bitsPerA;
    protected int bitsPerB;

    protected int maskForA;
    protected int maskForB;

    protected Class<A> enumClassA;
    protected Class<B> enumClassB;

    protected int countForA = 0;
    protected int countForB = 0;

    /**
     * Only reached through the public constructor. maskForB stays -1 (all bits set) when B has no
     * constants.
     */
    private ItemViewTypeEnumPair(Class<A> enumClassA) {
        this.maskForA = -1;
        this.maskForB = -1;
        this.enumClassA = enumClassA;
        this.countForA = enumClassA.getEnumConstants().length;
        this.bitsPerA = getBitsForEnumCount(this.countForA);
        this.maskForA = getBitMaskForEnum(this.bitsPerA, 0);
        this.totalCount = countForA;
    }

    public ItemViewTypeEnumPair(Class<A> enumClassA, Class<B> enumClassB) {
        this(enumClassA);
        this.enumClassB = enumClassB;
        this.countForB = enumClassB.getEnumConstants().length;

        // A B enum with no constants adds no bits, and totalCount stays countForA.
        if (this.countForB > 0) {
            this.bitsPerB = getBitsForEnumCount(this.countForB);
            this.maskForB = getBitMaskForEnum(this.bitsPerB, this.bitsPerA);
            this.totalCount *= countForB;
        }
    }

    /**
     * Product of the two constant counts. With 3 A and 2 B constants this is 6.
     */
    public int getTotalCount() {
        return this.totalCount;
    }

    public int getTotalBits() {
        return this.bitsPerA + this.bitsPerB;
    }

    /**
     * Bits needed to hold ordinals 0..count-1, with a minimum of 1. A count of 3 gives max(1,2)=2,
     * highestOneBit 2, 1 trailing zero, so 2 bits. Counts 1, 4 and 5 give 1, 2 and 3 bits.
     */
    protected int getBitsForEnumCount(final int enumCount) {
        return Integer.numberOfTrailingZeros(Integer.highestOneBit(Math.max(1, enumCount - 1))) + 1;
    }

    /**
     * The A ordinal sits in the low bits and B is shifted above it. With 2 bits for A, (A=2, B=1)
     * gives 2 | 1<<2 = 6. Values are not contiguous: with 3 A and 2 B constants they are 0-2 and
     * 4-6.
     */
    public int getItemViewType(A a, B b) {
        return a.ordinal() | (b.ordinal() << this.bitsPerA);
    }

    public int getIntAFromItemViewType(int rawInt) {
        return rawInt & this.maskForA;
    }

    /**
     * With A using 2 bits, maskForB is 0b100, and 6 decodes to (6 & 0b100) >> 2 = 1.
     */
    public int getIntBFromItemViewType(int rawInt) {
        return (rawInt & this.maskForB) >> this.bitsPerA;
    }

    /**
     * Picks the enum by the class of alternateValue. A constant declared with its own body has an
     * anonymous subclass, so it matches neither class and alternateValue is returned unchanged.
     */
    public Enum<?> get(int rawInt, final Enum alternateValue) {
        if ((alternateValue.getClass() == this.enumClassA) && (this.countForA > 0)) {
            return this.enumClassA.getEnumConstants()[getIntAFromItemViewType(rawInt)];
        } else if ((alternateValue.getClass() == this.enumClassB) && (this.countForB > 0)) {
            return this.enumClassB.getEnumConstants()[getIntBFromItemViewType(rawInt)];
        }
        return alternateValue;
    }

    @Override
    public String toString() {
        return enumClassA.getSimpleName() + ":count/" + countForA + ",bits/" + bitsPerA + ",mask/0b" + Integer.toBinaryString(maskForA) + "," + enumClassB.getSimpleName() + ":count/" + countForB + ",bits/" + bitsPerB + ",mask/0b" + Integer.toBinaryString(maskForB);
    }

    /**
     * Two bits shifted by 2 give ((1<<2)-1)<<2 = 0b1100.
     */
    protected int getBitMaskForEnum(int bitsPerEnum, int bitshift) {
        return ((1 << bitsPerEnum) - 1) << bitshift;
    }

}
