package com.dranotix.mobile.android.library.ui.search;

/**
 * One row of the search screen's list: an artist, venue or event that matches the typed text,
 * with the id that opens its page.
 */
public class SearchSuggestion {

    public enum Type { ARTIST, VENUE, EVENT }

    private final Type type;
    private final String id;
    private final String title;
    private final String subtitle;

    public SearchSuggestion(Type type, String id, String title, String subtitle) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public Type getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The row's text: the title, and the subtitle on a second line when there is one.
     */
    @Override
    public String toString() {
        return subtitle == null || subtitle.isEmpty() ? title : title + "\n" + subtitle;
    }
}
