package com.dranotix.presencesdk.resale.resalesdk;

/**
 * The view that a TmxResaleSdkPresenter drives; the resale web view itself is shown by the resale
 * SDK.
 */
public interface TmxResaleSdkView {
}
