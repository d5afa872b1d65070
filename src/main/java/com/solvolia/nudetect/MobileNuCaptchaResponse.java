/*
 * Collects a client's answer to a challenge through setters and turns it into a two-key JSON
 * string with toJSON. Token, index and type are packed into one pipe-separated "token" value, so
 * all three should be set before toJSON is called.
 */
package com.solvolia.nudetect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@hide} 
 * MobileNuCaptchaResponse is a data class containing the client side response to a nucaptcha challenge.
 */
public final class MobileNuCaptchaResponse {

    private String mToken, mAnswer;
    private Integer mIndex;
    private MobileNuCaptchaType mCaptchaType;

    /**
	 * {@hide}
	 */
    public MobileNuCaptchaResponse() {
        mToken = "";
        // -1 stands for no index chosen and is printed as "-1" unless setIndex is called.
        mIndex = -1;
        mCaptchaType = MobileNuCaptchaType.CaptchaTypeVideo;
        mAnswer = "";
    }

    public void setToken(final String token) {
        mToken = token;
    }

    public void setIndex(final int index) {
        mIndex = index;
    }

    public void setType(final MobileNuCaptchaType type) {
        mCaptchaType = type;
    }

    public void setAnswer(final String answer) {
        mAnswer = answer;
    }

	/**
	 * {@hide}
	 */
    String toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // Example: token "abc", index 2 and CaptchaTypeVideo produce "abc|2|VIDEO".
        json.put("token", mToken + "|" + mIndex.toString() + "|" + mCaptchaType.toString());
        json.put("answer", mAnswer);
        return json.toString();
    }
}
