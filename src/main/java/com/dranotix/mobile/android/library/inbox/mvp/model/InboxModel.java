/*
 * Contract for the inbox model: a list of items plus one selected item, the getters each inbox row
 * exposes, and two enums that turn custom-key text into a target screen. Both enums use the same
 * lookup rule.
 */
package com.dranotix.mobile.android.library.inbox.mvp.model;

import android.net.Uri;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.dranotix.android.shared.util.TmUtil;

import java.util.Date;
import java.util.List;

public interface InboxModel {

    void setData(List<InboxItemModel> inboxData);
    List<InboxItemModel> getData();
    void setSelectedItem(InboxItemModel selectedItem);
    InboxItemModel getSelectedItem();

    /**
     * One inbox row; it is implemented over a real message and by fixed debug samples.
     */
    interface InboxItemModel {
        String getSubject();
        String getStartDate();
        Date getUtcStartDate();
        String getMessageButton();
        PageType getAppFeature();
        String getArtistIdV2();
        String getEventIdV2();
        String getVenueIdV2();
        String getArtistId();
        String getEventId();
        String getVenueId();
        String getCustomLink();
        AccountPageType getAccountPage();
        String getWebviewTitle();
        Uri getInboxMessageImage();
        String getOpenWebViewLink();
        boolean isRead();
        InboxMessage getInboxMessage();
        String getMessageType();
        String getMessageBody();
        String getAlertMessage();
        String getAlertTitle();
    }

    enum PageType {
        NONE,
        ACCOUNT,
        FAVTAB,
        HOMEPAGE,
        SIGNIN,
        INBOX,
        MYEVENTS;

        /**
         * Matches the constant name ignoring case, so "favtab" gives FAVTAB. Text that
         * TmUtil.isEmpty reports as empty, or text that names no constant such as "profile", gives
         * NONE, so this method never returns null.
         */
        public static PageType findType(String type) {

            if (TmUtil.isEmpty(type)) {
                return NONE;
            }
            for (PageType itemType : values()) {
                if (itemType.name().equalsIgnoreCase(type)) {
                    return itemType;
                }
            }
            return NONE;
        }
    }

    enum AccountPageType {
        NONE,
        PAYMENTS,
        LISTINGS;

        /**
         * Same rule as PageType.findType: "payments" gives PAYMENTS, while "wallet" or empty text
         * gives NONE.
         */
        public static AccountPageType findType(String type) {

            if (TmUtil.isEmpty(type)) {
                return NONE;
            }
            for (AccountPageType itemType : values()) {
                if (itemType.name().equalsIgnoreCase(type)) {
                    return itemType;
                }
            }
            return NONE;
        }
    }
}
