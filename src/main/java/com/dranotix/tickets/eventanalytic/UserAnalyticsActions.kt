/*
 * Defines two string-backed enums. Action names the screens shown and the user actions that can be
 * reported, and ActionData names the keys under which details go with them. Each constant carries
 * its wire string in actionName or actionDataName, and code that writes or compares values should
 * use those strings, not the constant names.
 */
package com.dranotix.tickets.eventanalytic

/**
 * Action names and action data keys for user analytics events.
 */
class UserAnalyticsActions {
    /**
     * Every actionName shares the same dotted prefix ending in ".action.", followed by a suffix.
     * The suffix follows no single pattern: some keep the constant's ACTION_ prefix and some drop
     * it, so the string cannot be derived from the constant name.
     */
    enum class Action(val actionName: String) {
        /**
         * Entries from here through TICKETDETAILSSCREENSHOWED report that a screen was displayed.
         * Their suffix is the constant name without ACTION_.
         */
        ACTION_MYTICKETSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSCREENSHOWED"),
        ACTION_MANAGETICKETSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.MANAGETICKETSCREENSHOWED"),
        ACTION_ADDPAYMENTINFOSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.ADDPAYMENTINFOSCREENSHOWED"),
        ACTION_REVIEWPOSTINGSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.REVIEWPOSTINGSCREENSHOWED"),
        ACTION_POSTINGCONFIRMATIONSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.POSTINGCONFIRMATIONSCREENSHOWED"),
        ACTION_CANCELPOSTINGSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.CANCELPOSTINGSCREENSHOWED"),
        ACTION_CANCELPOSTINGCONFIRMSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.CANCELPOSTINGCONFIRMSCREENSHOWED"),
        ACTION_MYTICKETBARCODESCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.MYTICKETBARCODESCREENSHOWED"),
        ACTION_TICKETDETAILSSCREENSHOWED("com.dranotix.presencesdk.eventanalytic.action.TICKETDETAILSSCREENSHOWED"),
        /**
         * The federated-login, game-day, wallet and health-check entries use the full constant
         * name as the suffix, ACTION_ included.
         */
        ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_SHOWED("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_SHOWED"),
        ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_DISMISSED("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_DISMISSED"),
        ACTION_FED_LOGIN_SCREEN_DISMISSED_AFTER_SUCCESS_LOGIN_NO_LINK("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_SCREEN_DISMISSED_AFTER_SUCCESS_LOGIN_NO_LINK"),
        ACTION_FED_LOGIN_LINK_ACCOUNTS_BUTTON_PRESSED("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_BUTTON_PRESSED"),
        ACTION_FED_LOGIN_NO_THANKS_BUTTON_PRESSED("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_NO_THANKS_BUTTON_PRESSED"),
        ACTION_GAME_DAY_MODAL_SHOWED("com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_MODAL_SHOWED"),
        ACTION_GAME_DAY_FLOW_ACCEPTED("com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_FLOW_ACCEPTED"),
        ACTION_GAME_DAY_FLOW_REJECTED("com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_FLOW_REJECTED"),
        ACTION_ADD_TO_WALLET_INITIATE("com.dranotix.presencesdk.eventanalytic.action.ACTION_ADD_TO_WALLET_INITIATE"),
        ACTION_HEALTH_CHECK_MORE_INFO_CLICK("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK"),
        ACTION_HEALTH_CHECK_LEARN_MORE_CLICK("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK"),
        ACTION_HEALTH_CHECK_GOT_IT_CLICK("com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_GOT_IT_CLICK"),
        /**
         * The suffix MYTICKETSHELP drops both ACTION_ and the constant's inner underscores.
         */
        ACTION_MY_TICKETS_HELP("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP"),
        /**
         * The transfer, resale and share entries use the constant name without ACTION_ as the
         * suffix.
         */
        ACTION_TRANSFERINITIATED("com.dranotix.presencesdk.eventanalytic.action.TRANSFERINITIATED"),
        ACTION_TRANSFERCANCELLED("com.dranotix.presencesdk.eventanalytic.action.TRANSFERCANCELLED"),
        ACTION_TRANSFERACCEPTED("com.dranotix.presencesdk.eventanalytic.action.TRANSFERACCEPTED"),
        ACTION_RESALECANCELLED("com.dranotix.presencesdk.eventanalytic.action.RESALECANCELLED"),
        ACTION_SHARE_TRANSFER("com.dranotix.presencesdk.eventanalytic.action.SHARE_TRANSFER")
    }

    /**
     * Keys are snake_case strings that do not always match the lower-cased constant name. For
     * example, EVENT_ARTIST_NAME maps to artist_name and VENUE_ID maps to venu_id, so always read
     * actionDataName.
     */
    enum class ActionData(val actionDataName: String) {
        EVENT_ID("event_id"),
        MODULE_ID("module_id"),
        EVENT_NAME("event_name"),
        EVENT_DATE("event_date"),
        EVENT_IMAGE_URL("event_image_url"),
        EVENT_ORDER_ID("event_order_id"),
        VENUE_NAME("venue_name"),
        VENUE_ID("venu_id"),
        CURRENT_TICKET_COUNT("current_ticket_count"),
        EVENT_ARTIST_NAME("artist_name"),
        EVENT_ARTIST_ID("artist_id"),
        /**
         * The transfer and resale keys cover ticket count, face value or price, and serializable
         * ticket data for an initiation, plus posting or transfer ids for updates and
         * cancellations.
         */
        INITIATE_TRANSFER_TICKET_COUNT("initiate_transfer_ticket_count"),
        INITIATE_TRANSFER_TICKET_FACEVALUE("initiate_transfer_ticket_facevalue"),
        INITIATE_TRANSFER_TICKET_SERIALIZABLE("initiate_transfer_ticket_serializable"),
        CANCEL_TRANSFER_ID("cancel_transfer_id"),
        CANCEL_TRANSFER_ORDER_ID("cancel_transfer_order_id"),
        INITIATE_RESALE_TICKET_COUNT("initiate_resale_ticket_count"),
        INITIATE_RESALE_PRICE("initiate_resale_price"),
        INITIATE_RESALE_TICKET_SERIALIZABLE("initiate_resale_ticket_serializable"),
        UPDATE_RESALE_PRICE("update_resale_price"),
        UPDATE_RESALE_POSTING_ID("update_resale_posting_id"),
        RESALE_BUYER_FEES("resale_buyer_fees"),
        RESALE_ORIGINAL_FACE_VALUE("resale_original_face_value"),
        RESALE_SELLER_PAYOUT("resale_seller_payout"),
        RESALE_SELLER_FEES("resale_seller_fees"),
        CANCEL_RESALE_POSTING_ID("cancel_resale_posting_id"),
        /**
         * The final keys cover the tickets module, the event orders, and the host app's name and
         * package.
         */
        TM_TICKETS_MODULE("tm_tickets_module"),
        EVENT_ORDERS("event_orders"),
        APP_NAME("app_name"),
        PACKAGE_NAME("package_name")
    }
}
