package com.dranotix.mobile.android.library.retail.events

/**
 * Holds no data, so only the type carries meaning to receivers.
 */
class MarketChanged
