/*
 * Builds and shows a share menu for one event, artist or venue, and carries out the chosen share.
 * A caller constructs it, calls create() to turn the themed builder into an inner AlertDialog,
 * then calls show(). setOnDismissListener and show() act on that inner dialog. A tap reaches
 * onClick, which matches the tapped label back to an action. Messenger and other-app sharing go to
 * SocialNetworkSharingDelegate, while tweet, email and copy build a link through createUrl, which
 * strips app-only parameters. Every item tap is then logged through trackShareChoice.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.ShareEventParams;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.util.ICCPUrl;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;
import com.dranotix.mobile.android.library.socialnetwork.SocialNetworkSharingDelegate;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ShareDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private static final String TAG = ShareDialog.class.getSimpleName();
    public static final String BUNDLE_KEY_ADDRESS = "BUNDLE_KEY_ADDRESS";
    public static final String BUNDLE_KEY_EVENT = "BUNDLE_KEY_EVENT";
    public static final String BUNDLE_KEY_EVENT_EXISTS = "BUNDLE_KEY_EVENT_EXISTS";
    public static final String BUNDLE_KEY_HAS_TICKETS = "BUNDLE_KEY_HAS_TICKETS";
    /**
     * Used for string lookup, for starting activities and for the clipboard service.
     */
    private final Activity activity;
    /**
     * Themed builder kept from construction until create() turns it into the dialog field.
     */
    private final AlertDialog.Builder builder;
    /**
     * At most one of event, artist and venue is set by any constructor. Every share method tests
     * them in that order, so the first non-null one decides what is shared.
     */
    private final Event event;
    private final Artist artist;
    private final Venue venue;
    private String categoryName = null;
    private String categoryPath = null;
    /**
     * Labels in menu order, filled by getSelectionItems during create(). onClick uses the tapped
     * position as an index into this list.
     */
    private final List<String> items = new ArrayList<>();
    /**
     * Only the event constructor can set this to true; it adds the post message before the event
     * text in the email body.
     */
    private final boolean hasTickets;
    /**
     * Null until create() runs, so show() does nothing before then.
     */
    private AlertDialog dialog;

    private SharedParams sharedParam;

    /**
     * Event mode: the event supplies the share link, the title and the email text, and tracking
     * labels the share "EDP".
     */
    public ShareDialog(final  Activity activity,
                       final Event event,
                       boolean hasTickets,
                       SharedParams sharedParam){
        super(activity);
        this.activity = activity;
        this.event = event;
        this.artist = null;
        this.venue = null;
        this.hasTickets = hasTickets;
        this.sharedParam = sharedParam;
        this.builder = new AlertDialog.Builder(activity, R.style.rebrand_DialogTheme);
    }

    /**
     * Artist mode: links come from the artist's tap id and tracking labels the share "ADP".
     */
    public ShareDialog(final  Activity activity,
                       Artist artist,
                       SharedParams sharedParam){
        super(activity);
        this.activity = activity;
        this.artist = artist;
        this.event = null;
        this.venue = null;
        this.hasTickets = false;
        this.sharedParam = sharedParam;
        this.builder = new AlertDialog.Builder(activity, R.style.rebrand_DialogTheme);
    }

    /**
     * Venue mode: unlike the other modes, the link uses venue.getId() rather than a tap id;
     * tracking labels the share "VDP".
     */
    public ShareDialog(final  Activity activity,
                       Venue venue,
                       SharedParams sharedParam){
        super(activity);
        this.activity = activity;
        this.venue = venue;
        this.event = null;
        this.artist = null;
        this.hasTickets = false;
        this.sharedParam = sharedParam;
        this.builder = new AlertDialog.Builder(activity, R.style.rebrand_DialogTheme);
    }


    /**
     * Category mode: event, artist and venue are all null, so the share helpers find nothing to
     * share. createUrl returns null, so tweet, email and copy only log an error; tracking still
     * reports "EDP".
     */
    public ShareDialog(final  Activity activity,
                       final String categoryName,
                       final String categoryPath,
                       SharedParams sharedParam) {
        super(activity);
        this.activity = activity;
        this.venue = null;
        this.event = null;
        this.artist = null;
        this.categoryName = categoryName;
        this.categoryPath = categoryPath;
        this.hasTickets = false;
        this.sharedParam = sharedParam;
        this.builder = new AlertDialog.Builder(activity, R.style.rebrand_DialogTheme);

    }



    /**
     * Get selection items dynamically exists/not_exists
     *
     * @return CharSequence[]
     */
    private String[] getSelectionItems() {
        // Clearing first keeps a repeated create() from appending the labels twice, which would
        // misalign positions with the list onClick reads.
        items.clear();

        // This order is the menu order. onClick compares text rather than index, so reordering
        // keeps working as long as the five labels stay distinct.
        items.add(getText(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_message));
        items.add(getText(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_tweet));
        items.add(getText(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_email));
        items.add(getText(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_copy));
        items.add(getText(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_other));

        return items.toArray(new String[items.size()]);
    }

    /**
     * Create Dialog
     */
    public void create() {
        // Passing this as the item listener makes taps arrive in onClick with the item's index.
        builder
                .setItems(getSelectionItems(), this)
                .setTitle(getText(com.dranotix.mobile.android.library.R.string.tm_share_btn_text));
        this.dialog = builder.create();
    }

    /**
     * Requires create() first: dialog is null until then, and this call would throw a
     * NullPointerException.
     */
    public void setOnDismissListener(OnDismissListener dismissListener){
        this.dialog.setOnDismissListener(dismissListener);
    }

    /**
     * Alert dialog show implicitly
     */
    public void show() {
        if (this.dialog != null) {
            this.dialog.show();
        }
    }

    @Override
    public void onClick(final DialogInterface pDialog, final int position) {
        // Negative values are the dialog's button codes (DialogInterface.BUTTON_*), not list
        // items, so they are ignored.
        if (position < 0) {
            return;
        }
        String shareVia = null;

        Timber.d("ShareActivity onClick() position=" + position);
            // Example: tapping index 2 yields the email label, which fails the message and tweet
            // checks, so shareEmail runs and shareVia becomes "Email".
            String actionString = items.get(position);
            if (getText(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_message).equals(actionString)) {
                //sharing with default messenger app
                shareWithDefaultMessenger();
                shareVia = "Text";
            } else if (getText(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_tweet).equals(actionString)) {
                //sharing as a tweet
                shareTweet();
                shareVia = "Tweet";
            } else if (getText(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_email).equals(actionString)) {
                //sharing by email
                shareEmail();
                shareVia = "Email";
            } else if (getText(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_copy).equals(actionString)) {
                //copying link to clipboard
                copyLink();
                shareVia = "Copy Link";
            } else if (getText(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_other).equals(actionString)) {
                //sharing with other apps
                shareWithOtherApps();
                shareVia = "Other";
            }
            // Runs for every item tap, even when the action only logged an error. shareVia stays
            // null if no label matched.
            trackShareChoice(shareVia);
            dismiss();

    }

    /**
     * Hands off to the sharing delegate, giving it the activity to start from. Nothing happens
     * when no subject is set.
     */
    private void shareWithDefaultMessenger() {
        if(event != null){
            SocialNetworkSharingDelegate.getInstance().shareWithDefaultMessenger(activity, event);
        }else if(artist != null){
            SocialNetworkSharingDelegate.getInstance().shareWithDefaultMessengerArtist(activity,artist);
        }else if(venue != null){
            SocialNetworkSharingDelegate.getInstance().shareWithDefaultMessengerVenue(activity,venue);
        }
    }

    private void shareWithOtherApps() {
        if(event != null){
            SocialNetworkSharingDelegate.getInstance().shareWithOtherApps(activity,event);
        }else if(artist != null){
            SocialNetworkSharingDelegate.getInstance().shareArtistWithOtherApps(activity,artist);
        }else if(venue != null){
            SocialNetworkSharingDelegate.getInstance().shareVenueWithOtherApps(activity, venue);
        }
    }

    private void copyLink() {
        String link = createUrl();
        if(link != null) {
            String cleanLink = removeMobileUrlParameter(link);
            final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The cleaned link serves as both the clip label and its text.
            ClipData clipData = ClipData.newPlainText(cleanLink, cleanLink);
            clipboard.setPrimaryClip(clipData);
        } else {
            Timber.e("An error occurred copying share link");
        }
    }

    private void shareTweet() {
        String url = createUrl();
        if (url != null) {
            // Opens Twitter's web intent URL with the title and link as query parameters.
            // appendQueryParameter encodes them, so spaces or ampersands in a title do not split
            // the URL.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                    .appendQueryParameter("text", getTitle()).appendQueryParameter("url", url).build()));
        } else {
            Timber.e("An error occurred sharing a tweet");
        }
    }

    private void shareEmail() {
        String url = createUrl();
        if (url != null) {
            // The title becomes the subject, and the HTML body carries the link.
            startEmailActivity(getTitle(), getEmailStringBuilder(url).toString());
        } else {
            Timber.e("An error occurred sharing by email");
        }
    }

    private String createUrl() {
        Context context = getContext().getApplicationContext();
        String link = null;
        if(event != null){
            // When OneTrust enables the Google Tag Manager category, the builder also adds consent
            // categories and vendors; otherwise it adds only the iccp part. Events and artists use
            // getTapId(), venues use getId().
            if(OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, context)) {
                link = (new ICCPUrl.Builder()).event(event.getTapId()).iccp().consentCategories().consentVendors().build();
            } else {
                link = (new ICCPUrl.Builder()).event(event.getTapId()).iccp().build();
            }
        }else if(artist != null){
            if(OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, context)) {
                link = (new ICCPUrl.Builder()).artist(artist.getTapId()).iccp().consentCategories().consentVendors().build();
            } else {
                link = (new ICCPUrl.Builder()).artist(artist.getTapId()).iccp().build();
            }
        }else if(venue != null){
            if(OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, context)) {
                link = (new ICCPUrl.Builder()).venue(venue.getId()).iccp().consentCategories().consentVendors().build();
            } else {
                link = (new ICCPUrl.Builder()).venue(venue.getId()).iccp().build();
            }
        }
        // Null or empty links skip stripping and are returned as they are; callers test only for
        // null.
        if(!TextUtils.isEmpty(link)){
            link = removeMobileUrlParameter(link);
        }
        return link;
    }

    private String getTitle(){
        // Stays "" when no subject is set, and then becomes the tweet text or the email subject.
        String title ="";
        if(event != null){
            title = event.getTitle();
        }else if(artist != null){
            title = artist.getArtistName();
        }else if(venue != null){
            title = venue.getVenueName();
        }
        return title;
    }

    /**
     * Strips the app-only f_app parameter and the consent parameters from a share URL.
     */
    private String removeMobileUrlParameter(String mobileUrl) {
        // The order of replacements matters. Example: "…?f_app=true&x=1" keeps its '?' and becomes
        // "…?x=1", "…?a=1&f_app=true" becomes "…?a=1", and a lone "…?f_app=true" becomes "…".
        // Consent text is removed only as that exact pair with the value all.
        return mobileUrl.replace("&f_app=true", "")
                .replace("?f_app=true&", "?")
                .replace("?f_app=true", "")
                .replace("?consent_categories=all&consent_vendors=all", "");
    }

    /**
     * Wraps the subject text, a link whose href and visible text are both the URL, and a footer
     * that links to this app's store page via getPackageName(). The result is later sent both as
     * raw HTML and as rendered by Html.fromHtml.
     */
    private StringBuilder getEmailStringBuilder(final String url) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<html><body><p>");
        if(event != null){
            stringBuilder.append(getEventEmailBody());
        }else if(artist != null){
            stringBuilder.append(getArtistEmailBody());
        }else if(venue != null){
            stringBuilder.append(getVenueEmailBody());
        }

        stringBuilder.append("<a href=\"" + url + "\">" + url + "</a>")
                .append("</p></br>"
                        + "<p>"
                        + " "
                        + "<p>"
                        + "</br> Sent from my "
                        + "<a href=\"http://play.google.com/store/apps/details?id=")
                .append(getContext().getPackageName()).append("\">").append(activity.getString(com.dranotix.mobile.android.library.R.string.tm_app_name))
                .append(" app.</a></body></html>");
        return stringBuilder;
    }

    /**
     * Example: with tickets the text is "<post message> Title at Venue on <date> ". Without
     * tickets the post message and its space are left out, and " on <date>" appears only when a
     * long date exists. Requires event.getVenue() to be non-null.
     */
    private String getEventEmailBody() {
        StringBuilder emailBody = new StringBuilder();
        if (hasTickets) {
            emailBody.append(activity.getString(com.dranotix.mobile.android.library.R.string.tm_social_network_share_post_message));
            emailBody.append( " ");
        }
        emailBody.append(event.getTitle())
                .append(" at ")
                .append(event.getVenue().getVenueName());
        if (event.getLongFormattedEventDate() != null) {
            emailBody.append(" on ")
                    .append(event.getLongFormattedEventDate());
        }
        emailBody.append(" ");
        return emailBody.toString();
    }

    private String getArtistEmailBody() {
        StringBuilder emailBody = new StringBuilder();
        emailBody.append(activity.getString(com.dranotix.mobile.android.library.R.string.tm_social_network_share_post_message_artist));
        emailBody.append(" ")
                .append(artist.getArtistName())
                .append(" ");
        return emailBody.toString();
    }

    private String getVenueEmailBody() {
        StringBuilder emailBody = new StringBuilder();
        emailBody.append(activity.getString(com.dranotix.mobile.android.library.R.string.tm_social_network_share_post_message_venue));
        emailBody.append(" ")
                .append(venue.getVenueName())
                .append(" ");
        return emailBody.toString();
    }

    /**
     * Maps the subject to a page code: artist gives "ADP", venue gives "VDP", and both an event
     * and no subject give "EDP". The tracker receives the caller's sharedParam along with
     * shareVia.
     */
    private void trackShareChoice(String shareVia) {
        String shareFor = null;
        if (event == null) {
            if (artist != null) {
                shareFor = "ADP";
            } else if (venue != null) {
                shareFor = "VDP";
            } else {
                shareFor = "EDP";
            }
            SharedToolkit.getEventTracker().logEvent(new ShareEventParams(sharedParam, shareVia, shareFor));

        } else {
            shareFor = "EDP";
            SharedToolkit.getEventTracker().logEvent(new ShareEventParams(sharedParam, shareVia, shareFor));

        }
    }



    private void startEmailActivity(String emailSubject, String emailBody) {
        // A mailto URI with an empty address makes ACTION_SENDTO resolve only to email apps. If no
        // app can handle it, startActivity throws, and the error is logged here.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        final String[] emailAddr = {""};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddr);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
        emailIntent.putExtra(Intent.EXTRA_HTML_TEXT, emailBody);
        try {
            activity.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No app available to send email");
            return;
        }
        // Reached only when the email app started, because the catch returns. This records the
        // email share on the general tracker, separately from the event logged by
        // trackShareChoice.
        SharedToolkit.getTracker().trackShare(emailSubject, "Email");

    }

    /**
     * Returns "" instead of throwing when there is no activity or the id is -1. In that case every
     * label is "", so onClick's first comparison, the message action, matches any tap.
     */
    private String getText(final int id) {

        if (activity != null && id != -1){
            return activity.getString(id);
        } else {
            return "";
        }
    }
}
