package com.dranotix.android.shared;

/**
 * Told when fetching the member's OAuth token has finished: fetched and stored, or failed.
 */
public interface FetchOAuthListener {

    void onOAuthFetched();

    void onOAuthFailure();
}
