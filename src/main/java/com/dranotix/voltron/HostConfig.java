package com.dranotix.voltron;

import java.net.URI;

/**
 * The host of the TAP services for the endpoint the app was set up with (production or QA): the
 * host that the checkout's web pages (the captcha page) are loaded from.
 */
public final class HostConfig {

    private HostConfig() {
    }

    public static String getHost() {
        return URI.create(EndpointHelper.getCaptchaV2Endpoint()).getHost();
    }
}
