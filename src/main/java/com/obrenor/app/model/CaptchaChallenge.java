package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A picture captcha that the checkout asks the buyer to solve: the address of its image and the
 * answer typed for it.
 */
public class CaptchaChallenge implements Serializable {

    private String url;
    private String solution;

    public CaptchaChallenge() {
    }

    public CaptchaChallenge(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}
