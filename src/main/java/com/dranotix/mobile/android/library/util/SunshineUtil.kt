/*
 * Opens and prepares live chat conversations for a ticket order through the Smooch SDK. A caller
 * runs loadConversation first. If the SDK was marked initialized in preferences, it stores the
 * order id and builds a metadata map from member preferences and the event's tickets. It then
 * lists existing conversations and reuses the one whose orderNumber metadata matches, or creates a
 * new one named after the order. Results reach the caller only through the success and failure
 * callbacks, which run from SDK callbacks, and startConversationActivity then opens the chat
 * screen for a conversation id, by default the active one held by LiveChatFactory.
 */
package com.dranotix.mobile.android.library.util

import android.content.Context
import com.google.gson.Gson
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.livechat.mapper.LiveChatMetaDataMapper
import com.dranotix.mobile.android.library.ui.activity.TMConversationActivity
import com.dranotix.tickets.event_tickets.PSDKEventTicket
import com.dranotix.tickets.eventlist.PSDKEvent
import io.smooch.core.Message
import io.smooch.core.Smooch
import io.smooch.ui.ConversationActivity
import timber.log.Timber

class SunshineUtil {
    companion object {

        /**
         * Set by loadConversation and read by createConversation to title a new conversation; it
         * stays null until the first successful load.
         */
        private var orderNumber: String? = null
        /**
         * Read from AppPreference once, when the companion is first used, and never reassigned
         * here, so a later change to the preference is not seen by loadConversation.
         */
        private var isSmoochInitialized =
            AppPreference.isSmoochInitialized(SharedToolkit.getApplicationContext())

        /**
         * Each load replaces it with a new map, so a map already given to a callback or lookup is
         * not changed by a later load.
         */
        private var customProperties: MutableMap<String, Any> = HashMap()

        fun startConversationActivity(
            context: Context,
            conversationID: String? = LiveChatFactory.liveChatUnreadCountHolder.activeConversationId
        ) {

            // The builder puts the conversation id into the intent, and setClass then points that
            // intent at TMConversationActivity without dropping those extras.
            val activity =
                ConversationActivity.builder().withConversationId(conversationID).intent(context)
                    .setClass(context, TMConversationActivity::class.java)
            context.startActivity(activity)
        }

        fun loadConversation(
            orderId: String,
            event: PSDKEvent,
            ticketList: List<PSDKEventTicket>?,
            onLoadConversation: ((String, Map<String, Any>) -> Unit)?,
            failureHandler: ((String) -> Unit)?
        ) {

            if (isSmoochInitialized) {

                // Stored before the lookup because createConversation reads it later, from inside
                // the list callback, to name a new conversation.
                orderNumber = orderId

                addSmoochMetaData(orderId, event, ticketList)
                findOrCreateConversation(onLoadConversation, failureHandler)

            } else {
                // No SDK call is made in this branch, and the caller learns of it only through
                // failureHandler.
                failureHandler?.invoke("SDK Failed To Initialize")
                Timber.e("SunShine SDK did not initialize correctly")
            }
        }

        private fun addSmoochMetaData(
            orderId: String,
            event: PSDKEvent,
            ticketList: List<PSDKEventTicket>?,
        ) {

            val memberFirstName =
                MemberPreference.getMemberFirstName(SharedToolkit.getApplicationContext())
            val memberLLastName =
                MemberPreference.getMemberLastName(SharedToolkit.getApplicationContext())
            val memberEmailAddress =
                MemberPreference.getDecryptedMemberEmail(SharedToolkit.getApplicationContext())


            val metaDataMapper = LiveChatMetaDataMapper()
            // A null ticket list is passed as an empty list so the mapper always receives one.
            val metaData = metaDataMapper.map(
                orderId,
                event,
                ticketList = ticketList ?: emptyList(),
                SharedToolkit.isInternationalBuild()
            )
            val metaDataMap = metaDataMapper.toMap(
                memberFirstName,
                memberLLastName,
                memberEmailAddress,
                metaData
            )

            // A new map keeps keys from a previous order out of this order's metadata.
            customProperties = HashMap<String, Any>(metaDataMap)



            Timber.i("*******************************")
            Timber.i("Live Chat MetaData")
            Timber.i("*******************************")

            // Only the keys are logged here, and below only the JSON length, so no metadata values
            // are written to the log.
            customProperties.forEach {
                Timber.i(it.key)
            }

            Timber.i("*******************************")
            Timber.i("*******************************")

            val gson = Gson()
            val json = gson.toJson(customProperties)

            Timber.i("json length -> ${json.length}")
        }

        /**
         * This method extracts the print eligibility for a given event ticket.(e.g. "ELIGIBLE")
         */
        private fun getPrintEligibility(printStatus: String?): String {
            // The comparison is exact and case-sensitive, so null, "eligible" or any other text
            // gives "notEligible".
            return if (printStatus == "ELIGIBLE") "eligible" else "notEligible"
        }

        /**
         * This method extracts the transfer eligibility for a given event ticket(e.g. "NOT AVAILABLE")
         */
        private fun getTransferEligibility(transferStatus: String?): String {
            // Only the exact text "NOT AVAILABLE" gives "off"; null or any other value gives "on".
            return if (transferStatus == "NOT AVAILABLE") "off" else "on"
        }

        /**
         * This method extracts the delivery method from a list of ticket methods.
         * If there are more than 1 delivery method, it returns a comma separated string.
         */
        private fun getDeliveryMethod(ticketList: List<PSDKEventTicket>): String {

            // The set drops duplicates and keeps first-seen order: tickets with methods [A, B] and
            // [B] give "A,B", a single method gives "A", and none gives "N/A".
            val mUniqueMethods = mutableSetOf<String>()
            // Tickets whose delivery type is null or "unknown" are skipped even when they list
            // methods, and null entries inside a methods list are ignored.
            ticketList.filter { ticket ->
                ticket.delivery?.deliveryType != null && ticket.delivery?.deliveryType != "unknown"
            }.forEach {
                it.delivery?.methods?.let { methods ->
                    for (value in methods) {
                        if (value != null) {
                            mUniqueMethods.add(value)
                        }
                    }
                }
            }

            return when {
                mUniqueMethods.isEmpty() -> "N/A"
                mUniqueMethods.size > 1 -> mUniqueMethods.joinToString(",")
                else -> mUniqueMethods.first().toString()
            }
        }

        /**
         * This method extracts the purchase date from a list of tickets.
         * It can return multiple purchase dates.
         * If there are more than 1 purchase date, it returns a comma separated string.
         */
        private fun getPurchaseDate(
            ticketList: List<PSDKEventTicket>,
            orderNumber: String?
        ): String {

            val mUniqueDates = mutableSetOf<String>()
            // Only tickets of the given order are counted; a null order number matches tickets
            // whose mOrderId is also null.
            ticketList.filter { it.mOrderId == orderNumber }
                .map { it.mPurchaseDate ?: "" }
                .forEach {
                    mUniqueDates.add(it)
                }

            return if (mUniqueDates.isEmpty()) "N/A" else mUniqueDates.joinToString(",")
        }

        private fun getTicketDeliveryType(type: String?): String {
            // Case-sensitive, so null and every type other than "TICKET" or "UPSELL" give an empty
            // string.
            return when (type) {
                "TICKET", "UPSELL" -> "standard"
                else -> ""
            }

        }

        /**
         * This method extracts the order source for a given order.(e.g. intlTicketExchange)
         */
        private fun getOrderSource(orderSource: String?): String {
            // Only the exact value "INTL_TICKET_EXCHANGE" is recognised; null and anything else
            // give "unspecified".
            return if (orderSource == "INTL_TICKET_EXCHANGE") "intlTicketExchange" else "unspecified"
        }

        private fun createConversation(
            onLoadConversation: ((String, Map<String, Any>) -> Unit)?,
            failureHandler: ((String) -> Unit)?
        ) {
            Timber.i("Creating conversation")
            // Reads customProperties at the moment this runs, so when called from the list
            // callback it sees whatever the latest load set, not the map captured in
            // findOrCreateConversation.
            val properties = customProperties

            // With no stored order number the format step is skipped and the conversation is
            // created with a null name.
            val conversationName = orderNumber?.let {
                String.format(
                    SharedToolkit.getApplicationContext()
                        .getString(R.string.tm_order_number_chat_header),
                    it
                )
            }

            Smooch.createConversation(
                conversationName,
                null,
                null,
                null,
                null,
                properties
            ) { response ->

                if (response.status == 201) {
                    Timber.i("Response status: ${response.status} conversation created")

                    // Only status 201 counts as success. The current conversation then gets a
                    // hidden "Start Chat" message before the caller receives its id, and if the
                    // conversation or its id is null, neither callback runs.
                    Smooch.getConversation()?.let { conversation ->

                        conversation.sendMessage(Message("Start Chat", null, mapOf("isHidden" to true)))
                        conversation.id?.let { conversationId ->
                            onLoadConversation?.invoke(conversationId, properties)
                        }
                    }

                } else {
                    Timber.e("Response status: ${response.status} conversation not created. App not found")
                    // Any status other than 201 is reported to the caller as "Chat Creation".
                    failureHandler?.invoke("Chat Creation")

                }
            }
        }

        /**
         * Reuses the conversation whose metadata matches the current order number,
         * otherwise creates a new one.
         */
        private fun findOrCreateConversation(
            onLoadConversation: ((String, Map<String, Any>) -> Unit)?,
            failureHandler: ((String) -> Unit)?
        ) {

            // Captured before the asynchronous call so the match and the success callback use the
            // metadata of the load that started this lookup.
            val properties = customProperties
            Smooch.getConversationsList { response ->

                var conversationId: String? = null

                // A null data list and a list with no match both lead to creating a conversation.
                // If the properties lack an orderNumber key, the first conversation without one,
                // or with null metadata, matches, because null equals null.
                response.data?.let { data ->
                    val conversation = data.firstOrNull { conversation ->
                        conversation.metadata?.get("orderNumber") == properties["orderNumber"]
                    }

                    conversationId = conversation?.id

                    if (conversationId != null) {
                        Timber.i("Loading Conversation For: $conversationId")
                        conversationId?.let { onLoadConversation?.invoke(it, properties) }

                    } else {
                        createConversation(onLoadConversation, failureHandler)
                    }
                } ?: createConversation(onLoadConversation, failureHandler)
            }
        }
    }
}
