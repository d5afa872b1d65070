/*
 * Splits a character stream into blocks. Each block's first character, mapped to its index in
 * EncodedBlockBuilder's character set, picks the block type. Explicit-length types read one more
 * character as the length, and then that many mapped characters go to the type's strategy. All
 * reads advance one shared iterator, so blocks are taken strictly in order.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.util.PrimitiveIterator;
import java.util.function.IntConsumer;
import java.util.stream.IntStream;

/**
 * This class realizes block-by-block decoding of an {@link PrimitiveIterator.OfInt}.
 * Once a block has been decoded, the stream position will have moved after the block.
 */
class BlockDecoder {

	private PrimitiveIterator.OfInt encodedStream;
	
	public BlockDecoder(PrimitiveIterator.OfInt encodedStream) {
		this.encodedStream = encodedStream;
	}

	public String getAndDecodeNextBlock() throws Throwable {
		EncodedBlockId blockId = EncodedBlockId.ofId(decodeNextCharacter());
		if (blockId == EncodedBlockId.PADDING) {
			// Padding ends the input: the rest is discarded, so hasAnotherBlock turns false.
			emptyStream();
			return "";
		} else {
			IntStream nNextCharactersAsStream = getNNextCharactersAsStream(getBlockLength(blockId));
			return blockId.getEncodingStrategy().decode(nNextCharactersAsStream);
		}
	}

	private IntStream getNNextCharactersAsStream(int length) {
		IntStream.Builder builder = IntStream.builder();
		for(int i = 0; i < length; i++) {
			builder.add(decodeNextCharacter());
		}
		return builder.build();
	}

	private int getBlockLength(EncodedBlockId blockType) {
		if (blockType.isLengthExplicit()) {
			// The length is one mapped character, so it stays below the character set's size.
			return decodeNextCharacter();
		} else {
			return blockType.predefinedLength;
		}
	}

	private int decodeNextCharacter() {
		return decodeCharacter(encodedStream.nextInt());
	}
	
	public static int decodeCharacter(int c) {
		for (int i = 0; i < EncodedBlockBuilder.encodedCharSet.length; i++) {
			if (EncodedBlockBuilder.encodedCharSet[i] == c) {
				return i;
			}
		}
		// Unknown characters throw here. Running out of input mid-block throws
		// NoSuchElementException from nextInt instead.
		throw new RuntimeException("Cannot find " + c);
	}
	
	private void emptyStream() {
		encodedStream.forEachRemaining((IntConsumer) i -> {});
	}

	public boolean hasAnotherBlock() {
		return encodedStream.hasNext();
	}
}
