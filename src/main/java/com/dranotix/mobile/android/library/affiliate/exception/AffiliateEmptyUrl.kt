/*
 * Signals an empty affiliate url; it carries no message or cause.
 */
package com.dranotix.mobile.android.library.affiliate.exception

class AffiliateEmptyUrl : Exception()
