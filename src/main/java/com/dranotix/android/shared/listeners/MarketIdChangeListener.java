package com.dranotix.android.shared.listeners;

/**
 * Told whether the market id of a newly chosen location could be fetched.
 */
public interface MarketIdChangeListener {

	void onSuccessFetchingMarketId();

	void onFailedFetchingMarketId();
}
