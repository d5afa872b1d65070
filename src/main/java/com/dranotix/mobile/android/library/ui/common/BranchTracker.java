package com.dranotix.mobile.android.library.ui.common;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.dranotix.android.shared.tracking.product.commerce.BranchCommerceEvent;

import org.json.JSONObject;

import io.branch.referral.Branch;

/**
 * The app's use of the deep link and attribution SDK: its session (opened by the deep link
 * screen, closed when it leaves), the parameters of the link that opened the app, and purchase
 * events. {@link #getInstance()} is null until the SDK was set up with a context.
 */
public final class BranchTracker {

    private static BranchTracker instance;

    private final Branch branch;

    private BranchTracker(Branch branch) {
        this.branch = branch;
    }

    public static synchronized BranchTracker getInstance(Context context) {
        Branch branch = Branch.getInstance(context.getApplicationContext());
        if (instance == null || instance.branch != branch) {
            instance = new BranchTracker(branch);
        }
        return instance;
    }

    /** The tracker of the SDK set up before, or null. */
    public static synchronized BranchTracker getInstance() {
        Branch branch = Branch.getInstance();
        if (branch == null) {
            return null;
        }
        if (instance == null || instance.branch != branch) {
            instance = new BranchTracker(branch);
        }
        return instance;
    }

    /** Whether the app was opened from a link of the SDK in this session. */
    public static boolean isSessionActive(Activity activity) {
        BranchTracker tracker = getInstance();
        if (tracker == null) {
            return false;
        }
        JSONObject params = tracker.getLatestParams();
        return params != null && params.optBoolean("+clicked_branch_link", false);
    }

    public boolean initSession(Branch.BranchReferralInitListener listener, Uri data, Activity activity) {
        return branch.initSession(listener, data, activity);
    }

    public void closeSession() {
        branch.closeSession();
    }

    /** The parameters of the link that opened the app in this session. */
    public JSONObject getLatestParams() {
        return branch.getLatestReferringParams();
    }

    public void track(BranchCommerceEvent event) {
        branch.sendCommerceEvent(event);
    }
}
