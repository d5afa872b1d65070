/*
 * Fixed sample inbox item for debugging. Every getter returns a constant or the current time, and
 * no InboxMessage backs it. It carries an account-type message with a button label, a body and an
 * image, and of the V2 IDs only the venue ID is set. The V2 artist and event IDs, custom link,
 * web-view link and app feature are null.
 */
package com.dranotix.mobile.android.library.inbox.mvp.model.debug;

import android.net.Uri;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DebugInboxItemModelPromoCTAImpl implements InboxModel.InboxItemModel {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());

    @Override
    public String getSubject() {
        return "Action Required";
    }

    @Override
    public String getStartDate() {
        // Formats the current time as "MMM dd" in the device locale, unlike the elapsed "d/h/m"
        // text of InboxItemModelImpl.
        return dateFormat.format(new Date());
    }

    @Override
    public Date getUtcStartDate() {
        // Returns a new Date on every call, so repeated comparisons see slightly later instants.
        return new Date();
    }

    @Override
    public boolean isRead() {
        return true;
    }

    @Override
    public String getArtistId() {
        return "806024";
    }

    @Override
    public String getEventId() {
        return "0A0056827B7F11C9";
    }

    @Override
    public String getVenueId() {
        return "82780";
    }

    @Override
    public String getCustomLink() {
        return null;
    }

    @Override
    public InboxModel.AccountPageType getAccountPage() {
        // Resolves to PAYMENTS through the case-insensitive findType lookup.
        return InboxModel.AccountPageType.findType("PAYMENTS");
    }

    @Override
    public InboxMessage getInboxMessage() {
        // No wrapped message exists, so callers must not depend on one for this item.
        return null;
    }

    @Override
    public InboxModel.PageType getAppFeature() {
        // Returns null rather than PageType.NONE, so code reading this value must cope with null.
        return null;
    }

    @Override
    public String getArtistIdV2() {
        return null;
    }

    @Override
    public String getEventIdV2() {
        return null;
    }

    @Override
    public String getVenueIdV2() {
        return "82780";
    }

    @Override
    public String getWebviewTitle() {
        return "Dana Test Webview Title";
    }

    @Override
    public Uri getInboxMessageImage() {
        return Uri.parse("https://img.example/en-us/img/static/summeroflive/19/img-SOL-Branding@2x.png");
    }

    @Override
    public String getOpenWebViewLink() {
        return null;
    }

    @Override
    public String getMessageButton() {
        // This sample sets a button label; the two promo samples return null here.
        return "Update Now";
    }

    @Override
    public String getMessageType() {
        return "ACCOUNT";
    }

    @Override
    public String getMessageBody() {
        return "Your credit card has expired. Update it now to make checkout easier.";
    }

    @Override
    public String getAlertMessage() {
        return "Push Alert Message";
    }

    @Override
    public String getAlertTitle() {
        return "Push Alert Title";
    }
}
