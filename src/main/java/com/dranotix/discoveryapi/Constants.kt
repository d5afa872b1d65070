/*
 * Declares module-wide constants: bare host names, source identifiers, exact key strings, market
 * display names, five-digit category codes and lowercase language-region tags. Being internal
 * const vals, each is inlined as a literal wherever it is used inside this module and cannot be
 * seen outside it. A changed value therefore takes effect only after the module is recompiled.
 * Constants that share a value, such as the several that hold "id", cannot be told apart at
 * runtime.
 */
package com.dranotix.discoveryapi

internal const val DISCOVER_VIEW = "internal"
/**
 * Holds two comma-separated entries with no spaces, so splitting on ',' yields both entries
 * without any trimming.
 */
internal const val DISCOVER_VISIBILITY = "tmol,harrypotter"
/**
 * DISCOVER_US, DISCOVER_UK and DISCOVER_TAT are hyphenated identifiers, not host names, unlike the
 * _DOMAIN values around them.
 */
internal const val DISCOVER_US = "ticketmaster-us"
internal const val DISCOVER_UK = "ticketmaster-uk"
/**
 * The _DOMAIN values are bare host names with no scheme, leading dot, path or trailing slash, so
 * any URL built from one must supply those parts itself.
 */
internal const val DISCOVER_US_DOMAIN = "dranotix.com"
internal const val DISCOVER_UK_DOMAIN = "ticketmaster.co.uk"
internal const val DISCOVER_CA_DOMAIN = "ticketmaster.ca"
internal const val DISCOVER_DE_DOMAIN = "ticketmaster.de"
internal const val DISCOVER_TAT = "ticketmaster-tat"
internal const val DISCOVER_ES_DOMAIN = "ticketmaster.es"
internal const val DISCOVER_FI_DOMAIN = "ticketmaster.fi"
internal const val DISCOVER_PL_DOMAIN = "ticketmaster.pl"
internal const val DISCOVER_IE_DOMAIN = "ticketmaster.ie"
internal const val DISCOVER_ZA_DOMAIN = "ticketmaster.co.za"
internal const val DISCOVER_SE_DOMAIN = "ticketmaster.se"
internal const val DISCOVER_NO_DOMAIN = "ticketmaster.no"
internal const val DISCOVER_AU_DOMAIN = "dranotix.com.au"
internal const val DISCOVER_AE_DOMAIN = "ticketmaster.ae"
internal const val DISCOVER_DK_DOMAIN = "ticketmaster.dk"
internal const val DISCOVER_CH_DOMAIN = "ticketmaster.ch"
internal const val DISCOVER_CZ_DOMAIN = "ticketmaster.cz"
internal const val DISCOVER_BE_DOMAIN = "ticketmaster.be"
internal const val DISCOVER_MX_DOMAIN = "dranotix.com.mx"
internal const val DISCOVER_AT_DOMAIN = "ticketmaster.at"
internal const val DISCOVER_NL_DOMAIN = "ticketmaster.nl"
internal const val DISCOVER_NZ_DOMAIN = "ticketmaster.co.nz"
internal const val DISCOVERY_EXTENSION = "ticketmaster"
/**
 * From here on, values are case-sensitive key strings kept exactly as written, mixing snake_case
 * and camelCase; a key that differs by one character or letter case is a different key.
 */
internal const val SUB_CHANNEL_ID = "subchannel_id"
internal const val KEYWORD = "keyword"
internal const val LATLONG = "latlong"
internal const val RADIUS = "radius"
internal const val UNIT = "unit"
internal const val STATE_CODE = "stateCode"
internal const val DMA_ID = "dmaId"
internal const val POSTAL_CODE = "postalCode"
internal const val DOMAIN = "domain"
internal const val LOCALE = "locale"
internal const val MARKET_ID = "marketId"
internal const val START_DATE = "startDateTime"
internal const val END_DATE = "endDateTime"
internal const val ONSALE_START = "onsaleStartDateTime"
internal const val ONSALE_END = "onsaleEndDateTime"
internal const val ONSALE_AFTER = "onsaleOnAfterStartDate"
internal const val INCLUDE_TEST = "includeTest"
internal const val INCLUDE_TBA = "includeTBA"
internal const val INCLUDE_TBD = "includeTBD"
internal const val INCLUDE_SPELL_CHECK = "includeSpellcheck"
internal const val COUNTRY_CODE = "countryCode"
internal const val COUNTRY_DIALOG_DISMISSED_KEY = "COUNTRY_DIALOG_DISMISSED_KEY"
internal const val COUNTRY_POINTER_DISMISSED_KEY = "COUNTRY_POINTER_DISMISSED_KEY"
internal const val PREFFERRED_COUNTRY = "preferredCountry"
internal const val SOURCE = "source"
internal const val PAGE_SIZE = "size"
internal const val SORT_BY = "sort"
internal const val VIEW = "view"
internal const val CURRENT_PAGE = "page"
/**
 * Several keys carry an f_ prefix: this one, F_APP, F_APP_VIEW, the ICCP and IGNITE keys except
 * IGNITE_CLIENT_PARAM and IGNITE_GLOBAL_APP_NAME_PARAM, and SHOW_CITIES_IN_APP_HEADER_PARAM. The
 * prefix is part of the stored value.
 */
