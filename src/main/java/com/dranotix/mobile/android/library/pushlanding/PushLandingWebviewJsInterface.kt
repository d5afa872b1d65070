/*
 * Holds a PushLandingWebviewListener and exposes it as a public read-only property.
 */
package com.dranotix.mobile.android.library.pushlanding

class PushLandingWebviewJsInterface(val listener: PushLandingWebviewListener)
