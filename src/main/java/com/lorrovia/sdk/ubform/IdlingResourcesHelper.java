package com.lorrovia.sdk.ubform;

/**
 * Counts the SDK's pending background work, so that UI tests can wait for it.
 */
public interface IdlingResourcesHelper {
    void increment();

    void decrement();
}
