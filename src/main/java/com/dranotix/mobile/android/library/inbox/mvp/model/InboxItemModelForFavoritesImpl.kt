/*
 * Supplies an inbox entry for favorites or visitor messages, built only from the subject, body and
 * button text given at construction. Every other getter (ids, links, dates, image, alert text and
 * the SDK message) returns "" or null. Read state is not held in the instance. It is read and
 * written through a single favorites flag in InboxUtils, so all instances share it.
 */
package com.dranotix.mobile.android.library.inbox.mvp.model

import android.net.Uri
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.dranotix.mobile.android.library.inbox.util.InboxUtils
import java.util.Date

/**
 * This class creates the InboxItemModel for favorites inbox message
 */
class InboxItemModelForFavoritesImpl(private val inboxSubject: String, private val messageType: MessageType,
                                     private val inboxMessageBody: String, private val inboxMessageButton: String) :
    InboxModel.InboxItemModel {

    override fun getSubject() = inboxSubject

    override fun getAppFeature(): InboxModel.PageType? = null

    override fun getAccountPage(): InboxModel.AccountPageType? = null

    override fun getArtistId() = ""

    override fun getEventId() = ""

    override fun getVenueId() = ""

    override fun getArtistIdV2() = ""

    override fun getEventIdV2() = ""

    override fun getVenueIdV2() = ""

    override fun getMessageType() = ""

    override fun getMessageBody() = inboxMessageBody

    override fun getMessageButton() = inboxMessageButton

    override fun getAlertMessage() = ""

    override fun getAlertTitle() = ""

    override fun getInboxMessage(): InboxMessage? = null

    /**
     * Read state comes from the shared InboxUtils flag whatever the messageType, so setRead on any
     * instance changes this result for every instance.
     */
    override fun isRead() = InboxUtils.isFavoritesInboxMessageRead()

    override fun getUtcStartDate(): Date? {
        return null
    }

    /**
     * True only for FAVORITES_INBOX. This enum is the only place the type is exposed, because
     * getMessageType returns "".
     */
    fun isFavoriteMessage(): Boolean {
        return MessageType.FAVORITES_INBOX == messageType
    }

    override fun getWebviewTitle() = ""

    override fun getOpenWebViewLink() = ""

    override fun getCustomLink() = ""

    override fun getStartDate() = ""

    override fun getInboxMessageImage(): Uri? = null

    fun setRead(isRead: Boolean) {
        InboxUtils.setFavoritesInboxMessageRead(isRead)
    }

    enum class MessageType {
        FAVORITES_INBOX,
        VISITOR_INBOX
    }
}
