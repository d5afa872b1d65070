package com.dranotix.voltron;

/**
 * Settings shared by all units. Logging prints request and response bodies; the thread pool lets
 * several requests run at once instead of one after another.
 */
public final class VoltronConfig {

    private final boolean loggingEnabled;
    private final boolean threadPoolEnabled;

    public VoltronConfig(boolean loggingEnabled, boolean threadPoolEnabled) {
        this.loggingEnabled = loggingEnabled;
        this.threadPoolEnabled = threadPoolEnabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public boolean isThreadPoolEnabled() {
        return threadPoolEnabled;
    }
}
