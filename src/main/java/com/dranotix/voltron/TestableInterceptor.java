package com.dranotix.voltron;

import okhttp3.Interceptor;

/**
 * An interceptor whose captcha step a test can skip: with a test token set, that token is used in
 * place of the captcha's answer.
 */
abstract class TestableInterceptor implements Interceptor {

    protected String testToken;

    void setTestToken(String testToken) {
        this.testToken = testToken;
    }
}
