package com.obrenor.app.model;

import java.io.Serializable;

/** The answer to a two-factor authorization request: its status (e.g. AUTHORIZED). */
public class TwoFactorAuthResult implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
