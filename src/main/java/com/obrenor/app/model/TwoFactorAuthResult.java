package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The answer to a two-factor authorization request: its status (AUTHORIZED once the device is
 * authorized, else the state of the code sent to the member).
 */
public class TwoFactorAuthResult implements Serializable {

    private String status;

    public TwoFactorAuthResult() {
    }

    public TwoFactorAuthResult(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TwoFactorAuthResult{status=" + status + "}";
    }
}
