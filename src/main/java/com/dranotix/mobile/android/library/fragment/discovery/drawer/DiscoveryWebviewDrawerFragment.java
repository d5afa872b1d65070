/*
 * An empty drawer-level subclass of the discovery web view fragment, which the venue drawer
 * fragment extends.
 */
package com.dranotix.mobile.android.library.fragment.discovery.drawer;

import com.dranotix.mobile.android.library.fragment.discovery.DiscoveryWebViewFragment;

public class DiscoveryWebviewDrawerFragment extends DiscoveryWebViewFragment {
}
