/*
 * Lists the challenge kinds and maps each one to the upper-case word used in the serialised
 * response token.
 */
package com.solvolia.nudetect;

/**
 * nuCAPTCHA challenge type. 
 */
public enum MobileNuCaptchaType
{
    /**
     * Video nuCAPTCHA.
     */
    CaptchaTypeVideo,
    /**
	 * {@hide}
     */
    CaptchaTypeAudio;

    /**
	 * {@hide}
     */
    @Override
    public String toString() {
    	
		final CharSequence name;

		switch(this)
		{
		case CaptchaTypeAudio:
			name = "AUDIO";
			break;
		case CaptchaTypeVideo:
			name = "VIDEO";
			break;
        // Not reached by either current constant; any further constant without its own case prints
        // as VIDEO.
        default:
			name = "VIDEO";
			break;
		}
        return name.toString();
    }
}
