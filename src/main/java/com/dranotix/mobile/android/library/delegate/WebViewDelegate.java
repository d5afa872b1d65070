/*
 * Builds intents that open ShelledEventWebViewActivity from an Event, a SearchResultsEventData, a
 * DiscoveryEvent or a bare URL, and builds an external-browser intent. Each start method gets its
 * intent from the matching builder and launches it only when non-null. The Event and search-result
 * builders return null when the event has no URL, while the DiscoveryEvent and URL builders always
 * return one. The search-result builder and the plain-String builder use the URL unchanged, while
 * the others add tracking parameters. Extra keys are string literals repeated in every builder, so
 * a rename must touch each one.
 */
package com.dranotix.mobile.android.library.delegate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.discoveryapi.models.DiscoveryVenue;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.ShelledEventWebViewActivity;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.util.ArrayList;
import com.dranotix.android.shared.TmActivityResultCode;

public class WebViewDelegate {

    /**
     * Appended last to every URL that goes through appendTrackingParameter.
     */
    private static final String TICKETMASTER_PLATFORM = "tmplatform=android-tm";

    public static void startShellEventWebviewActivity(SearchResultsEventData event){

        /* get application context */
        Context context = SharedToolkit.getApplicationContext();

        Intent intent = getShellEventWebviewActivityIntentRequest(event);

        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    public static void startShellEventWebviewActivity(DiscoveryEvent event){

        /* get application context */
        Context context = SharedToolkit.getApplicationContext();

        Intent intent = getShellEventWebviewActivityIntentRequest(event);

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    public static void startShellEventWebviewActivity(Event event){

        /* get application context */
        Context context = SharedToolkit.getApplicationContext();

        Intent intent = getShellEventWebviewActivityIntentRequest(event);

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * The context must really be an EventDetailsPageRoutingActivity, or the cast throws
     * ClassCastException; the result comes back to it under ACTIVITY_CODE_WEBVIEW.
     */
    public static void startShellEventWebviewActivity(Context context, Event event){
        Intent intent = getShellEventWebviewActivityIntentRequest(event);

        if (intent != null) {
            ((EventDetailsPageRoutingActivity) context).startActivityForResult(intent, TmActivityResultCode.ACTIVITY_CODE_WEBVIEW);
        }

    }

    public static Intent getShellEventWebviewActivityIntentRequest(Event event) {

        /* get application context */
        Context context = SharedToolkit.getApplicationContext();

        Intent intent = null;

        // Only an event with a non-empty shell URL gets an intent; the venue is then dereferenced
        // without a null check, so it must be set.
        if (!TmUtil.isEmpty(event.getShellURL())) {

            intent = new Intent(context, ShelledEventWebViewActivity.class);

            intent.putExtra("URL", appendTrackingParameter(event.getShellURL()));
            intent.putExtra("PAGE_TITLE", event.getShortTitle());
            intent.putExtra("EVENT_ID", event.getTapId());
            intent.putExtra("VENUE_NAME", event.getVenue().getVenueName());
            intent.putExtra("EVENT_START_DATE", DateFormatter.getFormattedDate(event));
            intent.putExtra("VENUE_TIMEZONE", event.getVenue().getTimeZone());

        }

        return intent;

    }

    public static Intent getShellEventWebviewActivityIntentRequest(String url) {

        /* get application context */
        Context context = SharedToolkit.getApplicationContext();

        Intent intent  = new Intent(context, ShelledEventWebViewActivity.class);

        // The URL goes in as given, with no tracking parameters, and the title comes from the
        // tm_app_name string resource.
        intent.putExtra("URL", url);
        intent.putExtra("PAGE_TITLE", context.getString(R.string.tm_app_name));

        return intent;

    }

    public static Intent getShellEventWebviewActivityIntentRequest(SearchResultsEventData event) {

        /* get application context */
        Context context = SharedToolkit.getApplicationContext();

        Intent intent = null;

        if (!TmUtil.isEmpty(event.externalUrl())) {

            intent = new Intent(context, ShelledEventWebViewActivity.class);
            // Unlike the Event builder, this builder does not pass the external URL through
            // appendTrackingParameter.
            intent.putExtra("URL", event.externalUrl());
            intent.putExtra("PAGE_TITLE", event.name());
            intent.putExtra("EVENT_ID", event.id());
            intent.putExtra("VENUE_NAME", event.venue().name());
            intent.putExtra("EVENT_START_DATE", event.startDate());
            intent.putExtra("VENUE_TIMEZONE", event.venue().timezone());
            // The raw ArrayList cast needs attractions() to return an ArrayList at runtime, or it
            // throws ClassCastException.
            intent.putParcelableArrayListExtra("ARTIST", (ArrayList) event.attractions());

        }

        return intent;

    }

    public static Intent getShellEventWebviewActivityIntentRequestByUrl(String url) {

        /* get application context */
        Context context = SharedToolkit.getApplicationContext();

        Intent intent  = new Intent(context, ShelledEventWebViewActivity.class);

        intent.putExtra("URL", appendTrackingParameter(url));
        // This builder adds the same tracking suffix as the Event builder but uses a fixed literal
        // page title instead of a resource.
        intent.putExtra("PAGE_TITLE", "Ticketmaster");

        return intent;
    }

    public static Intent getShellEventWebviewActivityIntentRequest(DiscoveryEvent event) {

        /* get application context */
        Context context = SharedToolkit.getApplicationContext();

        Intent intent = new Intent(context, ShelledEventWebViewActivity.class);

        // There is no empty-URL guard here: appendTrackingParameter calls endsWith, so a null
        // external URL throws NullPointerException.
        intent.putExtra("URL", appendTrackingParameter(event.getExternalURL()));
        intent.putExtra("PAGE_TITLE", event.getName());
        intent.putExtra("EVENT_ID", event.getDiscoveryID());

        DiscoveryVenue venue = null;

        // Only the first venue is used; with no venues, the venue name and timezone extras are
        // left out.
        if (!TmUtil.isEmpty(event.getVenues())) {
            venue = event.getVenues().get(0);
        }

        if (venue != null) {
            intent.putExtra("VENUE_NAME", venue.getName());
            intent.putExtra("VENUE_TIMEZONE", venue.getTimeZone());
        }

        // EVENT_START_DATE here carries the public on-sale range's start date, and is left out
        // when that range or date is missing.
        if ((event.getPublicOnSaleDateRange() != null) && (!TmUtil.isEmpty(event.getPublicOnSaleDateRange().getStartDate()))) {
            intent.putExtra("EVENT_START_DATE", event.getPublicOnSaleDateRange().getStartDate());
        }
        return intent;
    }

    private static String appendTrackingParameter(String url) {
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }

        if (url.contains("?")) {
            url = url.concat("&").concat("&tm_link=tm_android");
        } else {
            url = url.concat("?").concat("&tm_link=tm_android");
        }
        // Add standard ticketmaster platform parameter.
        url = url + "&" + TICKETMASTER_PLATFORM;

        return url;
    }

    /**
     * Shows the site in an external web browser. Will work with non http
     * urls like mailto: too.
     */
    public static void showInExternalBrowser(Activity activity, String url) {
        // Any ActivityNotFoundException from startActivity reaches the caller; nothing here
        // catches it.
        activity.startActivity(getExternalBrowserIntent(activity, url));
    }

    /**
     * Builds an intent that opens the given URL in an external browser.
     * @param context context to create from
     * @param url URL to load
     * @return intent that will launch the browser
     */
    private static Intent getExternalBrowserIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));


        /*
         * If the default handler for web URLs is another package, target it
         * directly so the intent is not caught by this app's own filters.
         */
        Intent checkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));

        // MATCH_DEFAULT_ONLY limits the probe to activities that accept the default category, as
        // startActivity would with an implicit intent.
        ResolveInfo info = context.getPackageManager().resolveActivity(checkIntent, PackageManager.MATCH_DEFAULT_ONLY);

        // When nothing resolves, or the resolved package is this app's own, the intent stays
        // implicit and the system picks the handler for the given URL.
        if (info != null && !info.activityInfo.packageName.equals(context.getPackageName())) {
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }

        return intent;
    }
}
