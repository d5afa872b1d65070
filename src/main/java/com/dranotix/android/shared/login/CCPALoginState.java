package com.dranotix.android.shared.login;

/**
 * The member's "do not sell my data" choice as the login or account flow reports it; null when
 * the flow did not report one.
 */
public class CCPALoginState {
    private final Boolean doNotSell;

    private CCPALoginState(Builder builder) {
        this.doNotSell = builder.doNotSell;
    }

    public Boolean doNotSell() {
        return doNotSell;
    }

    public static class Builder {
        private Boolean doNotSell;

        public Builder doNotSell(Boolean doNotSell) {
            this.doNotSell = doNotSell;
            return this;
        }

        public CCPALoginState build() {
            return new CCPALoginState(this);
        }
    }
}
