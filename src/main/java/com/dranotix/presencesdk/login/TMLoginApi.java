package com.dranotix.presencesdk.login;

/**
 * The SDK's login: the two backends a user signs in to.
 */
public class TMLoginApi {

    /**
     * The backend of a login: the host (ticketing) account or the team (Archtics) account.
     */
    public enum BackendName {
        HOST,
        ARCHTICS
    }
}
