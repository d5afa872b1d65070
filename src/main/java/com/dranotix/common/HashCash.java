package com.dranotix.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Holds one proof-of-work puzzle. setValues loads "algo:puzzle:difficulty:hmac",
 * getCashCountBitZeroes finds the counter, and getValue joins all five fields with ':'.
 */
public class HashCash {
	// A public test HashCash string
	public static final String testValue = "1:goat:4:longHMACvalue";
		
	private static final String TAG = "HC:";

	private static final String SHA = "0";
	private static final String SHA256 = "1";
	private static final String SHA512 = "2";

	private String algo;
	private String puzzle;
	private int difficulty;
	private String hmac;
	private String cash;

	// using singleton. sort of
	public static HashCash getInstance() {
		return INSTANCE;
	}

	private HashCash() {
		super();
		// Stays 2 until setValues or clear replaces it; clear sets 0.
		difficulty = 2; // default difficulty
	}

	public String getValue() {
		return ("" + algo + ':' + puzzle + ':' + difficulty + ':' + hmac + ':' + cash);
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public String getPuzzle() {
		return puzzle;
	}

	public void clear() {
		algo = SHA;
		puzzle = "";
		difficulty = 0;
		hmac = "";
		cash = "";
	}

	// same as clear
	public void shutdown() {
		clear();
	}

	/**
	 * Takes an input String of format [Algo]:[Puzzle]:[Difficulty]:[hmac] and sets
	 * the internal values
	 *
	 * @param value - string which has format [Algo]:[Puzzle]:[Difficulty]:[hmac]
	 */
	public void setValues(String value) {
		// Needs at least four ':'-separated parts. For example, "1:abc:4:xyz" selects SHA-256,
		// puzzle "abc" and difficulty 4.
		String[] parts = value.split(":");
		algo = parts[0];
		puzzle = parts[1];
		difficulty = Integer.valueOf(parts[2]);
		hmac = parts[3];
	}

	private static final char[] hexArray = ("0123456789ABCDEF").toCharArray();

	/**
	 * Generate the HashCash value for the currently set HashCash string
	 *
	 * @return The value of the current HashCash string
	 */
	public String getCashCountBitZeroes() {

		// The code string is mapped to an index, and the index picks the digest: "0" SHA-1, "1"
		// SHA-256, "2" SHA-512.
		int algoNum = -1;
		MessageDigest digest = null;

		try {
			// set the digest for the given algorithm
			switch (algo) {
			case SHA:
				algoNum = 0;
				break;

			case SHA256:
				algoNum = 1;
				break;

			case SHA512:
				algoNum = 2;
				break;
			}

			switch (algoNum) {
			case 0:
				digest = MessageDigest.getInstance("SHA-1");
				break;
			case 1:
				digest = MessageDigest.getInstance("SHA-256");
				break;
			case 2:
				digest = MessageDigest.getInstance("SHA-512");
				break;
			}

			// If the algorithm is unavailable, cash keeps its previous value and getValue still
			// returns it.
			cash = algoJava1(digest);
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
		}

		return getValue();
	}

	/**
	 * Algorithm 1 implementation (in Java)
	 *
	 * Hashes the puzzle string, then hashes the puzzle followed by an increasing
	 * hex counter until the hash has at least <difficulty> leading 0-bits.
	 *
	 * @param digest the digest for the selected algorithm
	 * @return the counter that satisfied the difficulty, in hex
	 */
	private String algoJava1(MessageDigest digest) {

		int difficultyCheck = 0;
		int cashCount = 0;

		String text = "";
		byte[] hash;

		// ASCII text to bytes and compute a cryptographic hash
		digest.update(puzzle.getBytes());

		// digest() resets the MessageDigest, so each loop pass hashes only its own text.
		hash = digest.digest();

		difficultyCheck = countBitLeadingZeros(hash);

		// With difficulty 0 or less, or when the bare puzzle already qualifies, the loop is
		// skipped and cash is "0".
		while (difficultyCheck < difficulty) {

			// The counter is appended as lowercase hex with no padding: puzzle "abc" and count 26
			// give "abc1a", and cash becomes "1a".
			text = String.format("%s%x", puzzle, ++cashCount);
			// getBytes uses the platform default charset, so non-ASCII puzzles hash as that
			// charset's bytes.
			digest.update(text.getBytes());

			hash = digest.digest();

			// Initial zeros to satisfy difficulty
			difficultyCheck = countBitLeadingZeros(hash);
		}

		// Cash String
		return String.format("%x", cashCount);
	}

	// char[] version
	private static char[] bytesToHexChars(byte[] inBytes) {
		// Two uppercase hex chars per byte, high nibble first: 0xA5 gives 'A', '5'.
		char[] hexChars = new char[inBytes.length * 2];
		for (int j = 0; j < inBytes.length; j++) {
			int v = inBytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return hexChars;
	}

	private int countBitLeadingZeros(byte[] hash) {
		// Count leading zero bits byte by byte
		int byteNum = 0;
		int leadingZeros = 0;

		// Counts 8 for each all-zero byte plus the leading zeros of the first non-zero byte. For
		// example, bytes 00 00 1F give 19.
		int hashByte = countLeadingZerosByte(hash[byteNum]);

		// bug - we did not handle case if zeros are in all the bytes
		// this code would keep executing past the end of the bound...
		while (hashByte == 8) {
			leadingZeros += hashByte;
			byteNum++;

			hashByte = countLeadingZerosByte(hash[byteNum]);

		}

		leadingZeros += hashByte;

		return leadingZeros;
	}

	/**
	 * Returns 0 to 8. For example, 0x1F gives 3 and 0x00 gives 8.
	 */
	private static int countLeadingZerosByte(byte n) {
		// ensure all bits on means 255 (0xFF)...
		int value = n;

		// sign-bit is set...
		if (value < 0) {
			// A byte with its top bit set becomes 128..255 instead of a negative number.
			value += 256;
		}

		if (value >= 0b10000000) {
			return 0;
		}
		if (value >= 0b01000000) {
			return 1;
		}
		if (value >= 0b00100000) {
			return 2;
		}
		if (value >= 0b00010000) {
			return 3;
		}
		if (value >= 0b00001000) {
			return 4;
		}
		if (value >= 0b00000100) {
			return 5;
		}
		if (value >= 0b00000010) {
			return 6;
		}
		if (value >= 0b00000001) {
			return 7;
		}

		return 8;
	}

	// instance
	private static HashCash INSTANCE = new HashCash();
}
