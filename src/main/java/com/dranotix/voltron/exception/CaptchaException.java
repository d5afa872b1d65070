package com.dranotix.voltron.exception;

/**
 * Thrown when the captcha was not answered, so no service token was given.
 */
public class CaptchaException extends AuthException {

    public CaptchaException(String message) {
        super(message);
    }
}
