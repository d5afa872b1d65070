/*
 * Reads a WebView's back/forward history to pick an index to return to, or writes that history to
 * the log. Each helper takes a nullable WebView and works on a copy of its history. The lookup
 * helpers return -1 when the view is null or no suitable entry exists.
 */
package com.dranotix.mobile.android.library.iccp

import android.webkit.WebBackForwardList
import android.webkit.WebView

import com.dranotix.android.shared.util.ICCPUrl
import com.dranotix.android.shared.util.SmartUrl

import timber.log.Timber

object ICCPWebViewUtils {

    /**
     * Walks back from the entry before the current one and returns the first index whose URL
     * parses as an ICCPUrl, belongs to the ICCP application and is a user, upcoming or past
     * events, or transfer or sell orders page. For example, with the current index at 4 and
     * matches at 1 and 3, it returns 3. Entries that fail to parse are skipped, and the current
     * URL must parse too.
     */
    fun getPreviousMyEvents(webView: WebView?): Int {
        webView?.let {
            val history = webView.copyBackForwardList()
            val currentIndex: Int = history.currentIndex
            val url: SmartUrl? = try {
                ICCPUrl(history.getItemAtIndex(currentIndex).url)
            } catch (e: Exception) {
                null
            }

            url?.run {
                (currentIndex - 1 downTo 0)
                    .forEach { i ->
                        val previousUrl = try {
                            ICCPUrl(history.getItemAtIndex(i).url)
                        } catch (e: Exception) {
                            return@forEach
                        }
                        if ((previousUrl.isICCPUser
                                        || previousUrl.isMyEventsUpcoming
                                        || previousUrl.isMyEventsPast
                                        || previousUrl.isMyOrdersTransfer
                                        || previousUrl.isMyOrdersSell)
                                && previousUrl.isICCPApplication) {
                            // This is a non-local return from getPreviousMyEvents, which the
                            // inline forEach permits.
                            return i
                        }
                    }
            }
        }

        return -1
    }

    fun getPrevious(webView: WebView?): Int {
        webView?.let {
            val history = webView.copyBackForwardList()
            val currentIndex: Int = history.currentIndex

            val url: SmartUrl? = try {
                ICCPUrl(history.getItemAtIndex(currentIndex).url)
            } catch (e: Exception) {
                null
            }

            // For example, a current index of 0 gives -1 and an index of 2 gives 1, provided the
            // current URL parses as an ICCPUrl.
            if (url != null && currentIndex - 1 >= 0) {
                return currentIndex - 1
            }

        }

        return -1
    }

    /**
     * Logs the entries newest first with 1-based positions, each line prefixed with the 1-based
     * current index.
     */
    fun logWebHistory(webView: WebView?) {
        webView?.let {
            val history = webView.copyBackForwardList()
            val max = history.size
            val currentIndex: Int = history.currentIndex

            if (max == 0) {
                Timber.d("WebView history - (%d/%d) Empty", currentIndex + 1, max)
            }

            (max - 1 downTo 0)
                    .forEach { i ->
                        Timber.d("WebView history - (%d)(%d/%d) %s", currentIndex + 1, i + 1, max, history.getItemAtIndex(i).url)
                    }
        }
    }

}
