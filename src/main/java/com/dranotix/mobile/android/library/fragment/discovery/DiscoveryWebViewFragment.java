/*
 * Declares an empty Fragment subclass that the discovery web view fragments below extend.
 */
package com.dranotix.mobile.android.library.fragment.discovery;

import androidx.fragment.app.Fragment;

public class DiscoveryWebViewFragment extends Fragment {
}
