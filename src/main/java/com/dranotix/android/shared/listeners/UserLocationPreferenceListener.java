package com.dranotix.android.shared.listeners;

/**
 * Told when the user's preferred location (the location shown for discovery) has changed.
 */
public interface UserLocationPreferenceListener {

	/**
	 * @param newPreferredLocation the text of the new preferred location
	 */
	void onPreferredLocationChanged(String newPreferredLocation);
}
