package com.dranotix.mobile.feature.explore;

/**
 * A class to facilitate access to resources for the Resources API.
 */
public final class R {
    private R() {}
}
