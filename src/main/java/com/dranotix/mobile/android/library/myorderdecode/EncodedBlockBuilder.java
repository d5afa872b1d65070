package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Objects;
import java.util.stream.IntStream;

/**
 * Information for the decoding of a block is stored this way:
 * <ul>
 * <li>block type info</li>
 * <li>length (If necessary. Depends on block type information)</li>
 * <li>data (depends on block type info and length)</li>
 * </ul>
 */
class EncodedBlockBuilder {

	/**
	 * This is a 64-character alphabet in which a character's index is its 6-bit value.
	 * BlockDecoder.decodeCharacter inverts the mapping, so the order must not change and no
	 * character may repeat.
	 */
	public static final char[] encodedCharSet = "Zved7Ak6Fa15GuC28o3Kf4p9b_QhjqrLO-xN0PJEItnlicmRYswSVgUMzyBDHWXT"
			.toCharArray();

	private EncodedBlockCategory category;

	private IntStream rawIntStream;
	

	public EncodedBlockBuilder() {
	}

	public EncodedBlockBuilder withCategory(EncodedBlockCategory categoryToSet) {
		this.category = categoryToSet;
		return this;
	}

	public EncodedBlockBuilder withDataStream(IntStream encode) {
		this.rawIntStream = encode;
		return this;
	}

	public String buildToString() {
		Objects.requireNonNull(category, "Category must have been set.");
		Objects.requireNonNull(rawIntStream, "Data Stream must have been set.");
		StringBuilder blockBuilder = new StringBuilder();
		rawIntStream.forEach(n -> {
			blockBuilder.append(encodeCharacter(n));
		});

		// The block id depends on the data length, so the data is encoded first.
		EncodedBlockId blockId = EncodedBlockId.of(category,
				blockBuilder.length());
		if (blockId.isLengthExplicit()) {
			// The leading "" forces string concatenation, because char + char would be added as
			// numbers.
			return ""
					+ encodeCharacter(blockId.id)
					+ encodeCharacter(blockBuilder.length())
					+ blockBuilder.toString();
		} else {
			return encodeCharacter(blockId.id) + blockBuilder.toString();
		}
	}

	/**
	 * The value must lie in 0..63, and anything else throws ArrayIndexOutOfBoundsException.
	 */
	private char encodeCharacter(int value) {
		return encodedCharSet[value];
	}




}
