/*
 * Turns My Events navigation requests into activity launches on a host activity that is held only
 * weakly. Each method fetches the activity from the weak reference and does nothing once it has
 * been cleared, so calls made after the activity is collected are silently dropped. Sign-in,
 * venue, artist and web-content screens are launched through their own intent factories. Browser
 * links go through IntentHelper, and maps fall back through several targets.
 */
package com.dranotix.mobile.android.library.iccp.myevents;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dranotix.android.shared.util.SmartUrl;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewArtistActivity;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewVenueActivity;
import com.dranotix.mobile.android.library.iccp.general.GeneralWebContentActivity;
import com.dranotix.mobile.android.library.util.LoginUtil;

import java.lang.ref.WeakReference;

public class ICCPMyEventsNavigatorImpl implements ICCPMyEventsNavigator {
    /**
     * Request code sent with the sign-in intent. The host activity gets this value back with the
     * sign-in result and must match on it.
     */
    private static final int SIGN_IN_REQUEST_CODE = 210;
    /**
     * Weak, so that the navigator does not keep a destroyed activity in memory.
     */
    private final WeakReference<Activity> activityRef;

    public ICCPMyEventsNavigatorImpl(Activity mActivity) {
        activityRef = new WeakReference<>(mActivity);
    }

    @Override
    public void openSignIn() {
        Activity mActivity = activityRef.get();
        if (mActivity != null) {
            mActivity.startActivityForResult(LoginUtil.getSignInIntent(mActivity), SIGN_IN_REQUEST_CODE);
        }
    }

    @Override
    public void openVenueDetails(String venueID) {
        Activity mActivity = activityRef.get();
        if (mActivity != null) {
            mActivity.startActivity(ICCPDiscoveryWebViewVenueActivity.createLaunchIntent(mActivity, venueID));
        }
    }

    @Override
    public void openArtistDetails(String artistID) {
        Activity mActivity = activityRef.get();
        if (mActivity != null) {
            mActivity.startActivity(ICCPDiscoveryWebViewArtistActivity.createLaunchIntent(mActivity, artistID));
        }
    }

    @Override
    public void openBrowser(SmartUrl url) {
        Activity mActivity = activityRef.get();
        if (mActivity != null) {
            Intent browserIntent = IntentHelper.createBrowserLaunchingIntent(mActivity, url.toString());
            // IntentHelper may return null. In that case no browser opens and the caller is not
            // told.
            if (browserIntent != null) {
                mActivity.startActivity(browserIntent);
            }
        }
    }

    @Override
    public void openModal(SmartUrl url) {
        // Delegates with a null title and leaves title handling to GeneralWebContentActivity.
        openModal(null, url);
    }

    @Override
    public void openModal(CharSequence title, SmartUrl url) {
        Activity mActivity = activityRef.get();
        if (mActivity != null) {
            mActivity.startActivity(GeneralWebContentActivity.createLaunchIntent(
                    mActivity, url.toString(), title));
        }
    }

    @Override
    public void openMaps(SmartUrl mapsUrl) {
        Activity mActivity = activityRef.get();
        if (mActivity != null) {
            // Tries three targets in order. First the Google Maps app by package name, then
            // whatever launching intent IntentHelper builds for the URL, then the in-app web modal
            // with no title. resolveActivity returns null when nothing installed handles the
            // intent, which moves on to the second step.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapsUrl.toString()))
                    .setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                mActivity.startActivity(intent);
            } else {
                Intent mapLaunchIntent = IntentHelper.createApplicationLauncingIntent(mActivity,
                        mapsUrl.toString());
                if (mapLaunchIntent != null) {
                    mActivity.startActivity(mapLaunchIntent);
                } else {
                    openModal(mapsUrl);
                }
            }
        }
    }

    @Override
    public void goBack() {
        Activity mActivity = activityRef.get();
        if (mActivity != null) {
            // Back navigation goes through the activity's own back handling instead of finishing
            // it directly.
            mActivity.onBackPressed();
        }
    }
}
