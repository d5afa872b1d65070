package com.obrenor.app.model;

import java.io.Serializable;

/**
 * One entry of the search suggest answer: the suggestion text (its matched part in strong tags),
 * a subtitle line under it, and the plain name that is searched for when it is picked.
 */
public class SearchSuggestion implements Serializable {

    private String name;
    private String suggestionString;
    private String suggestSubtitleString;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuggestionString() {
        return suggestionString;
    }

    public void setSuggestionString(String suggestionString) {
        this.suggestionString = suggestionString;
    }

    public String getSuggestSubtitleString() {
        return suggestSubtitleString;
    }

    public void setSuggestSubtitleString(String suggestSubtitleString) {
        this.suggestSubtitleString = suggestSubtitleString;
    }

    @Override
    public String toString() {
        return "SearchSuggestion{" + name + "}";
    }
}
