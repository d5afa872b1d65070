// Stand-in for com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams of the OneTrust CMP
// native SDK, which no registry serves: the optional settings of startSDK.
package com.onetrust.otpublishers.headless.Public.DataModel;

public final class OTSdkParams {

    private final OTUXParams otUXParams;
    private final String otCountryCode;
    private final String otRegionCode;
    private final boolean syncWebSDKConsent;

    private OTSdkParams(SdkParamsBuilder b) {
        this.otUXParams = b.otUXParams;
        this.otCountryCode = b.otCountryCode;
        this.otRegionCode = b.otRegionCode;
        this.syncWebSDKConsent = b.syncWebSDKConsent;
    }

    public OTUXParams getOTUXParams() { return otUXParams; }
    public String getOTCountryCode() { return otCountryCode; }
    public String getOTRegionCode() { return otRegionCode; }
    public boolean isSyncWebSDKConsent() { return syncWebSDKConsent; }

    public static final class SdkParamsBuilder {
        private OTUXParams otUXParams;
        private String otCountryCode;
        private String otRegionCode;
        private boolean syncWebSDKConsent;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTUXParams(OTUXParams params) { this.otUXParams = params; return this; }
        public SdkParamsBuilder setOTCountryCode(String code) { this.otCountryCode = code; return this; }
        public SdkParamsBuilder setOTRegionCode(String code) { this.otRegionCode = code; return this; }
        public SdkParamsBuilder setSyncWebSDKConsent(boolean sync) { this.syncWebSDKConsent = sync; return this; }

        public OTSdkParams build() {
            return new OTSdkParams(this);
        }
    }
}
