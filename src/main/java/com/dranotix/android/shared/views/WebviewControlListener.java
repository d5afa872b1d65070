package com.dranotix.android.shared.views;

/**
 * Receives the clicks of a WebviewControlPanel's back, forward and zoom buttons.
 */
public interface WebviewControlListener {

    void onBackClick();

    void onForwardClick();

    void onZoomIn();

    void onZoomOut();
}
