// Stand-in for the Experience SDK's web view request (com.experience.android.requests), which no
// registry serves: what the experience screen is opened for.
package com.experience.android.requests;

public class WebViewRequest {
}
