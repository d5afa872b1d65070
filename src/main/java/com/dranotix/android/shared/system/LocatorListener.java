package com.dranotix.android.shared.system;

import android.location.Location;

/**
 * Receives the result of a location request: the location found, or that none could be found.
 */
public interface LocatorListener {

    void locationFound(Location location);

    void locationFailed();
}
