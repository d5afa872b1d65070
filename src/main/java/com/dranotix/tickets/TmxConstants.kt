/*
 * Holds the shared keys, file names, date formatters, status strings, URL parameter names, cookie
 * names and domain lists used across the tickets code, grouped by feature in nested objects. Most
 * entries are compile-time constants that callers read directly. The var members are mutable
 * process-wide state, and every caller reading them sees whatever value was last assigned.
 */
package com.dranotix.tickets

import java.time.format.DateTimeFormatter

object TmxConstants {

  const val TMX_ALERT_MESSAGE_BARCODE_SHOWN_BEFORE = "alert_message_barcode_shown_before"
  const val LOGIN_LANDING_PAGE_NAME_AND_VERSION = "LOGIN_LANDING_PAGE_NAME_AND_VERSION"

  /**
   * ISO_DATE_TIME accepts an optional offset and zone id when parsing, so both local and zoned
   * date-time strings parse with this one formatter.
   */
  val DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME
  /**
   * ISO_LOCAL_DATE covers only year-month-day, and ISO_LOCAL_TIME below makes seconds and the
   * fraction optional.
   */
  val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
  val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME
  const val PSDK_CACHE_FOLDER = "presence_sdk_cache"
  /**
   * The file names in Global already end with this extension.
   */
  const val SERIALIZED_FILE_EXTENSION = ".ser"

  /**
   * These flags are plain vars on a singleton and start as false; one assignment changes the value
   * for every reader in the process.
   */
  var sForceFlashSeats: Boolean = false
  var sForceUps: Boolean = false
  var sForceTmApp: Boolean = false

  const val PSDK_SHARED_TRANSER_POPUP_NEED_TO_SHOW = "psdk_shared_transfer_popup_need_to_show"
  const val PSDK_SHARED_PREFERENCES_FILE = "psdk_shared_preferences_file"

  /**
   * This is a bare host name with no scheme or port, and it is a var so it can be replaced at
   * runtime.
   */
  var sNtpHost: String = "pool.ntp.org"

  object Global {
    const val VOUCHERS_FOR_BARCODE_VIEW_FILE_NAME =
      "presence_sdk_vouchers_for_barcode_view.ser"
    const val TICKETS_FOR_BARCODE_VIEW_FILE_NAME =
      "presence_sdk_tickets_for_barcode_view.ser"
    const val TICKETS_STORE_FOR_RESELL_FLOW_FILE_NAME =
      "presence_sdk_tickets_store_for_resell_flow.ser"
  }

  object Events {
    const val SHOULD_USE_DEPENDENT_MESSAGE = "should_use_dependent_message"
    /**
     * The trailing brackets follow the array-style query convention, where the key repeats once
     * per value, as in eventIds[]=a&eventIds[]=b.
     */
    const val TICKETS_URL_PARAM_EVENT_IDS = "eventIds[]"
    const val TICKETS_URL_PARAM_TAPORDER_IDS = "tapOrderIds[]"
    const val TICKETS_URL_TAP_EVENT_IDS = "tapEventIds[]"
    const val TICKETS_URL_PARAM_NFC_CAPABLE_DEVICE = "nfcCapableDevice"
    /**
     * Unlike its const neighbours this name is a var, so it can be reassigned at runtime.
     */
    var EVENTLIST_SER_FILENAME: String = "TmxEventList.ser"

    object EventStatus {
      const val POSTPONED = "POSTPONED"
      const val CANCELLED = "CANCELLED"
      const val RESCHEDULED = "RESCHEDULED"
      const val NEWDATE = "NEWDATE"
    }
  }

  object Transfer {
    const val TM_BULK_TRANSFER_ENABLED = "bulk_transfer_enabled"
    /**
     * This literal is a Double, so an equality check against it needs a Double operand, because
     * Kotlin rejects == between Int and Double.
     */
    const val TRANSFER_DISABLED_ON_SERVER = 33.0

    /**
     * The detail statuses are lower-case single words, while the TRANSFER_STATUS values are
     * upper-case with a space. Because == on strings is case-sensitive, the two pairs cannot stand
     * in for each other.
     */
    const val DETAIL_STATUS_PENDING = "pending"
    const val DETAIL_STATUS_COMPLETE = "complete"

    const val TRANSFER_STATUS_PENDING = "TRANSFER PENDING"
    const val TRANSFER_STATUS_COMPLETE = "TRANSFER COMPLETE"

    const val STATUS_AVAILABLE = "AVAILABLE"

    object Params {
      const val ENCODED_ORDER_ID = "encodedOrderId"
      const val EVENT_ID = "eventId"
      const val EVENT_CODE = "eventCode"
      const val STREAMING_EVENT = "streamingEvent"
      const val ORDER_ID = "orderId"
    }
  }

