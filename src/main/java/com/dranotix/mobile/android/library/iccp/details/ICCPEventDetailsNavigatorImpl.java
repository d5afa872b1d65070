/*
 * Turns the presenter's navigation requests into Android activity launches from the one activity
 * it holds. It also finishes that activity and starts sign-in for a result.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.checkout.ICCPCheckoutActivity;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewArtistActivity;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewVenueActivity;
import com.dranotix.mobile.android.library.iccp.tracking.Page;
import com.dranotix.mobile.android.library.ui.activity.ArtistVenueInfoActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.android.shared.TmActivityResultCode;

public class ICCPEventDetailsNavigatorImpl implements ICCPEventDetailsNavigator {

    private final Activity activity;

    public ICCPEventDetailsNavigatorImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openArtistVenueInfo(String majorCategory, String minorCategory)
    {
        // Falls back to an empty bundle when the launching intent or its extras are missing.
        // Because putExtras runs after the two category extras, any same-named keys in the
        // launching extras replace the passed categories.
        Bundle extras = activity.getIntent() == null || activity.getIntent().getExtras() == null ? new Bundle() : activity.getIntent().getExtras();

        Intent intent = new Intent(this.activity,ArtistVenueInfoActivity.class)
                .putExtra("Major Event Category", majorCategory)
                .putExtra("Minor Event Category", minorCategory)
                .putExtras(extras);

        activity.startActivity(intent);
    }

    @Override
    public void openVenueDetails(String venueID) {
        activity.startActivity(ICCPDiscoveryWebViewVenueActivity.createLaunchIntent(activity, venueID));
    }

    @Override
    public void openArtistDetails(String artistID) {
        activity.startActivity(ICCPDiscoveryWebViewArtistActivity.createLaunchIntent(activity, artistID));
    }

    @Override
    public void openBrowser(String href) {
        Intent externalLinkIntent = IntentHelper.createBrowserLaunchingIntent(activity, href);
        // The helper may return null. In that case nothing is started and the request is dropped
        // silently.
        if (null != externalLinkIntent) {
            activity.startActivity(externalLinkIntent);
        }
    }

    @Override
    public void openCheckout(String url, Page lastVisitedEDP, Event event) {
        activity.startActivity(ICCPCheckoutActivity.createLaunchIntent(activity, url, lastVisitedEDP, event));
    }

    @Override
    public void openEventDetails(String eventTapId, String inlineLinkURL) {
        // The inline link becomes the routing activity's data URI, with the tap id carried
        // alongside as an extra.
        activity.startActivity(new Intent(activity, EventDetailsPageRoutingActivity.class).setData(Uri.parse(inlineLinkURL)).putExtra("EVENT_TAP_ID", eventTapId));
    }

    @Override
    public void closeEventDetails() {
        activity.finish();
    }

    @Override
    public void openSignIn() {
        // Request code for the sign-in result
        activity.startActivityForResult(LoginUtil.getSignInIntent(activity), TmActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
    }
}
