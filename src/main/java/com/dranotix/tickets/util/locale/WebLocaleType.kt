package com.dranotix.tickets.util.locale

/**
 * The web storefront (by its country) whose pages and cookies a web flow uses. Canada's
 * storefront is [FR]; [NONE] is a locale of no storefront.
 */
enum class WebLocaleType {
    US, FR, UK, IE, NZ, AU, MX, SV, AT, PL, NO, FI, BE, CZ, ZA, ES, DE, AE, NL, CH, DK, NONE;
}