  object Resale {
    const val POSTING_STATUS_AVAILABLE = "AVAILABLE"
    /**
     * The space in this value must match exactly, since "NOT AVAILABLE" and "NOT_AVAILABLE"
     * compare unequal.
     */
    const val POSTING_STATUS_NOT_AVAILABLE = "NOT AVAILABLE"
    const val POSTING_STATUS_POSTED = "POSTED"
    const val POSTING_DISABLED_ON_SERVER = 32.0
  }

  object FragmentResult {
    const val RESET_EVENT_FRAGMENT = "reset_event_fragment"
    const val SHOW_ERROR_FRAGMENT = "show_error_fragment"
    const val LOGOUT_REQUEST_KEY = "logout_start_login"
  }

  object HostSeatUpgrades {
    const val HOST_UPGRADE_ELIGIBLE = "ELIGIBLE"
  }

  object Tickets {
    const val TICKET_DELIVERY_PICKUP_INFO = "BOXOFFICE"
    const val TICKET_DELIVERY_UNKNOWN = "UNKNOWN"
    const val TICKET_DELIVERY_NONE = "NONE"
    const val TICKET_DELIVERY_MAIL = "MAIL"
    const val TICKET_DELIVERY_CREDIT_CARD = "CREDITCARD"
    const val TICKET_DELIVERY_PRINT_AT_HOME = "PRINTER"
    const val TICKET_DELIVERY_TYPE_UPS = "UPS"
    const val TICKET_DELIVERY_TYPE_FLASH_SEAT = "FLASH"
    const val TICKET_DELIVERY_TYPE_SUPERBOWL = "WILLCALL"
    const val TICKET_DELIVERY_TYPE_THIRD_PARTY = "THIRDPARTY"
    const val TICKET_DELIVERY_TYPE_PARKWHIZ = "PARKWHIZ"
    const val TICKET_DELIVERY_STATUS_DELAYED = "DELAYED"
    const val TICKET_DELIVERY_TYPE_MOBILE_TRANSFER = "MOBILE_TRANSFER"
    const val TICKET_TYPE_UPSELL = "UPSELL"
    /**
     * This is a full message text, so a match needs the exact wording and case.
     */
    const val POSTING_VERIFICATION_ERROR = "customer need to link account"
    const val RENDER_STATUS_AVAILABLE = "AVAILABLE"
    const val RENDER_STATUS_NOT_AVAILABLE = "NOT AVAILABLE"
    const val SAVE_TO_ANDROID_PAY_URL = "https://pay.google.com/gp/v/save/"

    const val UPS_DEFAULT_URL = "http://wwwapps.ups.com/"
    const val SELECTED_EVENT_KEY = "selected_event"
    const val TICKET_INFOS = "ticket_infos"
    const val TICKET_INFO_POSITION_KEY = "ticket_position"
    const val EVENT_TICKETS = "event_tickets"
    const val TICKET_TO_SELECT = "ticket_to_select"

    const val IS_TICKETS_LOADING = "is_loading"
    const val IS_TICKETS_LOADING_ACTION = "is_loading_action"
    const val FILTER_SUPERBOWL_ONLY_KEY = "filter_for_superbowl_only"
    const val TICKET_DISPLAY_FROM_START = "ticket_display_from_start"
    const val TICKET_INFO_OBJECT_KEY = "ticket_info_object_key"
    const val TICKET_DETAILS_DIALOG_FRAGMENT_TAG = "ticket_details_dialog"
    /**
     * This value ends with a hyphen, so an identifier appended to it needs no extra separator.
     */
    const val COP_ORDER_PREFIX = "cop-order-"

    const val EXTRA_JUMPTOEVENT_ID_TYPE: String = "JUMPTOEVENT_id_type"
    const val EXTRA_JUMPTOEVENT_SEARCH_STRING: String = "JUMPTOEVENT_search_string"
    const val EXTRA_JUMPTOEVENT_ACTION_TYPE: String = "JUMPTOEVENT_action_type"
    const val JUMPTOEVENT_INTENT_ACTION = "android.intent.action.VIEW_EVENT"

    object ThirdPartyTickets {
      const val FLASH_SEATS_APP_SIGNATURE = "com.flashseats.v2"
      /**
       * This URL ends with "id=" and is only complete once a package name is appended.
       */
      const val MARKET_URL = "https://play.google.com/store/apps/details?id="
      const val THIRD_PARTY_PRIMARY_EMAIL = "thirdPartyPrimaryEmail"
      const val THIRD_PARTY_PRIMARY_WILL_CALL = "thirdPartyPrimaryWillCall"
      const val THIRD_PARTY_BARCODE_CONSTANT = "thirdPartyPrimaryUrl"
      const val THIRD_PARTY_CONTACT_US_URL =
        "https://help.dranotix.com/hc/en-us/articles/9605825450129-How-to-Contact-Us"

