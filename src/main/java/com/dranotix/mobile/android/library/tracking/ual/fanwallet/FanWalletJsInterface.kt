/*
 * Declares an empty class with no members or behavior.
 */
package com.dranotix.mobile.android.library.tracking.ual.fanwallet

class FanWalletJsInterface
