package com.dranotix.android.shared.listeners;

/**
 * Told the result of a reachability check (whether the network answers).
 */
public interface AsyncReachAbilityResponse {

	/**
	 * @param isAutoLocation      the flag the check was started with (a location detected
	 *                            automatically)
	 * @param hasActiveConnection whether the network answered
	 */
	void onPostReachAbilityCheck(boolean isAutoLocation, boolean hasActiveConnection);
}
