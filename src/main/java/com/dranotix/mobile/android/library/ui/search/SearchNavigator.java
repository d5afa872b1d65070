/*
 * Wraps the search screen's widgets and turns their events into Listener calls. Each text change
 * reports the whole text, the keyboard's search action reports a submit, and a tapped row reports
 * its SearchSuggestion. onSetupView must run before any show method, since it binds the widgets
 * and the adapter they use. The listener may be set before or after, as each event checks it for
 * null. The open methods start other activities from the hosting activity.
 */
package com.dranotix.mobile.android.library.ui.search;

import android.app.SearchManager;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.activity.DiscoverSearchActivity;
import com.dranotix.mobile.android.library.ui.activity.TmActivity;
import com.dranotix.mobile.android.library.ui.mvp.view.TmView;
import com.dranotix.mobile.android.library.util.UniversalWebViewUtils;

import java.util.List;

import timber.log.Timber;

/**
 * View of the search screen (search_layout): the search field, the list of suggestions, a
 * progress bar and the text shown when nothing matches. It tells its Listener what the user
 * types, submits and taps, and opens the pages the presenter asks for: an artist, venue or event
 * page, the search results, and the system dialog that turns location on (request code
 * REQUEST_LOCATION_SETTINGS, answered in SearchActivity.onActivityResult).
 */
public class SearchNavigator extends TmView {

    /**
     * The activity matches the location dialog's result by this value.
     */
    public static final int REQUEST_LOCATION_SETTINGS = 2;

    public interface Listener {
        void onQueryChanged(String query);

        void onQuerySubmitted(String query);

        void onSuggestionClicked(SearchSuggestion suggestion);
    }

    private EditText searchInput;
    private ListView suggestionList;
    private ProgressBar progress;
    private TextView emptyText;
    private ArrayAdapter<SearchSuggestion> adapter;
    private Listener listener;

    public SearchNavigator(TmActivity hostingActivity) {
        super(hostingActivity);
    }

    @Override
    protected void onSetupView(Bundle savedInstanceState) {
        searchInput = findWidgetById(R.id.search_input);
        suggestionList = findWidgetById(R.id.search_suggestions);
        progress = findWidgetById(R.id.search_progress);
        emptyText = findWidgetById(R.id.search_empty);

        // The built-in row shows each item's toString, so a suggestion with a subtitle puts it
        // under the title.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        suggestionList.setAdapter(adapter);
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Events that arrive before a listener is set are dropped.
                if (listener != null) {
                    listener.onSuggestionClicked(adapter.getItem(position));
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Fires after every edit, including paste and clear, with the full current
                    // text rather than the changed part.
                    listener.onQueryChanged(s.toString());
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action counts as a submit; returning false for any other action,
                // or with no listener, lets the editor handle it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                    listener.onQuerySubmitted(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Starts with both progress and empty text hidden until the presenter asks for them.
        showProgress(false);
        emptyText.setVisibility(View.GONE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getQuery() {
        // Empty before onSetupView has bound the field.
        return searchInput == null ? "" : searchInput.getText().toString();
    }

    public void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the suggestions; with none for a typed text, the text saying nothing matched.
     */
    public void showSuggestions(List<SearchSuggestion> suggestions, boolean hasQuery) {
        adapter.clear();
        adapter.addAll(suggestions);
        adapter.notifyDataSetChanged();
        // The empty text shows only for a typed query with no rows. When the presenter clears the
        // list for blank text it passes hasQuery false, so the screen stays blank instead of
        // saying nothing matched.
        emptyText.setVisibility(hasQuery && suggestions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void openArtist(String artistId) {
        activity.startActivity(UniversalWebViewUtils.createArtistIntent(activity, artistId));
    }

    public void openVenue(String venueId) {
        activity.startActivity(UniversalWebViewUtils.createVenueIntent(activity, venueId));
    }

    public void openEvent(String eventId) {
        activity.startActivity(UniversalWebViewUtils.createEdpIntent(activity, eventId));
    }

    public void openSearchResults(String query) {
        Intent intent = new Intent(activity, DiscoverSearchActivity.class);
        intent.setAction(Intent.ACTION_SEARCH);
        // DiscoverSearchActivity receives the query as a standard ACTION_SEARCH intent with the
        // SearchManager.QUERY extra.
        intent.putExtra(SearchManager.QUERY, query);
        activity.startActivity(intent);
    }

    /**
     * Opens the system dialog that turns location on; its answer comes back to the activity.
     */
    public void showLocationSettings(Status status) {
        try {
            // The dialog comes from the Status; its answer arrives in the activity's
            // onActivityResult under REQUEST_LOCATION_SETTINGS.
            status.startResolutionForResult(activity, REQUEST_LOCATION_SETTINGS);
        } catch (IntentSender.SendIntentException e) {
            // If the dialog cannot be sent, the error is only logged, so no result reaches the
            // activity or the presenter.
            Timber.e(e, "location settings dialog could not be opened");
        }
    }
}
