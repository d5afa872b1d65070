package com.solvolia.nudetect;

import java.io.Serializable;

/**
 * MobileNuCaptchaRequest is a simple data class containing information about a nuCAPTCHA challenge. 
 */
public final class MobileNuCaptchaRequest implements Serializable {

    /**
     * Every field is a String, an enum or an int, so default Java serialization covers the whole
     * object.
     */
    private final String         mToken;
    private final String         mRequestId;
    private final String         mLanguage;
    private final String         mChallengeBaseUrl;
    private final MobileNuCaptchaType mCaptchaType;
    /**
     * Width and height are whatever the caller supplied; nothing enforces a positive size.
     */
    private final int            mCaptchaWidth;
    private final int            mCaptchaHeight;

    /**
     * Private, so instances come only through createInstance. All fields are final, so a request
     * never changes after creation.
     */
    private MobileNuCaptchaRequest(final String token, final String language, final String requestId, final String challengeBaseUrl,
            final MobileNuCaptchaType captchaType, final int width, final int height) {
        this.mToken = token;
        this.mLanguage = language;
        this.mRequestId = requestId;
        this.mChallengeBaseUrl = challengeBaseUrl;
        this.mCaptchaType = captchaType;
        this.mCaptchaWidth = width;
        this.mCaptchaHeight = height;
    }

    /**
     * Creates a nuCAPTCHA request instance.
     *
     * {@hide}
     */
    static MobileNuCaptchaRequest createInstance(
            final String token,
            final String language,
            final String requestId,
            final String challengeBaseUrl,
            final MobileNuCaptchaType captchaType,
            final int width,
            final int height) {
        // Values are passed through unchecked, with no null or range validation. Both signatures
        // take language before requestId; those two adjacent strings can be swapped without a
        // compile error.
        return new MobileNuCaptchaRequest(token, language, requestId, challengeBaseUrl, captchaType, width, height);
    }

    /**
     * Obtains the request token unique to this request. 
     * 
     * @return String representation of the request token
     */
    public String getToken() {
        return mToken;
    }

    /**
     * Obtains the request id unique to this request. 
     * 
     * @return String representation of the request id
     */
    public String getRequestId() {
    	return mRequestId;
    }
    
    /**
     * Obtains the language used for the nuCAPTCHA UI. 
     * 
     * @return String representation of the language used, e.g. en_US
     */
    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Obtains the base url for the challenge. 
     * 
     * @return String url
     */
    public String getChallengeBaseUrl() {
        return mChallengeBaseUrl;
    }

    /**
     * Obtains the type of challenge as defined by the MobileNuCaptchaType
     * 
     * @return A MobileNuCaptchaType enum
     */
    public MobileNuCaptchaType getType() {
        return mCaptchaType;
    }

    /**
     * Obtains the width of the container needed by nuCAPTCHA
     * 
     * @return minimum width specified by the challenge
     */
    public int getWidth() {
        return mCaptchaWidth;
    }

    /**
     * Obtains the height of the container needed by nuCAPTCHA
     * 
     * @return height specified by the challenge
     */
    public int getHeight() {
        return mCaptchaHeight;
    }
}
