/*
 * Checks that a link set by TextLinker still reaches its listener after garbage collection, when
 * the only reference to that listener is through the TextView's text. A tap on the single span
 * must record the segment and its URI exactly once.
 */
package com.dranotix.mobile.android.library.checkout.util

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextLinkerTest {

    @Test
    fun aTapOnALinkReachesAListenerThatOnlyTheTextHolds() {
        val view = TextView(ApplicationProvider.getApplicationContext())
        val taps = mutableListOf<String>()
        TextLinker.setLinkedText(view, "Read the Terms first", mapOf("Terms" to "https://example.com/terms"),
            object : TextLinker.OnLinkedTextClickListener {
                override fun onLinkedTextClick(textSegment: String, uri: String) {
                    taps += "$textSegment $uri"
                }
            })
        // If only a weak reference held the listener, these collections could clear it and the tap
        // would record nothing.
        repeat(3) { System.gc() }

        val text = view.text as Spanned
        // single() also checks that exactly one clickable span was set for the one mapped segment.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(view)

        assertEquals(listOf("Terms https://example.com/terms"), taps)
    }
}
