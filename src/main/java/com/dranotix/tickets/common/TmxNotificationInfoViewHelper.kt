package com.dranotix.tickets.common

/**
 * Reads the links out of a backend text with HTML links (<a href="url">text</a>), one at a time:
 * the first link's URL and text, and the text with that link's markup taken out.
 */
class TmxNotificationInfoViewHelper {

    /** The href of the first link, or null when there is none. */
    fun getUrlFromDynamicString(text: String): String? =
        LINK.find(text)?.groupValues?.get(1)

    /** The text shown for the first link, or null when there is none. */
    fun getMessageLink(text: String): String? =
        LINK.find(text)?.groupValues?.get(2)

    /**
     * [text] with its first link replaced by [linkText] (the link's own text when null). A link
     * tag that is not closed is dropped up to its end, so each call removes one tag.
     */
    fun removeHtmlFromDynamicString(text: String, linkText: String?): String {
        LINK.find(text)?.let { match ->
            return text.replaceRange(match.range, linkText ?: match.groupValues[2])
        }
        val start = text.indexOf("<a")
        if (start < 0) return text
        val end = text.indexOf('>', start).takeIf { it >= 0 } ?: (text.length - 1)
        return text.removeRange(start, end + 1)
    }

    private companion object {
        val LINK = Regex("<a\\s[^>]*href\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>(.*?)</a>", RegexOption.IGNORE_CASE)
    }
}
