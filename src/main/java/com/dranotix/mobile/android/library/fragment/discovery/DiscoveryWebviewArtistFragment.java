/*
 * Declares an empty plain class, extending only Object, with no members.
 */
package com.dranotix.mobile.android.library.fragment.discovery;

public class DiscoveryWebviewArtistFragment  {
}
