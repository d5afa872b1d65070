package com.dranotix.presencesdk;

import androidx.test.espresso.idling.CountingIdlingResource;
import androidx.test.espresso.IdlingResource;

/**
 * Static helper methods that can be used by the application to increment and decrement the
 * counter. Encapsulates the idling logic so that IdlingResource instances can be interacted
 * with in a generic manner. Contains a static reference to the counter so that the app
 * can inform Espresso when it's not idle.
 *
 * Espresso is the Android automated testing framework and it allows us to tell when the app
 * is idle or not idle and Espresso will not run automated testing actions.
 */
public final class EspressoIdlingResource {

    /**
     * One static instance shared by every caller, so increments and decrements made anywhere in
     * the process act on the same resource.
     */
    private static CountingIdlingResource globalIdlingResource = new CountingIdlingResource("GLOBAL");

    public static void increment() {
        globalIdlingResource.increment();
    }

    public static void decrement() {
        globalIdlingResource.decrement();
    }

    /**
     * Returns the same instance that increment and decrement change, so it only needs registering
     * once.
     */
    public static IdlingResource getIdlingResource() {
        return globalIdlingResource;
    }

    private EspressoIdlingResource() {
        //Static helper, prevent outside instantiation
    }
}
