/*
 * Holds a log tag, four event-label strings and a version string for the discovery home web view,
 * alongside one private method; the class extends only Object.
 */
package com.dranotix.mobile.android.library.fragment.discovery;

public class DiscoveryWebviewHomeFragment  {
	/**
	 * Log tag, set to the class's simple name.
	 */
	private static final String TAG = "DiscoveryWebviewHomeFragment";
	private static final String EVENT_WEBVIEW_NOT_FOUND = "WebView not found";
	private static final String EVENT_SHOW_WEBVIEW_UPDATE_DIALOG = "Show Dialog";
	private static final String EVENT_LATER = "Later";
	private static final String EVENT_GO_TO_PLAY_STORE = "Go to Play Store";

	private String webViewVersion;

	private void lauchHarryPotterMicrosite() {
	}
}