      object OrderStatus {
        const val TICKET_NOTIFICATION = "TICKET_NOTIFICATION"
        /**
         * Unlike its string siblings this constant is an Int.
         */
        const val DELIVERY_DATE_DIFF_HOURS = 72
        const val CONFIRMED = "CONFIRMED"
        const val COMPLETED = "COMPLETED"
        const val FAILED = "FAILED"
        const val REFUNDED = "REFUNDED"

        const val TICKET_NOTIFICATION_CONTACT_US_URL =
          "http://www.dranotix.com/h/customer-service.html?tm_link=help_nav_4_contact"
        const val TICKET_NOTIFICATION_FAN_SUPPORT_US =
          "https://help.dranotix.com/s/article/How-do-I-contact-Customer-Service?language=en_US"
        const val TICKET_NOTIFICATION_CONTACT_FUN_SUPPORT_US =
          "https://help.dranotix.com/s/article/How-do-I-contact-Customer-Service?language=en_US"
        const val TICKET_NOTIFICATION_HELP_CENTER_US =
          "https://help.dranotix.com/s/article/resale"
        /**
         * The CA entries mirror the US entries above with different targets.
         */
        const val TICKET_NOTIFICATION_FAN_SUPPORT_CA =
          "https://help.ticketmaster.ca/s/article/How-do-I-contact-Customer-Service?language=fr"
        const val TICKET_NOTIFICATION_CONTACT_FUN_SUPPORT_CA =
          "https://www.google.com/url?q=https://www.ticketmaster.ca/h/customer-service.html?tm_link%3Dhelp_nav_4_contact&sa=D&ust=1551305892589000&usg=AFQjCNF9bb_4MEXKyxj41S5LCjLS0Yq-8g"
        const val TICKET_NOTIFICATION_HELP_CENTER_CA =
          "https://help.ticketmaster.ca/s/article/resale?language=FR"
      }
    }
  }

  object Safetix {
    const val SAFETIX_URL_DEVICE_KEY_ID = "deviceKeyId"
    const val SAFETIX_URL_DEVICE_KEY_SIGNATURE = "deviceKeySignature"
  }

  object AuthDomainCaches {
    /**
     * Two separate cookie names are kept, one plain and one prefixed.
     */
    const val COOKIE_NAME = "SOTC"
    const val ARCHTICS_COOKIE_NAME = "amsotc"

    /**
     * The leading dot makes cookie domain matching cover the domain and all of its subdomains.
     */
    const val UK_DOMAIN = ".ticketmaster.co.uk"
    const val IE_DOMAIN = ".ticketmaster.ie"
    const val NA_DOMAIN = ".dranotix.com"
    const val AU_DOMAIN = ".dranotix.com.au"
    /**
     * This list references NA_DOMAIN, so a change to that constant flows into this list and into
     * ALL_DOMAINS.
     */
    val NORTH_AMERICA_DOMAINS = listOf(
      NA_DOMAIN, ".ticketmaster.ca", ".dranotix.com.mx"
    )
    /**
     * The second entry has the same value as IE_DOMAIN but is written as a literal, so changing
     * IE_DOMAIN alone does not change this list.
     */
    val EUROPE_UK_DOMAINS = listOf(UK_DOMAIN, ".ticketmaster.ie")
    val ASIA_PACIFIC_DOMAINS = listOf(AU_DOMAIN, ".ticketmaster.co.nz", ".ticketmaster.ae")
    val MICROFLEX_DOMAINS = listOf(
      ".ticketmaster.at",
      ".ticketmaster.pl",
      ".ticketmaster.no",
      ".ticketmaster.fi",
      ".ticketmaster.be",
      ".ticketmaster.cz",
      ".ticketmaster.se",
      ".ticketmaster.co.za",
      ".ticketmaster.es",
      ".ticketmaster.de",
      ".ticketmaster.nl",
      ".ticketmaster.ch",
      ".ticketmaster.dk"
    )
    /**
     * Object properties initialise top to bottom, so the four lists must stay above this line, or
     * they would still be null when read here. The result is a new list in region order with 3 + 2
     * + 3 + 13 = 21 entries, built once when the object initialises.
     */
    val ALL_DOMAINS = NORTH_AMERICA_DOMAINS + EUROPE_UK_DOMAINS + ASIA_PACIFIC_DOMAINS + MICROFLEX_DOMAINS
  }

  object Contracts {
    /**
     * These are plain Int codes; code comparing against them must use these constants.
     */
    const val RESET_EVENTS = 4
    const val GO_BACK_MY_EVENTS = 5
  }

  object AccountDetails {
    /**
     * HTTP header names compare case-insensitively, but their values do not.
     */
    const val HEADER_KEY_MEMBER_ID = "Member-Id"
    const val HEADER_KEY_ACCEPT = "Accept"
    const val HEADER_KEY_ACCEPT_LANGUAGE = "Accept-Language"
    /**
     * The version lives inside the vendor media type, so the version a response uses depends on
     * this Accept value.
     */
    const val HEADER_VALUE_ACCEPT = "application/vnd.amgr.v1.2+json"
  }
}
