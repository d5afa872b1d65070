// Stand-in for com.onetrust.otpublishers.headless.Public.OTCallback of the OneTrust CMP native SDK,
// which no registry serves: the outcome of startSDK.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse otSuccessResponse);

    void onFailure(OTResponse otErrorResponse);
}
