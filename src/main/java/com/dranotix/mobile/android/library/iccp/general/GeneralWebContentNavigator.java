package com.dranotix.mobile.android.library.iccp.general;

/**
 * Navigation out of the general web content screen.
 */
interface GeneralWebContentNavigator {

    void close();
}