internal const val ENABLE_GLOBAL_EDP_PARAM = "f_enableGlobalEventPage"
internal const val PLATFORM_PARAMETER = "X-Tmplatform"
internal const val PLATFORM_GLOBAL_VALUE = "global"
internal const val F_APP = "f_app"
internal const val F_APP_VIEW = "f_appview"
internal const val REGION_PARAM = "region"
/**
 * The starting page is 0, not 1; with DEFAULT_PAGE_SIZE of 20, pages 0, 1 and 2 would cover
 * results 1–20, 21–40 and 41–60 if paging counts from this value.
 */
internal const val DEFAULT_STARTING_PAGE = 0
internal const val DEFAULT_PAGE_SIZE = 20
/**
 * Holds one space character, so EMPTY.isEmpty() is false while EMPTY.isBlank() is true.
 */
internal const val EMPTY = " "
/**
 * Path constants end with a slash, so an id appended directly gives a form like artist/<id>;
 * adding another slash would double it.
 */
internal const val ARTIST_PATH = "artist/"
/**
 * ID, ENTITY_ID, VENUE_ID and EVENT_ID all hold "id" and are interchangeable.
 */
internal const val ID = "id"
internal const val DID_PARAM = "did"
internal const val CLIENT_VISIBILITY = "clientVisibility"
internal const val PROMOTER_ID = "promoterId"
internal const val USER_PARAMETER = "user-agent"
internal const val TM_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na"
/**
 * The beta value is the main package value plus ".beta", so a startsWith check against
 * TM_APP_PACKAGE_NAME also matches the beta package.
 */
internal const val TM_BETA_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na.beta"
internal const val TM_DEMO_PACKAGE_NAME = "com.dranotix.purchase"
internal const val PRE_PURCHASE_PREFERENCES = "pre_purchase_preferences"
internal const val CATEGORIES = "CATEGORIES"
internal const val CITIES = "CITIES"
internal const val ENTITY_ID = "id"
internal const val IGNITE_CLIENT_PARAM = "ignite"
internal const val EVENT_PREFERENCE = "TM_FAVORITE_EVENT_IDS"
internal const val IGNITE_GLOBAL_APP_NAME_PARAM = "mobileApplicationName"
internal const val ICCP_CATEGORY_PAGE_PARAM = "f_appCategoryPage"
internal const val IGNITE_GLOBAL_WEB_PARAM = "f_appviewglobal"
internal const val IGNITE_CHECKOUT_PARAM = "f_checkoutSdk"
internal const val IGNITE_GLOBAL_APP_NAME_V2_PARAM = "f_appviewglobal_applicationname"
internal const val HIDE_WEB_COUNTRY_ICON_PARAM = "x-flag-webview-country-picker"
internal const val HIDE_WEB_HEART_ICON_PARAM = "x-flag-app-favorites"
internal const val SHOW_CITIES_IN_APP_HEADER_PARAM = "f_showCitiesInAppHeader"
internal const val BROWSING_MARKET_SELECTION_KEY = "BROWSING_MARKET_SELECTION"

/**
 * The _NAME values are display names. Where an _ID differs, it is the native name followed by an
 * English name in parentheses, as with SE_ID. For AE, ZA, BE and CH both values are equal. CZ_NAME
 * and CZ_ID differ in the case of the R, so matching one against the other's prefix needs
 * ignoreCase.
 */
