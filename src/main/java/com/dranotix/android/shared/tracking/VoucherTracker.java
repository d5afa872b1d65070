package com.dranotix.android.shared.tracking;

/** Logs vouchers added to, refused for and removed from an order. */
public interface VoucherTracker extends ConditionalTracker {

    void trackVoucherAddition(VoucherTrackingParams params);

    void trackVoucherAddtionFailure(VoucherTrackingParams params);

    void trackVoucherRemoval(VoucherTrackingParams params);
}
