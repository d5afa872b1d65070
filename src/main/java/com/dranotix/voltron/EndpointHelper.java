/*
 * Builds the hosts, URLs, keys and pins the code connects with, picking one set from the endpoint
 * type read on every call: 1 selects the QA set, 0 the production set, and other values throw the
 * shared ENDPOINT_EXCEPTION in most methods. Most values come from decodeString, which rebuilds
 * each string from a slice of decodeTable using seedKey. The static initializer runs initStatics
 * before any accessor can be reached. The endpoint builders prefix HTTPS to a host and append a
 * path.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

final class EndpointHelper {

    private EndpointHelper() {}

    static final String HTTPS = "https://";
    //******************************
    //*****   PRODUCTION PATHS *****
    //******************************
    private static final String TAP_PROD_BASE = "api.service.example";
    private static final String TAP_PROD_PIN = "";
    private static final String TAP_V1 = "/tap/endpoint/restv1";
    private static final String TAP_V2 = "";
    private static final String AUTH_PROD_BASE = "ws.service.example";
    private static final String AUTH_PROD_PIN = "";
    private static final String UWD_PROD_BASE = "uapi.service.example";
    private static final String UWD_API_KEY_PROD = "";

    //******************************
    //*******   QA PATHS  **********
    //******************************
    private static final String TAP_QA_BASE = "api-intqa.service.example";
    private static final String AUTH_QA_BASE = "ws-intqa.service.example";
    private static final String UWD_INTQA_BASE = "uapi-intqa.service.example";
    private static final String AUTH_QA_PIN = "";
    private static final String TAP_QA_PIN = "";
    private static final String UWD_API_KEY_INTQA = "";

    private static final String AUTH_URL_PATH = "/identity/auth_token_service";
    private static final String CAPTCHA_V2_PATH = "/captcha";

    /**
     * One instance is created at class load and thrown by every unknown-endpoint branch, so its
     * stack trace points at class initialization rather than at the failing call.
     */
    protected static final InitializationException ENDPOINT_EXCEPTION;

    /**
     * Read fresh on each call, so a change to the configured endpoint applies to the next lookup;
     * 1 means QA and 0 production, as the literal hosts in getCaptchaV2Endpoint show.
     */
    private static int getEndpointType() {
        return Ticketmaster.getInstance().getEndpoint();
    }

    // Authentication

    static String getAuthEndpoint() throws InitializationException {
        // Appends a 28-character decoded path to the host from getAuthBase, so an unknown endpoint
        // type throws before any string is built.
        return HTTPS + getAuthBase() + decodeString(0, '\u4db2', 28).intern();
    }

    static String getAuthBase() throws InitializationException {
        // Returns the same decoded host as getAuthServerName for each endpoint type.
        switch (getEndpointType()) {
            case 1:
                return decodeString(47, '\u3a31', 25).intern();
            case 0:
                return decodeString(28, '\u4f51', 19).intern();
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    /**
     * Unlike the other builders, this uses the plain host constants rather than decoded strings,
     * with the fixed "/tap/v2" segment before the captcha path.
     */
    static String getCaptchaV2Endpoint() {
        String endpoint;
        switch (getEndpointType()) {
            case 1:
                endpoint = HTTPS + TAP_QA_BASE + "/tap/v2" + CAPTCHA_V2_PATH;
                break;
            case 0:
                endpoint = HTTPS + TAP_PROD_BASE + "/tap/v2" + CAPTCHA_V2_PATH;
                break;
            default:
                throw ENDPOINT_EXCEPTION;
        }
        return endpoint;
    }

    // Default TAP endpoint
    static String getTapEndpoint() throws InitializationException {
        // The trailing slash lets relative paths resolve beneath the decoded path instead of
        // replacing its last segment.
        return HTTPS + getTapBase() + decodeString(72, '\u6a8d', 20).intern() + "/";
    }

    // TAP host, chosen by endpoint and authentication type
    static String getTapBase() throws InitializationException {
        // Any authentication type other than 1 falls back to the type-0 host, while an unknown
        // endpoint type throws.
        switch (getEndpointType()) {
            case 1:
                switch (Ticketmaster.getInstance().getAuthenticationType()) {
                    case 0:
                        return decodeString(160, '\ub57c', 26).intern();
                    case 1:
                        return decodeString(133, '\0', 27).intern();
                    default:
                        return decodeString(160, '\ub57c', 26).intern();
                }
            case 0:
                switch (Ticketmaster.getInstance().getAuthenticationType()) {
                    case 0:
                        return decodeString(113, '\0', 20).intern();
                    case 1:
                        return decodeString(92, '\0', 21).intern();
                    default:
                        return decodeString(113, '\0', 20).intern();
                }
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    static String getUwdApiKey() {
        // Unlike the other selectors, an unknown endpoint type falls back to the QA key instead of
        // throwing.
        switch (getEndpointType()) {
            case 1:
                return decodeString(222, '\0', 36).intern();
            case 0:
                return decodeString(186, '\0', 36).intern();
            default:
                return decodeString(222, '\0', 36).intern();
        }
    }

    static String getAuthServerName() {
        switch (getEndpointType()) {
            case 1:
                return decodeString(47, '\u3a31', 25).intern();
            case 0:
                return decodeString(28, '\u4f51', 19).intern();
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    static String getAuthPin() {
        switch (getEndpointType()) {
            case 1:
                return decodeString(291, '\0', 33).intern();
            case 0:
                return decodeString(258, '\0', 33).intern();
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    /**
     * Matches getTapBase only for authentication type 0; the type-1 hosts are never returned here.
     */
    static String getTapServerName() {
        switch (getEndpointType()) {
            case 1:
                return decodeString(160, '\ub57c', 26).intern();
            case 0:
                return decodeString(113, '\0', 20).intern();
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    static String getTapPin() {
        switch (getEndpointType()) {
            case 1:
                return decodeString(357, '\0', 33).intern();
            case 0:
                return decodeString(324, '\uaf8e', 33).intern();
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    static {
        // Must precede any decodeString call; running it here sets the table and seed when the
        // class loads.
        initStatics();
        ENDPOINT_EXCEPTION = new InitializationException("Endpoint not defined. This is an internal error.");
    }
    /**
     * Declared without initializers, so the values assigned by initStatics in the earlier static
     * block are kept; adding an initializer here would overwrite them after that block runs.
     */
    private static char[] decodeTable;
    private static long seedKey;

    // Decodes a string of the given length from the table, starting at the given position
    private static String decodeString(int startString, char key, int index) {
        char[] buf = new char[index];

        for (int x = 0; x < index; x++) {
            // For x = 0 the seed term is zero, so the first char is the table char XOR key. The
            // char cast keeps only the low 16 bits, so overflow in x * seedKey does no harm.
            buf[x] = (char) (decodeTable[startString + x] ^ (long) x * seedKey ^ (long) key);
        }

        return new String(buf);
    }
    /**
     * Package-visible; calling it again only reassigns the same seed and table.
     */
    static void initStatics() {
        seedKey = -5751653929314114666L;
        decodeTable = "".toCharArray();
    }
}
