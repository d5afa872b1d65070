/*
 * Maps the integer endpoint type reported by the Mas unit to a base URL, an API key or a combined
 * EDP URL. Each getter asks Voltron for the Mas unit again on every call, so it follows whichever
 * unit is currently registered. Types 0, 1 and 2 are handled by the URL and key getters, and 0 and
 * 1 by the combined getter. Any other value throws the shared ENDPOINT_EXCEPTION. The keys for
 * types 0 and 1 come from a table decoder whose state is set once by the static initializer.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

/**
 * Contains environment specific constants for Mas endpoints.
 */
final class MasEndpointHelper {

  /**
   * Created once during class initialization and rethrown by every getter, so its stack trace
   * points at class loading rather than at the failing call.
   */
  protected static final InitializationException ENDPOINT_EXCEPTION =
      new InitializationException("Endpoint not defined. This is an internal error.");
  private static final String MAS_PROD_BASE = "https://uapi.example";
  private static final String MAS_PRE_PROD_BASE = "https://uapi-int.example";
  private static final String MAS_INTQA_BASE = "https://uapi-intqa.example";
  private static final String MAS_EDP_COMBINED_PROD =
      "https://app.example";
  private static final String MAS_EDP_COMBINED_INTQA =
      "https://app-intqa.example";
  private static final String MAS_API_KEY_PROD = "";
  private static final String MAS_API_KEY_PRE_PROD = "";
  private static final String MAS_API_KEY_INTQA = "";

  /**
   * Decoder state read by decode and written only by initDecoder.
   */
  private static char[] decodeTable;
  private static int decodeKey;
  private static boolean useByteInput;
  private static boolean useCharInput;

  static {
    // Runs before any getter can call decode, so the table, key and flags are always set by then.
    initDecoder();
  }

  private MasEndpointHelper() {
  }

  /**
   * The endpoint types map as 0 to production, 1 to intqa and 2 to pre-production.
   */
  static String getMasEndpoint() throws InitializationException {
    switch (getEndpointType()) {
      case 0:
        return MAS_PROD_BASE;
      case 1:
        return MAS_INTQA_BASE;
      case 2:
        return MAS_PRE_PROD_BASE;
    }

    throw ENDPOINT_EXCEPTION;
  }

  static String getApiKey() throws InitializationException {
    switch (getEndpointType()) {
      case 0:
        // The String is interned, so equal keys share one canonical instance.
        return decode(new byte[]{}, 127, null, null).intern();
      case 1:
        return decode(new byte[]{}, 127, null, null).intern();
      case 2:
        return MAS_API_KEY_PRE_PROD;
    }

    throw ENDPOINT_EXCEPTION;
  }

  /**
   * Only types 0 and 1 have a combined endpoint, so type 2 falls through to the exception here
   * even though the other getters accept it.
   */
  static String getMasEdpCombinedEndpoint() throws InitializationException {
    switch (getEndpointType()) {
      case 0:
        return MAS_EDP_COMBINED_PROD;
      case 1:
        return MAS_EDP_COMBINED_INTQA;
    }

    throw ENDPOINT_EXCEPTION;
  }

  private static int getEndpointType() {
    return Voltron.getUnit(Mas.class).getEndpoint();
  }

  // Builds a string from the lookup table, reading the given indices in reverse order.
  private static String decode(byte[] bytes, int offset, char[] chars, int[] ints) {
    char[] table = decodeTable;
    int key = decodeKey;

    // Byte input is checked before char input when both flags are set. The byte path adds the
    // offset, while the char and int paths subtract it.
    if (useByteInput) {
      int length = bytes.length;
      char[] result = new char[length];
      for (int i = 0; i < length; i++) {
        // The output is built back to front and every table entry is reduced by the key. For
        // example, with offset 127 a byte of 5 reads table index 132, and an entry of 120 with key
        // 71 gives char code 49.
        result[i] = (char) (table[bytes[length - 1 - i] + offset] - key);
      }
      return new String(result);
    }

    if (useCharInput) {
      int length = chars.length;
      char[] result = new char[length];
      for (int i = 0; i < length; i++) {
        result[i] = (char) (table[chars[length - 1 - i] - offset] - key);
      }
      return new String(result);
    }

    int length = ints.length;
    char[] result = new char[length];
    for (int i = 0; i < length; i++) {
      result[i] = (char) (table[ints[length - 1 - i] - offset] - key);
    }
    return new String(result);
  }

  /**
   * Package-visible, so calling it again resets the table, key and flags for later decode calls.
   */
  static void initDecoder() {
    useByteInput = true;
    useCharInput = true;
    decodeTable = new char[]{};
    decodeKey = 71;
  }
}