internal const val DE_NAME = "Deutschland"
internal const val AT_NAME = "Österreich"
internal const val IE_NAME = "Ireland"
internal const val SE_NAME = "Sverige"
internal const val SE_ID = "Sverige (Sweden)"
internal const val CZ_NAME = "Česká Republika"
internal const val CZ_ID = "Česká republika (Czech Republic)"
internal const val NO_ID = "Norge (Norway)"
internal const val NO_NAME = "Norge"
internal const val FI_ID = "Suomi (Finland)"
internal const val FI_NAME = "Suomi"
internal const val DE_ID = "Deutschland (Germany)"
internal const val ES_ID = "España (Spain)"
internal const val ES_NAME = "España"
internal const val MX_NAME = "México"
internal const val PL_ID = "Polska (Poland)"
internal const val PL_NAME = "Polska"
internal const val NL_ID = "Nederland (Netherlands)"
internal const val NL_NAME = "Nederland"
internal const val DK_ID = "Danmark (Denmark)"
internal const val DK_NAME = "Denmark"
internal const val AU_NAME = "Australia"
internal const val NZ_NAME = "New Zealand"
internal const val AE_NAME = "United Arab Emirates"
internal const val AE_ID = "United Arab Emirates"
internal const val ZA_NAME = "South Africa"
internal const val ZA_ID = "South Africa"
internal const val BE_NAME = "Belgium"
internal const val BE_ID = "Belgium"
internal const val CH_NAME = "Switzerland"
internal const val CH_ID = "Switzerland"
internal const val US_NAME = "United States"
internal const val CA_NAME = "Canada"
internal const val UK_NAME = "United Kingdom"
internal const val AT_ID = "Österreich (Austria)"
/**
 * Category codes are kept as decimal strings, so they match string ids directly and must not be
 * compared with Int values.
 */
internal const val SPORTS_CATEGORY = "10004"
internal const val SPORT_FOOTBALL_CATEGORY = "10006"
internal const val SPORT_BASEBALL_CATEGORY = "10007"
internal const val SPORT_BASKETBALL_CATEGORY = "10008"
internal const val SPORT_HOCKEY_CATEGORY = "10009"
internal const val ARTS_THEATER_CATEGORY = "10002"
internal const val CONCERT_CATEGORY = "10001"
internal const val FAMILY_CATEGORY = "10003"
internal const val FESTIVAL_CATEGORY = "10101"
internal const val MISCELLANEOUS_CATEGORY = "10005"
internal const val COMEDY_CATEGORY = "10102"
internal const val RESOURCE = "resource"
internal const val EXTENSIONS = "extensions"

internal const val WILD_CARD = "*"

/**
 * Tags are lowercase language-region pairs joined by a hyphen. To match a java.util.Locale,
 * lowercase its toLanguageTag(): en-US becomes en-us, whereas Locale.toString() gives en_US.
 */
internal const val CA_ES_LANG = "ca-es"
internal const val CS_CZ_LANG = "cs-cz"
internal const val DA_DK_LANG = "da-dk"
internal const val DE_AT_LANG = "de-at"
internal const val DE_CH_LANG = "de-ch"
internal const val DE_DE_LANG = "de-de"
/**
 * EN_LANG carries a region ("en-us"), while EN below holds only the language "en".
 */
internal const val EN_LANG = "en-us"
internal const val EN_UK_LANG = "en-gb"
internal const val EN_CA_LANG = "en-ca"
internal const val EN_IE_LANG = "en-ie"
internal const val EN_NZ_LANG = "en-nz"
internal const val EN_AU_LANG = "en-au"
internal const val EN_AE_LANG = "en-ae"
internal const val EN_ZA_LANG = "en-za"
internal const val ES_ES_LANG = "es-es"
internal const val ES_MX_LANG = "es-mx"
internal const val FI_FI_LANG = "fi-fi"
internal const val FR_BE_LANG = "fr-be"
internal const val FR_CA_LANG = "fr-ca"
internal const val FR_CH_LANG = "fr-ch"
internal const val IT_IT_LANG = "it-it"
internal const val NL_BE_LANG = "nl-be"
internal const val NL_NL_LANG = "nl-nl"
internal const val NO_NO_LANG = "no-no"
internal const val PL_PL_LANG = "pl-pl"
internal const val SV_SE_LANG = "sv-se"


internal const val LANGUAGE_PARAMETER = "language"
/**
 * Like ARTIST_PATH, these path segments end with a slash, ready for an id to be appended.
 */
internal const val EVENT_PATH = "event/"
internal const val VENUE_PATH = "venue/"
internal const val SEARCH_PATH = "search/"
internal const val VENUE_ID = "id"
internal const val UPCOMING_EVENTS_BY = "upcomingEventsBy"
internal const val EN = "en"
internal const val EVENT_ID = "id"
/**
 * Some values drop or change the EXTRA_ prefix, such as "CAME_FROM" and "Force_Enable_Favorites",
 * so use the constant rather than retyping its name.
 */
internal const val EXTRA_CATEGORY_PATH = "EXTRA_CATEGORY_PATH"
internal const val EXTRA_VENUE_ID = "EXTRA_VENUE_ID"
internal const val CLASSIFICATION_ID = "classificationId"
internal const val ATTRACTION_ID = "attractionId"
internal const val EXTRA_ARTIST_ID = "EXTRA_ARTIST_ID"
internal const val EXTRA_CAME_FROM = "CAME_FROM"
internal const val EXTRA_FORCE_ENABLE_FAVORITES = "Force_Enable_Favorites"
internal const val CLASSIFICATION_NAME = "classificationName"
