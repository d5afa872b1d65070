// Stand-in for com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams of the OneTrust CMP
// native SDK, which no registry serves: the look of the consent screens.
package com.onetrust.otpublishers.headless.Public.DataModel;

import org.json.JSONObject;

public final class OTUXParams {

    private final JSONObject uxParams;

    private OTUXParams(JSONObject uxParams) {
        this.uxParams = uxParams;
    }

    public JSONObject getUxParam() {
        return uxParams;
    }

    public static final class OTUXParamsBuilder {
        private JSONObject uxParams;

        public static OTUXParamsBuilder newInstance() {
            return new OTUXParamsBuilder();
        }

        public OTUXParamsBuilder setUXParams(JSONObject params) {
            this.uxParams = params;
            return this;
        }

        public OTUXParams build() {
            return new OTUXParams(uxParams);
        }
    }
}
