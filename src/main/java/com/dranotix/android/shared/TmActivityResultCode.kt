/*
 * Groups the integer codes that activities exchange when one starts another for a result and later
 * reads back what it returned. The codes fall into four bands: result codes in the 3xx and 4xx
 * ranges, six-digit result codes, request codes from 201 to 224, and cart request codes from 402
 * to 416. A request code comes back unchanged as the request code, while a result code is whatever
 * the started activity set. So a number may appear in two bands as long as each caller compares it
 * against the right one. Every member is a const val, so its value is copied into callers when
 * they are compiled, and changing a number means rebuilding every module that reads it.
 */
package com.dranotix.android.shared

// region App

object TmActivityResultCode {
    // application code
    const val RESULT_CODE_OK = 301
    const val RESULT_CODE_FAIL = 302
    const val RESULT_CODE_CANCEL = 303
    const val RESULT_CODE_TIMER_EXPIRED = 304
    const val RESULT_CODE_PURCHASE_SUCCESSFUL = 305
    const val RESULT_CODE_PURCHASE_FAIL = 306
    const val RESULT_CODE_BACK = 307
    const val RESULT_CODE_SHOW_EXIT_DIALOG = 308
    const val RESULT_CODE_LOCATION_CHANGED = 309
    const val RESULT_CODE_RELAUNCH = 310
    const val RESULT_REFRESH_CAPTCHA = 311
    const val RESULT_CATEGORY_UPDATE = 312
    const val RESULT_NO_CATEGORY_UPDATE = 313
    const val RESULT_BAD_PROMO_CODE = 314
    const val RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED = 316
    /**
     * Values 415, 416 and 417 in this band also appear as cart request codes or as the sign-in
     * back code below. They should be compared only against the returned result code, never
     * against the request code.
     */
    const val RESULT_CODE_USER_LEFT_CART = 415
    const val RESULT_CODE_PAYMENT_REJECTED = 416
    const val RESULT_CODE_PAYMENT_REMOVED = 417
    const val RESULT_CODE_ERROR = 418
    const val RESULT_CODE_ORDER_REMEDIATION = 419
    const val RESULT_CODE_CART_EXPIRED = 420
    const val RESULT_CODE_INVALID_MEMBER = 421
    const val RESULT_CODE_GO_TO_PAYMENT_OPTIONS = 422
    // shares its value with RESULT_CODE_PAYMENT_REMOVED
    const val RESULT_CODE_SIGN_IN_BACK_CODE = 417

    /**
     * These six-digit values sit well apart from the 3xx and 4xx result codes above, so they
     * cannot be confused with them.
     */
    const val RESULT_CODE_INVALID_RESALE_INVENTORY_QUANTITY = 110016
    const val RESULT_CODE_OFFLINE_MY_ORDERS = 110098
    const val RESULT_CODE_RESALE_INVENTORY_ALREADY_PURCHASED = 110099
    // activities with result code
    const val ACTIVITY_CODE_OFFER_CARD_CHECKOUT = 201
    /**
     * Request codes run from 201 to 224 with 222 left unassigned, so a new screen can take 222 or
     * 225 without clashing here.
     */
    const val ACTIVITY_CODE_NO_TICKETS_REQUEST_CODE = 202
    const val ACTIVITY_CODE_ORDER_DETAIL = 203
    const val ACTIVITY_CODE_HOME_ACTIVITY = 204
    const val ACTIVITY_CODE_CHECKOUT_PROGRESS = 205
    const val ACTIVITY_CODE_CAPTCHA_ACTIVITY = 206
    const val ACTIVITY_CODE_SIGN_UP_TAB_ACTIVITY = 207
    const val ACTIVITY_CODE_SIGN_IN_TAB_ACTIVITY = 208
    const val ACTIVITY_CODE_SIGN_UP_ACTIVITY = 209
    const val ACTIVITY_CODE_SIGN_IN_ACTIVITY = 210
    const val ACTIVITY_CODE_FAVORITE_ARTIST_ACTIVITY = 211
    const val ACTIVITY_CODE_NOTIFICATION_ACTIVITY = 212
    const val ACTIVITY_CODE_LOCATION_ACTIVITY = 213
    const val ACTIVITY_CODE_SETTINGS_ACTIVITY = 214
    const val ACTIVITY_CODE_SEARCH_ACTIVITY = 215
    const val ACTIVITY_CODE_CATEGORY_SELECTOR_ACTIVITY = 216
    const val ACTIVITY_CODE_NO_CONNECTIVITY_ACTIVITY = 217
    const val ACTIVITY_CODE_NO_DELIVERY_OPTIONS_REQUEST_CODE = 218
    const val ACTIVITY_CODE_SET_NEW_PASSWORD_ACTIVITY = 219
    const val ACTIVITY_CODE_ISM_CHECKOUT = 220
    const val ACTIVITY_CODE_WEBVIEW = 221
    const val ACTIVITY_CODE_SIGN_IN_VF = 223
    const val ACTIVITY_CODE_CCP_CHECKOUT = 224


    /**
     * This has the same value, 422, as RESULT_CODE_GO_TO_PAYMENT_OPTIONS, so a check against one
     * of them matches the other too.
     */
    const val ACTIVITY_CODE_SIGN_IN_SUCCESS = 422

    /**
     * Cart request codes span 402 to 416 in no particular order. The date picker code at the end
     * takes 409, so a new cart code must also avoid that number.
     */
    const val CART_ACTIVITY_CODE_PAYMENT_OPTION = 407
    const val CART_ACTIVITY_CODE_INSURANCE = 412
    const val CART_ACTIVITY_CODE_CLAWBACK_OPTION = 415
    const val CART_ACTIVITY_CODE_CIN_VALIDATION = 402
    const val CART_ACTIVITY_CODE_LISTINGS_FILTER = 413
    const val CART_ACTIVITY_CODE_TICKET_DETAILS = 404
    const val CART_ACTIVITY_CODE_CHECKOUT_PROGRESS = 410
    const val CART_ACTIVITY_CODE_DELIVERY_OPTION = 405
    const val CART_ACTIVITY_CODE_SEATING_CHART_OPTION = 406
    const val CART_ACTIVITY_CODE_RESALE_CHECKOUT_PROGRESS = 414
    const val CART_ACTIVITY_CODE_NEW_CREDIT_CARD = 408

    const val CART_ACTIVITY_CODE_UPSELL = 411
    const val CART_ACTIVITY_CODE_UPSELL_PICKER = 416
    const val CART_ACTIVITY_CODE_PURCHASE_PROGRESS = 403
    const val ACTIVITY_CODE_DATE_PICKER_ACTIVITY = 409
}
// endregion
