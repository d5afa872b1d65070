/*
 * Builds plain-text share messages for an event, an artist or a venue. It sends them either to the
 * default SMS app or through the system app chooser. Each public method joins text from a
 * getSharingMessageContent overload with a site URL, made of a string resource plus the item's id,
 * into EXTRA_TEXT of an ACTION_SEND intent. Messenger variants go through getSmsIntent, and the
 * other variants wrap the intent in a chooser titled with the item's name. getInstance hands out
 * one lazily created instance.
 */
package com.dranotix.mobile.android.library.socialnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.R;

public class SocialNetworkSharingDelegate {


    private static SocialNetworkSharingDelegate instance;

    private SocialNetworkSharingDelegate() {
        SharedToolkit.getApplicationContext();
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static SocialNetworkSharingDelegate getInstance() {
        if (instance == null) {
            instance = new SocialNetworkSharingDelegate();
        }
        return instance;
    }

    public void shareWithDefaultMessenger(Activity activity, Event event) {
        // Event text is built without the prompt (showPrompt false), so it reads "Title at Venue
        // on Date. " and is followed by the event URL.
        activity.startActivity(getSmsIntent(activity, getSharingMessageContent(activity, event, false), activity.getString(R.string.tm_web_site_event_url) + event.getTapId()));
    }

    public void shareWithDefaultMessengerArtist(Activity activity, Artist artist) {
        activity.startActivity(getSmsIntent(activity, getSharingMessageContent(activity, artist), activity.getString(R.string.tm_web_site_artist_url) + artist.getTapId()));
    }

    public void shareWithDefaultMessengerVenue(Activity activity, Venue venue) {
        // Venues use getId rather than getTapId for the URL suffix.
        activity.startActivity(getSmsIntent(activity, getSharingMessageContent(activity, venue), activity.getString(R.string.tm_web_site_venue_url) + venue.getId()));
    }

    @SuppressWarnings("ConstantConditions")
    private Intent getSmsIntent(Activity context, String contentDescription, String url) {
        Intent shareIntent;
        // Returns null when the device has no default SMS app, which the check below relies on.
        String packageName = Telephony.Sms.getDefaultSmsPackage(context);
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Text and URL are joined with no separator, so each content builder ends its text with a
        // space or ". " to keep the URL apart.
        shareIntent.putExtra(Intent.EXTRA_TEXT, contentDescription + url);
        // Target the default SMS app when there is one, otherwise leave the share open
        if (packageName != null) {
            shareIntent.setPackage(packageName);
        }
        return shareIntent;
    }

    public void shareWithOtherApps(Activity activity, Event event) {
        String contentDescription = getSharingMessageContent(activity, event, false);
        String url = activity.getString(R.string.tm_web_site_event_url) + event.getTapId();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, contentDescription + url);
        sharingIntent.setType("text/plain");
        // The chooser lets the user pick any app that handles text/plain, and it is titled with
        // the event title.
        activity.startActivity(Intent.createChooser(sharingIntent,
                event.getTitle()));
    }

    public void shareArtistWithOtherApps(Activity activity, Artist artist) {
        String contentDescription = getSharingMessageContent(activity, artist);
        String url = activity.getString(R.string.tm_web_site_artist_url) + artist.getTapId();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, contentDescription + url);
        sharingIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sharingIntent,
                artist.getArtistName()));
    }

    public void shareVenueWithOtherApps(Activity activity, Venue venue) {
        String contentDescription = getSharingMessageContent(activity, venue);
        String url = activity.getString(R.string.tm_web_site_venue_url) + venue.getId();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, contentDescription + url);
        sharingIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sharingIntent,
                venue.getVenueName()));
    }


    /**
     * Builds "Title at VenueName", adds " on Date" only when a long formatted date exists, then
     * ends with ". ". With showPrompt true the prompt resource and a space come first. Example:
     * title Concert, venue Hall, date Friday gives "Concert at Hall on Friday. ".
     */
    private String getSharingMessageContent(Context context, Event event, boolean showPrompt) {
        StringBuilder sb = new StringBuilder();
        if (showPrompt) {
            String postMessagePromt = context.getString(R.string.tm_social_network_share_post_message);
            sb.append(postMessagePromt + " ");
        }

        sb.append(event.getTitle() + " at ");
        sb.append(event.getVenue().getVenueName());

        if (event.getLongFormattedEventDate() != null) {
            sb.append(" on ");
            sb.append(event.getLongFormattedEventDate());
        }
        sb.append(". ");

        return sb.toString();
    }

    private String getSharingMessageContent(Context context, Artist artist) {
        // Artist text is prompt, space, name and a trailing space, so the URL the callers append
        // follows a space.
        String postMessagePromt = context.getString(R.string.tm_social_network_share_post_message_artist);
        return postMessagePromt + " " + artist.getArtistName() + " ";
    }

    private String getSharingMessageContent(Context context, Venue venue) {
        // Same shape as the artist text, but with the venue prompt resource.
        String postMessagePromt = context.getString(R.string.tm_social_network_share_post_message_venue);
        return postMessagePromt + " " + venue.getVenueName() + " ";
    }
}
