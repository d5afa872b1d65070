package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The answer to a captcha of the checkout, as the captcha page hands it back (for the checkbox
 * captcha, the response token), to be sent with the cart.
 */
public class CaptchaSolution implements Serializable {

    private String solution;

    public CaptchaSolution() {
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}
