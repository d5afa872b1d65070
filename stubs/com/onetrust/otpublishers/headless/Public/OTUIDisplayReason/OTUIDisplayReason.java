// Stand-in for com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason of the
// OneTrust CMP native SDK, which no registry serves: why a consent screen was shown.
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason;

public final class OTUIDisplayReason {

    private final int responseCode;
    private final String responseMessage;

    public OTUIDisplayReason(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() { return responseCode; }
    public String getResponseMessage() { return responseMessage; }

    @Override
    public String toString() {
        return "OTUIDisplayReason{code=" + responseCode + ", message='" + responseMessage + "'}";
    }
}
