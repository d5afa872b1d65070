package com.dranotix.mobile.android.library.checkout.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Utility class to help build clickable links into text.
 *
 */
public class TextLinker {

    private TextLinker() {
    }

    /**
     * Creates linked text based on the provided text. The 'view' will be updated with the generated linked-text.
     *
     * @param view     View with "TextView" API to be updated with linked-text. Should not be null.
     * @param fullText Text to create a linked version of. Should not be null or empty.
     * @param linkMap  Map with keys storing the substring to be linked to the value. If not provided (null/empty), the
     *                 'fullText' will be used to populate the text of the 'view' with no changes made by this method.
     * @param listener Listener to notify of linked-text click events, if desired. If provided, clicking each linked-text
     *                 substring will notify this listener with the original text substring and the linked URL.
     */
    public static final void setLinkedText(TextView view, String fullText, Map<String, String> linkMap,
                                           OnLinkedTextClickListener listener) {
        // A null view or empty text leaves the view untouched. A null or empty map sets the plain
        // text and does not install a movement method.
        if (view == null) {
            return;
        } else if (TextUtils.isEmpty(fullText)) {
            return;
        } else if (linkMap == null || linkMap.isEmpty()) {
            view.setText(fullText);
            return;
        }

        // Ranges are found for every key first. Spans are then built from those ranges, so each
        // key's occurrences are located only once.
        Map<String, List<SpanRange>> spans = createSpanRangesOfTextSegments(fullText, linkMap.keySet());
        CharSequence htmlText = createLinkedText(fullText, linkMap, spans, listener);
        setLinkedText(view, htmlText);
    }

    /**
     * Creates a map with key-value pairs matching each key in the provided Collection of 'subtexts' to a list of
     * character 'ranges' (start/end) of where each occurrence of the 'subtext' is within the 'fullText'.
     *
     * @param fullText Full text to scan that contains 'subtexts' that we want to get the character range of.
     * @param subTexts Collection of substrings to get the character location of within the 'fullText'. Should not be
     *                 null or empty.
     * @return Map with keys storing the unique substring from the 'subTexts' with the value being a List containing the
     * character range of each occurrence of the substring. If the 'fullText' or the 'subTexts' is null/empty, then
     * an empty Map will be returned. NOTE: Every substring gets an entry, so zero-occurrence sub-strings are mapped to
     * an empty List.
     */
    private static final Map<String, List<SpanRange>> createSpanRangesOfTextSegments(String fullText,
                                                                                     Collection<String> subTexts) {
        boolean canCreateSpanRanges = !TextUtils.isEmpty(fullText) && subTexts != null && !subTexts.isEmpty();
        if (!canCreateSpanRanges) {
            return new HashMap<String, List<SpanRange>>();
        }

        Map<String, List<SpanRange>> rangeMap = new HashMap<>(subTexts.size());
        for (String subtext : subTexts) {
            // Every key gets a list, even when it never occurs, so the span loop can read
            // rangeMap.get(key) without a null check.
            List<SpanRange> rangeList = new LinkedList<>();
            rangeMap.put(subtext, rangeList);

            int index = 0;
            int beginSearchAt = 0;
            while (index != -1) {
                // The match is exact and case-sensitive, so "terms" does not match "Terms".
                index = fullText.indexOf(subtext, beginSearchAt);
                if (index == -1) {
                    break;
                }

                // end is exclusive. For example, "Terms" found at index 10 gives the range 10..15.
                int end = index + subtext.length();
                rangeList.add(new SpanRange(index, end));
                beginSearchAt = end;
            }
        }
        return rangeMap;
    }

    /**
     * Creates a spannable text that contains clickable links between each 'segment' found in the 'rangeMap' to the
     * URL found in the 'linkMap'.
     *
     * @param fullText Main text source to parse and create linked-text from.
     * @param linkMap  Map that matches each substring from the 'fullText' with a URL to convert to a link.
     * @param rangeMap Map that matches each substring from the 'fullText' with the character ranges of its
     *                 occurrences.
     * @param listener Listener to notify of linked-text click events, if desired. If provided, clicking each linked-text
     *                 substring will notify this listener with the original text substring (key from the 'rangeMap')
     *                 and the linked URL (the value associated with the same key within the 'linkMap').
     * @return the text with a clickable span over each occurrence of each substring.
     */
    private static final SpannableStringBuilder createLinkedText(String fullText, Map<String, String> linkMap,
                                                                 Map<String, List<SpanRange>> rangeMap,
                                                                 OnLinkedTextClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);

        for (String key : rangeMap.keySet()) {
            // The keys come from linkMap's key set, so every key has an entry. The URL value
            // itself may be null and is passed on as it is.
            String url = linkMap.get(key);
            for (SpanRange range : rangeMap.get(key)) {
                // A new span is made for each occurrence. Setting the same span object again on a
                // Spannable moves it, which would leave only the last occurrence clickable.
                ClickableSpan span = new NonUnderlinedClickableSpan(key, url, listener);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
                // link.
                builder.setSpan(span, range.getStart(), range.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Method that actually applies and binds the linked text to the target View.
     *
     * @param view          View to set the linked text on. Should not be null.
     * @param linkedContent Content with linked updates to set into the View. Should not be null.
     */
    private static final void setLinkedText(TextView view, CharSequence linkedContent) {
        // Without LinkMovementMethod, taps are never delivered to ClickableSpan.onClick, and the
        // links would render but not respond.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(linkedContent);
    }

    /**
     * Object that stores the start and end character 'range' between a pair of numbers (int).
     */
    private static final class SpanRange {

        private final int start;
        private final int end;

        /**
         * Stores the start and end character sequence range value between two integers based on the provided integers.
         * The smaller integer is always used as the start value and the larger is used as the end value. The provided
         * 'start' and 'end' values do not assume anything about what range exists within the provided string.
         *
         * @param start Start of the range.
         * @param end   End of the range.
         */
        public SpanRange(int start, int end) {
            // Reversed arguments are swapped, e.g. (15, 10) is stored as start 10, end 15.
            if (end < start) {
                this.start = end;
                this.end = start;
            } else {
                this.start = start;
                this.end = end;
            }
        }

        /**
         * @return the start
         */
        public int getStart() {
            return start;
        }

        /**
         * @return the end
         */
        public int getEnd() {
            return end;
        }
    }

    /**
     * Listener to notify when a linked-text is clicked.
     */
    public static interface OnLinkedTextClickListener {
        /**
         * Notification of a linked-text clicked.
         *
         * @param textSegment Text value that was part of the totalText of the TextView that was clicked. It holds the
         *                    value of the exact textSegment that was added to the TextView as part of the totalText.
         * @param uri         Linked URI that was associated with the textSegment.
         */
        public void onLinkedTextClick(String textSegment, String uri);

    }

    /**
     * Sub-classed ClickableSpan to hide the underline of the text link.
     */
    private static class NonUnderlinedClickableSpan extends ClickableSpan {

        /**
         * The listener is held for as long as the text set on a view, so a listener that nothing
         * else references is still notified of each click.
         */
        private final OnLinkedTextClickListener listener;
        private final String text;
        private final String url;

        NonUnderlinedClickableSpan(String text, String url, OnLinkedTextClickListener listener) {
            this.text = text;
            this.url = url;
            this.listener = listener;
        }

        @Override
        public final void onClick(View view) {
            // No listener means the click is ignored.
            if (listener != null) {
                listener.onLinkedTextClick(text, url);
            } // else - nothing to do.
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            // super applies the link color and underline first, so the underline must be turned
            // off after this call, not before.
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // set to false to remove underline
        }
    }
}
