/*
 * Backs a filterable text field's dropdown of contact suggestions. The Filter asks the
 * ContactSource for matches to the typed text on the filter's worker thread, then publishes them
 * on the UI thread. There, getView shows each suggestion as its trimmed full name over its email.
 * When the field turns a chosen suggestion into text, convertResultToString records it, so
 * getSelectedSuggestion gives the last suggestion converted, or null before any.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions of the recipient field: the contacts that match the typed text, shown as name over
 * email. The suggestion that the field completes with is kept as the selected one.
 */
public class RecipientSuggestionAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    private final ContactSource source;
    private List<RecipientSuggestion> suggestions = new ArrayList<>();
    /**
     * Written only by convertResultToString and never reset here, so it keeps the last converted
     * suggestion even if the text is edited afterwards.
     */
    private RecipientSuggestion selectedSuggestion;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private Filter filter;

    public RecipientSuggestionAdapter(Context context, ContactSource source) {
        this.inflater = LayoutInflater.from(context);
        this.source = source;
    }

    public RecipientSuggestion getSelectedSuggestion() {
        return selectedSuggestion;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public RecipientSuggestion getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        // The first line uses toString, the first and last name joined and trimmed, so a contact
        // with only a last name shows just that. The email line may be empty, since empty is what
        // RecipientSuggestion keeps for a missing email.
        RecipientSuggestion suggestion = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(suggestion.toString());
        ((TextView) row.findViewById(android.R.id.text2)).setText(suggestion.getEmail());
        return row;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Runs off the UI thread. source.find must return a non-null list, because its
                    // size is read right away.
                    List<RecipientSuggestion> found = source.find(constraint);
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The whole list is replaced; null results or null values turn into an empty
                    // list, so getCount never fails.
                    suggestions = results != null && results.values != null
                            ? (List<RecipientSuggestion>) results.values
                            : new ArrayList<RecipientSuggestion>();
                    // An empty result marks the data invalid rather than just changed; a non-empty
                    // one refreshes the rows.
                    if (suggestions.isEmpty()) {
                        notifyDataSetInvalidated();
                    } else {
                        notifyDataSetChanged();
                    }
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    // called with the suggestion that the field completes with
                    if (resultValue instanceof RecipientSuggestion) {
                        // Example: a suggestion with first name "Jo" and an empty last name is
                        // recorded as selected, and "Jo" becomes the field's text.
                        selectedSuggestion = (RecipientSuggestion) resultValue;
                        return selectedSuggestion.toString();
                    }
                    // Any value that is not a suggestion gets the default conversion and leaves
                    // the selection unchanged.
                    return super.convertResultToString(resultValue);
                }
            };
        }
        return filter;
    }
}
