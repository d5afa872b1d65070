package com.dranotix.mobile.android.library.iccp;

/**
 * An object added to a web view as a JavaScript interface, under the name it gives.
 */
public interface JSInterface {
    String getName();
}
