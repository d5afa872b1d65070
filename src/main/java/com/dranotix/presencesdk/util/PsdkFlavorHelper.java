package com.dranotix.presencesdk.util;

/**
 * Every check passes a fixed literal to isProdFlavorName, so each result is the same on every
 * call.
 */
public class PsdkFlavorHelper {

  public static boolean isMockFlavor() {
    return isProdFlavorName("mock");
  }

  public static boolean isQaFlavor() {
    return isProdFlavorName("qa");
  }

  public static boolean isPreProdFlavor() {
    return isProdFlavorName("preprod");
  }

  public static boolean isProdFlavor() {
    return isProdFlavorName("prod");
  }

  // True only when the given flavor name is "prod", ignoring case.
  private static boolean isProdFlavorName(String flavorName) {
    return "prod".equalsIgnoreCase(flavorName);
  }
}
