// Stand-in for com.salesforce.marketingcloud.sfmcsdk.InitializationStatus of the Salesforce
// Marketing Cloud SDK, which no registry serves: the outcome of SFMCSdk.configure().
package com.salesforce.marketingcloud.sfmcsdk;

public final class InitializationStatus {

    public static final int SUCCESS = 1;
    public static final int FAILURE = -1;

    private final int status;

    InitializationStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "InitializationStatus(status=" + (status == SUCCESS ? "SUCCESS" : "FAILURE") + ")";
    }
}
