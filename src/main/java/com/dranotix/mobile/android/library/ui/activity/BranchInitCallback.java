package com.dranotix.mobile.android.library.ui.activity;

import org.json.JSONObject;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

/**
 * Hands the result of the Branch session that BranchActivity opens (the link's data, or the
 * error) back to that screen.
 */
public class BranchInitCallback implements Branch.BranchReferralInitListener {

    private final BranchActivity activity;

    public BranchInitCallback(BranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
        BranchActivity.dispatchBranchData(activity, referringParams, error);
    }
}
