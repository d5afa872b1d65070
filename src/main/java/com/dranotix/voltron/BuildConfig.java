package com.dranotix.voltron;

/**
 * The build constants of the data SDK module, in the form the Android build generates them; the
 * module is built and versioned with the app.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.dranotix.voltron";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "273.4";
}
