// Stand-in for com.salesforce.marketingcloud.InitializationStatus of the Salesforce Marketing Cloud
// SDK, which no registry serves: the outcome of the push module's start. The stand-in has no
// location services of its own, so it reports no locations error.
package com.salesforce.marketingcloud;

public final class InitializationStatus {

    public enum Status {
        SUCCESS,
        COMPLETED_WITH_DEGRADED_FUNCTIONALITY,
        FAILED
    }

    private final Status status;

    public InitializationStatus(Status status) {
        this.status = status;
    }

    public Status status() {
        return status;
    }

    public boolean locationsError() {
        return false;
    }

    /** The Play services status code that a locations error came with (0: success). */
    public int playServicesStatus() {
        return 0;
    }

    @Override
    public String toString() {
        return "InitializationStatus(status=" + status + ")";
    }
}
