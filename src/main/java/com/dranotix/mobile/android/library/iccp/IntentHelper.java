/*
 * Reads and fills Intent extras for deep links, events, origin ids and other identifiers, and
 * builds intents that open a URL in another installed app. The launching path first asks the
 * PackageManager for every ACTION_VIEW handler of the URL, optionally narrows them to those
 * exposing a Custom Tabs service, clones one intent per handler package, and wraps the list in a
 * chooser. In that chooser the first intent is the target and the rest go in
 * EXTRA_INITIAL_INTENTS. All methods are static and keep no state between calls.
 */
package com.dranotix.mobile.android.library.iccp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.mobile.android.library.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntentHelper {

    private static final String HTTP = "http";
    private static final String HTTPS = "https";
    private static final String DEEP_LINK_URI = "deep_link_uri";
    private static final String LAUNCHED_BY_DEEP_LINK = "launchedByDeepLink";
    private static final int EXPECTED_SEGMENT_SIZE = 3; // number of path segments of a handled deep link

    // Extra names checked, in order, for the origin id
    private static final List<String> paramNames = List.of("CL_ORIGIN", "cl_origin", "origin", "ORIGIN");
    /**
     * Written as TAP_GROUP_ID by processDeepLink when a deep link matches.
     */
    public static final String DRAWER_MAIN_EVENTLIST = "DRAWER_MAIN_EVENTLIST";
    public static final String DRAWER_MAIN_FAVORITELIST = "DRAWER_MAIN_FAVORITELIST";

    private IntentHelper(){

    }

    /**
     * Processes deep link and put EVENT_TAP_ID as extra if the path has the expected number of segments
     */
    public static Intent processDeepLink(Intent intent) {
        // A null intent is returned as null, unchanged.
        if (intent != null) {
            // The flag is reset to false first, so a stale true is overwritten unless this intent
            // matches again.
            intent.putExtra(LAUNCHED_BY_DEEP_LINK, false);
            final Uri data = intent.getData();
            if (data != null) {
                final String scheme = data.getScheme();
                // The scheme check ignores case; any other scheme leaves the flag false.
                if (HTTP.equalsIgnoreCase(scheme) || HTTPS.equalsIgnoreCase(scheme)) {
                    List<String> segments = data.getPathSegments();
                    // Only exactly three segments match; a path a/b/123 sets EVENT_TAP_ID to 123,
                    // while a/123 or a/b/c/123 add nothing.
                    if (segments.size() == EXPECTED_SEGMENT_SIZE) {
                        final String tapId = segments.get(2);
                        intent.putExtra("EVENT_TAP_ID", tapId);
                        intent.putExtra("TAP_GROUP_ID", IntentHelper.DRAWER_MAIN_EVENTLIST);
                        intent.putExtra(LAUNCHED_BY_DEEP_LINK, true);
                    }
                }
            }
        }
        return intent;
    }

    /**
     * @param intent to check
     * @return true if deep link, false otherwise
     */
    @Deprecated
    public static boolean isLaunchedByDeepLink(Intent intent) {
        if (intent == null) {
            return false;
        }
        // A flag already written by processDeepLink is trusted; otherwise processDeepLink runs now
        // and writes its extras into this same intent.
        if (intent.hasExtra(LAUNCHED_BY_DEEP_LINK)) {
            return intent.getBooleanExtra(LAUNCHED_BY_DEEP_LINK, false);
        } else {
            return processDeepLink(intent).getBooleanExtra(LAUNCHED_BY_DEEP_LINK, false);
        }
    }

    public static DiscoveryEvent getDiscoveryEvent(Intent intent){
        if(intent != null){
            // Returns null when the extra is absent or the intent is null.
            if(intent.hasExtra("DISCOVERY_DATA_PARCELABLE")){
                return intent.getParcelableExtra("DISCOVERY_DATA_PARCELABLE");
            }
        }
        return null;
    }

    public static Event getEvent(Intent intent){
        if(intent == null){
            return new Event();
        }

        // A serialized Event, when present, is the base; the checks below only fill fields it left
        // empty.
        Event event = intent.hasExtra("EVENT_DATA_SERIALIZABLE") ?
                (Event) intent.getSerializableExtra("EVENT_DATA_SERIALIZABLE") : new Event();

        // Tap id sources are tried in order eventIdentifier, EVENT_TAP_ID, EVENT_ID; the first
        // non-empty value stops the later ones. With EVENT_TAP_ID x and EVENT_ID y, the tap id is
        // x and the id is y.
        if(TextUtils.isEmpty(event.getTapId()) && intent.hasExtra("eventIdentifier")) {
            String eventIdentifier = intent.getStringExtra("eventIdentifier");
            event.setTapId(eventIdentifier);
        }
        if(TextUtils.isEmpty(event.getTapId()) && intent.hasExtra("EVENT_TAP_ID")){
            event.setTapId(intent.getStringExtra("EVENT_TAP_ID"));
        }
        if(TextUtils.isEmpty(event.getTapId()) && intent.hasExtra("EVENT_ID")){
            event.setTapId(intent.getStringExtra("EVENT_ID"));
        }
        if(TextUtils.isEmpty(event.getId()) && intent.hasExtra("EVENT_ID")) {
            event.setId(intent.getStringExtra("EVENT_ID"));
        }
        if(TextUtils.isEmpty(event.getTitle()) && intent.hasExtra("EVENT_TITLE")) {
            event.setTitle(intent.getStringExtra("EVENT_TITLE"));
        }
        if(TextUtils.isEmpty(event.getDiscoveryID()) && intent.hasExtra(Constants.DISCOVERY_ID)) {
            event.setDiscoveryID(intent.getStringExtra(Constants.DISCOVERY_ID));
        }
        if(TextUtils.isEmpty(event.hasGoogleAwtrc()) && intent.hasExtra("awtrc")) {
            event.setGoogleAwtrc(intent.getStringExtra("awtrc"));
        }
        // Unlike the other fields, the shell flag overwrites the serialized value whenever the
        // extra exists.
        if(intent.hasExtra("EVENT_IS_SHELL")){
            event.setShellEvent(intent.getBooleanExtra("EVENT_IS_SHELL", false));
        }
        // Venue, artists and orders are filled only when empty, so the returned event always
        // carries non-null values for them.
        if(TmUtil.isEmpty(event.getVenue())){
            event.setVenue(getVenue(intent));
        }
        if(TmUtil.isEmpty(event.getArtists())){
            event.setArtists(getArtists(intent));
        }
        if(TmUtil.isEmpty(event.getOrders())){
            event.setOrders(getOrders(intent));
        }
        return event;
    }

    @NonNull
    private static Venue getVenue(Intent intent){
        if(intent == null){
            return new Venue();
        }
        Venue venue = new Venue();
        if(intent.hasExtra("VENUE_NAME")){
            venue.setVenueName(intent.getStringExtra("VENUE_NAME"));
        }
        if(intent.hasExtra("VENUE_ID")){
            venue.setId(intent.getStringExtra("VENUE_ID"));
        }
        return venue;
    }

    @NonNull
    private static List<Artist> getArtists(Intent intent){
        if(intent == null){
            return Arrays.asList(new Artist());
        }
        // An artist is built even with no artist extras, so the list always holds exactly one
        // entry.
        Artist artist = new Artist();
        if(intent.hasExtra("ARTIST_NAME")){
            artist.setArtistName(intent.getStringExtra("ARTIST_NAME"));
        }
        if(intent.hasExtra("ARTIST_ID")){
            artist.setTapId(intent.getStringExtra("ARTIST_ID"));
        }

        // Arrays.asList gives a fixed-size list; adding or removing entries throws
        // UnsupportedOperationException.
        return Arrays.asList(artist);
    }

    @NonNull
    private static List<Order> getOrders(Intent intent){
        // Never returns null: a missing extra, or one holding null, yields an empty list.
        if(intent == null || !intent.hasExtra("ORDERS")){
            return new ArrayList<>();
        }
        ArrayList<Order> orders = (ArrayList<Order>) intent.getSerializableExtra("ORDERS");
        if(orders == null){
            orders = new ArrayList<>();
        }
        return orders;
    }
    public static String getDiscreteIdentifier(Intent intent) {
        if (intent != null && intent.hasExtra("did")) {
            return intent.getStringExtra("did");
        }
        return null;
    }

    public static String getOriginId(Intent intent) {
        // The first name in paramNames that is present wins; with both origin and ORIGIN set, the
        // value of origin is returned.
        for (String paramName : paramNames) {
            if (intent != null && intent.hasExtra(paramName)) {
                return intent.getStringExtra(paramName);
            }
        }
        return null;
    }

    public static String getOriginIdParamName(Intent intent) {
        for (String paramName : paramNames) {
            // Uses the same order as getOriginId, so it names the extra that getOriginId read.
            if (intent != null && intent.hasExtra(paramName)) {
                return paramName;
            }
        }
        return null;
    }

    public static String getSubChannelIdentifier(Intent intent) {
        if (intent != null && intent.hasExtra("subchannel_id")) {
            return intent.getStringExtra("subchannel_id");
        }
        return null;
    }

    public static String getDeepLinkURL(Intent intent) {
        if (intent != null && intent.hasExtra(DEEP_LINK_URI)) {
            return intent.getStringExtra(DEEP_LINK_URI);
        }
        return null;
    }

    public static String getOriginalUrl(Intent intent) {
        if (intent != null && intent.hasExtra("original_url")) {
            return intent.getStringExtra("original_url");
        }
        return null;
    }

    public static DiscoveryEvent getEventDetails(Intent intent) {
        if (intent == null) {
            return null;
        }

        // Reads the same extra as getDiscoveryEvent.
        if (intent.hasExtra("DISCOVERY_DATA_PARCELABLE")) {
            return intent.getParcelableExtra("DISCOVERY_DATA_PARCELABLE");
        }
        return null;
    }

    public static Intent createApplicationLauncingIntent(Context context, String deepLink) {
        List<ResolveInfo> applications = getViewUrlSupportingApplications(context, deepLink);
        // needChrome is false here, so every handler outside the excluded packages is kept.
        List<Intent> intents = createLaunchIntents(createViewUrlIntent(deepLink), applications, false);

        // Returns null when no handler remains after the exclusion.
        if (!intents.isEmpty()) {
            Intent chooseIntent = Intent.createChooser(intents.get(0), context.getString(R.string.open_with));
            // The target is removed from the list so the chooser does not show it twice.
            intents.remove(0);
            chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));
            return chooseIntent;
        }
        return null;
    }

    /**
     * @param context context
     * @param deepLink deepLink
     * @return intent that launch intent urls
     */
    public static Intent createBrowserLaunchingIntent(Context context, String deepLink) {
        return createBrowserLaunchingIntent(context, deepLink, false);
    }

    public static Intent createBrowserLaunchingIntent(Context context, String deepLink, boolean needChrome) {
        List<Intent> intents;
        List<ResolveInfo> viewURLSupportingPackages = getViewUrlSupportingApplications(context, deepLink);
        List<ResolveInfo> chromeCustomTabSPURLSupportingPackages = getCustomTabsSupportingApplications(context, viewURLSupportingPackages);

        // When any view handler also offers Custom Tabs, only those handlers are used, with the
        // Custom Tabs intent; otherwise the plain view intent goes to all handlers.
        if (chromeCustomTabSPURLSupportingPackages.isEmpty()) {
            intents = createLaunchIntents(createViewUrlIntent(deepLink), viewURLSupportingPackages, needChrome);
        } else {
            intents = createLaunchIntents(createCustomTabsIntent(context, deepLink), chromeCustomTabSPURLSupportingPackages, needChrome);
        }

        if (!intents.isEmpty()) {
            // A single intent is returned as is, with no chooser.
            if (intents.size() > 1) {
                Intent chooseIntent = Intent.createChooser(intents.get(0), context.getString(R.string.open_with));
                intents.remove(0);
                chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));
                return chooseIntent;
            } else {
                return intents.get(0);
            }
        }
        return null;
    }

    @NonNull
    private static List<Intent> createLaunchIntents(final Intent intent, List<ResolveInfo> resolveInfos, boolean needChrome) {
        ResolveInfo info;
        List<Intent> launchIntents = new ArrayList<>(resolveInfos.size());
        List<Intent> chromeIntents = new ArrayList<>(1);
        Intent launchIntent;
        // Handlers keep the PackageManager's order, so the first kept one becomes the chooser
        // target.
        for (int i = 0; i < resolveInfos.size(); i++) {
            info = resolveInfos.get(i);
            //exclude our app
            if (!info.activityInfo.packageName.contains("com.dranotix.mobile.android")) {
                // Each handler gets its own clone, pinned to its exact activity, so changing one
                // does not change the shared template.
                launchIntent = ((Intent) intent.clone()).setPackage(info.activityInfo.packageName)
                        .setClassName(info.activityInfo.packageName, info.activityInfo.name);
                launchIntents.add(launchIntent);
                // Only the first handler whose package name contains chrome is kept.
                if (needChrome && chromeIntents.isEmpty() && info.activityInfo.packageName.contains("chrome")) {
                    chromeIntents.add(launchIntent);
                }
            }
        }
        // If no such package is found, needChrome falls back to the full list.
        if (needChrome && !chromeIntents.isEmpty()) {
            return chromeIntents;
        } else {
            return launchIntents;
        }
    }

    @NonNull
    private static Intent createViewUrlIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @NonNull
    private static Intent createCustomTabsIntent(Context context, String url) {
        CustomTabsIntent chromeCustomTabsIntent = new CustomTabsIntent.Builder().setToolbarColor(context.getResources().getColor(
                com.dranotix.android.shared.R.color.tm_rebrand_status_bar_color)).build();
        // The Custom Tabs builder yields an ACTION_VIEW intent with its session extras; only the
        // URL still has to be set as data.
        return chromeCustomTabsIntent.intent.setData(Uri.parse(url));
    }

    @NonNull
    private static List<ResolveInfo> getViewUrlSupportingApplications(final Context context, String url) {
        // Flags 0 query every matching activity, with no filter on default handlers.
        return context.getPackageManager().queryIntentActivities(createViewUrlIntent(url), 0);
    }

    @NonNull
    private static List<ResolveInfo> getCustomTabsSupportingApplications(final Context context, List<ResolveInfo> viewURLSupportingPackages) {
        final PackageManager pacMan = context.getPackageManager();
        List<ResolveInfo> tabsSP = new ArrayList<>();
        for (ResolveInfo resolveInfo : viewURLSupportingPackages) {
            // A non-null resolveService result means the package exports a service for the Custom
            // Tabs connection action.
            if (pacMan.resolveService(new Intent()
                    .setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                    .setPackage(resolveInfo.activityInfo.packageName), 0) != null) {
                tabsSP.add(resolveInfo);
            }
        }
        return tabsSP;
    }
}
