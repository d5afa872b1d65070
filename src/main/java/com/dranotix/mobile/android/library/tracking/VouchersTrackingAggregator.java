/*
 * Acts as a single VoucherTracker that forwards voucher addition, addition-failure and removal
 * events to every wrapped VoucherTracker. Each method checks isGoogleBot and shouldNotTrack() on
 * the calling thread. When tracking is allowed, it submits one task that calls the same method
 * with the same params on each tracker, in the order given to the constructor.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.tracking.VoucherTracker;
import com.dranotix.android.shared.tracking.VoucherTrackingParams;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VouchersTrackingAggregator implements VoucherTracker {

    private final ExecutorService pool;
    private List<VoucherTracker> trackerList = null;
    private boolean isGoogleBot = false;

    public VouchersTrackingAggregator(ExecutorService pool, VoucherTracker... vouchersTrackers) {
        this.pool = pool;
        // Fixed-size list backed by the varargs array; with no trackers each submitted task does
        // nothing.
        this.trackerList = Arrays.asList(vouchersTrackers);
    }

    @Override
    public void trackVoucherAddition(final VoucherTrackingParams params) {
        if (!isGoogleBot && !shouldNotTrack()) {
            // Every tracker receives the same params reference, and its contents are read when the
            // task runs rather than at call time.
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (VoucherTracker vt : trackerList) {
                        vt.trackVoucherAddition(params);
                    }
                }
            });
        }
    }

    @Override
    public void trackVoucherAddtionFailure(final VoucherTrackingParams params) {
        if (!isGoogleBot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (VoucherTracker vt : trackerList) {
                        vt.trackVoucherAddtionFailure(params);
                    }
                }
            });
        }
    }

    @Override
    public void trackVoucherRemoval(final VoucherTrackingParams params) {
        if (!isGoogleBot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (VoucherTracker vt : trackerList) {
                        vt.trackVoucherRemoval(params);
                    }
                }
            });
        }
    }
}
