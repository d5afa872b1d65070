/*
 * Adapts one Marketing Cloud InboxMessage to the InboxItemModel interface that the inbox code
 * reads. Subject, read flag, alert text and send date come straight from the message. Link
 * targets, IDs and display extras are looked up by key through InboxUtils.getCustomKeyValue. Keyed
 * text that names a screen is turned into an InboxModel enum with findType, which gives NONE for
 * unknown text. The wrapped message is the only instance state, so every getter reflects it at
 * call time.
 */
package com.dranotix.mobile.android.library.inbox.mvp.model;

import android.net.Uri;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InboxItemModelImpl implements InboxModel.InboxItemModel {

    /**
     * Returned by getStartDate when the message has no send date.
     */
    private final static String emptyDate = "";

    /**
     * Custom-key names read from the message; several getters below pass their key as a literal
     * instead.
     */
    public final static String CUSTOM_KEY_ARTIST_ID = "artist_tap_id";
    public final static String CUSTOM_KEY_EVENT_ID = "event_tap_id";
    public final static String CUSTOM_KEY_VENUE_ID = "venue_tap_id";
    public final static String CUSTOM_KEY_CUSTOM_LINK = "customLink";
    public static final String CUSTOM_KEY_ACCOUNT_PAGE = "account_page";
    public static final String CUSTOM_KEY_EXACT_TARGET = "exact_target";
    public static final String CUSTOM_KEY_MARKET_DOMAIN = "market_domain";

    public static final String CUSTOM_KEY_UTM_CAMPAIGN = "utm_campaign";

    public static final String CUSTOM_KEY_MESSAGE_INTENT = "message_intent";
    private static final String CUSTOM_KEY_MESSAGE_BODY = "message_body";
    private static final String CUSTOM_KEY_MESSAGE_BUTTON = "message_button";
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());

    /**
     * Wrapped message; the getters that call its methods directly need it to be non-null.
     */
    private final InboxMessage message;

    public InboxItemModelImpl(InboxMessage message) {
        this.message = message;
    }

    @Override
    public String getSubject() {
        return message.subject();
    }

    @Override
    public String getStartDate() {
        // Time elapsed since the message was sent, shown in days, hours or minutes
        if (message.sendDateUtc() != null) {
            Date newSendDate = message.sendDateUtc();
            Date currentDate = Calendar.getInstance().getTime();
            // Milliseconds from sending until now; a send date in the future makes this negative,
            // so every unit is non-positive and the result falls through to "1m".
            long dateDifferenceMillis = currentDate.getTime() - newSendDate.getTime();
            // Only the largest non-zero unit is returned, so the remainders by 60 and 24 never
            // change the shown value: 3,660,000 ms gives hours 1 and minutes 1, and the result is
            // "1h".
            int minutes = (int) (dateDifferenceMillis / (1000 * 60) % 60); //minutes
            int hours = (int) (dateDifferenceMillis / (1000 * 60 * 60) % 24); //hours
            // Whole days, truncated: 90,000,000 ms is about 1.04 days, so days is 1 and the method
            // returns "1d".
            int days = (int) (dateDifferenceMillis / (1000 * 60 * 60 * 24)); //days

            if (days > 0) {
                return days + "d";
            }
            else if (hours > 0) {
                return hours + "h";
            }
            else if (minutes > 0) {
                return minutes + "m";
            }
            else {
                // Anything under one full minute, including a zero difference, still shows as one
                // minute.
                return "1m";
            }
        }
        else {
            return emptyDate;
        }
    }

    @Override
    public Date getUtcStartDate() {
        // Raw send date that InboxItemDateComparator sorts by; it can be null, and that comparator
        // puts such items first.
        return message.sendDateUtc();
    }

    @Override
    public boolean isRead() {
        return message.read();
    }

    @Override
    public String getArtistId() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_ARTIST_ID);
    }

    @Override
    public String getEventId() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_EVENT_ID);
    }

    @Override
    public String getVenueId() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_VENUE_ID);
    }

    @Override
    public String getCustomLink() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_CUSTOM_LINK);
    }

    @Override
    public InboxModel.AccountPageType getAccountPage() {
        // Case-insensitive match on the key's value; empty or unrecognised text maps to
        // AccountPageType.NONE.
        return InboxModel.AccountPageType.findType(InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_ACCOUNT_PAGE));
    }

    @Override
    public InboxMessage getInboxMessage() {
        return message;
    }

    @Override
    public String getWebviewTitle() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "webview_title");
    }

    @Override
    public Uri getInboxMessageImage() {
        // Looks up the image key twice and returns null, not a Uri, when the lookup gives null.
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "message_image") != null ?
                Uri.parse(InboxUtils.getCustomKeyValue(getInboxMessage(), "message_image")) : null;
    }

    @Override
    public InboxModel.PageType getAppFeature() {
        // Same findType rule as getAccountPage, giving PageType.NONE when the value names no
        // constant.
        return InboxModel.PageType.findType(InboxUtils.getCustomKeyValue(getInboxMessage(), "app_feature"));
    }

    @Override
    public String getArtistIdV2() {
        // The V2 getters read keys separate from those used by getArtistId, getEventId and
        // getVenueId.
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "open_artist_id");
    }

    @Override
    public String getEventIdV2() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "open_event_id");
    }

    @Override
    public String getVenueIdV2() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "open_venue_id");
    }

    @Override
    public String getOpenWebViewLink() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "open_webview");
    }

    @Override
    public String getMessageType() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_MESSAGE_INTENT);
    }

    @Override
    public String getMessageBody() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_MESSAGE_BODY);
    }

    @Override
    public String getAlertMessage() {
        // Alert text and title come from the message's own fields, not from custom keys.
        return getInboxMessage().alert();
    }

    @Override
    public String getAlertTitle() {
        return getInboxMessage().title();
    }

    @Override
    public String getMessageButton() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_MESSAGE_BUTTON);
    }

    @Override
    public int hashCode() {
        // Keeps Object's identity hash, which matches the inherited equals, so two wrappers of the
        // same message stay distinct.
        return super.hashCode();
    }

}
