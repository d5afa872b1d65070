package com.dranotix.mobile.android.library.iccp.general;

/**
 * User actions of the general web content screen, sent through the view model to the model.
 */
enum GeneralWebContentAction {
    ON_BACK_PRESSED,
    ON_CLOSE_PRESSED
}
