package com.dranotix.mobile.android.library.iccp.general;

/**
 * The logic of the general web content screen; it works through the lifecycle events it observes.
 */
interface GeneralWebContentModel {
}
