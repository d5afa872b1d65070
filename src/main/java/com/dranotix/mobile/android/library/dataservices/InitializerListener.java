/*
 * Callbacks for the outcomes of initialization: update prompts, clock discrepancies, Play Services
 * problems, location and permission issues, market changes, onboarding, and completion or failure.
 * Only checkHasDeepLink returns a value.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.model.MarketId;

public interface InitializerListener {
    boolean checkHasDeepLink();

    void onAppUpdateOptional();

    void onAppUpdateRequired();

    void onDateTimeDiscrepancy();

    void onDoesNotSupportPlayServices();

    void onInitializationComplete();

    void onInitializationFailed();

    void onLocationUnknown(boolean willRetry);

    void onLocationUnknownExhausted();

    void onMarketChanged(MarketId annoucedMarketId);

    void onNeedsLocationPermission();

    void onNewOnboardingRequired();

    void onPlayServicesUpdateRequired(int connectionStatus);
}
