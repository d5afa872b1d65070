package com.dranotix.mobile.android.library.retail.events

/**
 * Has no fields; every instance is alike and only its type matters.
 */
class RefreshRetail
