package com.dranotix.mobile.android.contentprovider;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.Html;

import androidx.annotation.NonNull;

import com.obrenor.app.model.SearchSuggestion;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.app.ws.WSInterface;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.AndroidLibToolkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Lightweight Content Provider that returns JUST what you need for search suggestions.
 */

public class LightSearchSuggestProvider extends SearchRecentSuggestionsProvider {

    /**
     * Must match the provider authority declared in the manifest, and any SearchRecentSuggestions
     * built for this provider must use the same authority and MODE.
     */
    public final static String AUTHORITY = "com.dranotix.mobile.android.na.LightSearchSuggestProvider";
    /**
     * The 2-lines flag means each saved recent query carries a second line of text as well as the
     * query.
     */
    public final static int MODE = DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES;

    /**
     * This is the minimum number of characters required for a search to be executed.
     */
    private static final int MAGIC_NUMBER_THREE = 3;

    /**
     * These columns are expected by the SearchManager to correctly parse returned suggestions.
     */
    private final static String[] COLUMNS = {
            "_id",
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
            SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
    };

    /**
     * Create a new LightSearchSuggestProvider, and configure it to use this application's
     * authority, which is stored in {@link #AUTHORITY}.
     */
    public LightSearchSuggestProvider() {
        Timber.d("LightSearchSuggestProvider constructor..");
        // The base class needs this call before any query reaches it, so it stays in the
        // constructor.
        setupSuggestions(AUTHORITY, MODE);
    }

    /**
     * Query suggestions that match with the selected query.
     *
     * @param uri           The full URI being queried
     * @param columnNames   ignored
     * @param selection     ignored
     * @param queryStrings  Selection arguments; the first one holds the typed query
     * @param orderBy       ignored
     * @return returns this matrix cursor filled with search results.
     */
    @Override
    public Cursor query(Uri uri, String[] columnNames, String selection, String[] queryStrings, String orderBy) {
        // Assumes at least one selection argument. A null or empty array throws here, before the
        // length check runs.
        final String query = queryStrings[0];
        Timber.d("LightSearchSuggestProvider query(), query=" + query);
        // Under three characters no lookup is made and null is returned rather than an empty
        // cursor. For example, "ab" returns null and "abc" triggers a lookup.
        if (query == null || query.length() < MAGIC_NUMBER_THREE) {
            return null;
        }

        // Ids start at 0 and follow list order, so _id is unique only within one returned cursor.
        int id = 0;
        MatrixCursor cursor = new MatrixCursor(COLUMNS);

        // Any exception while fetching or building rows is logged and swallowed. Rows added before
        // it stay in the returned cursor.
        try {
            List<SearchSuggestion> suggestions = getSuggestions(query);
            // A null list means suggestions are disabled or the call failed. Both give null, not
            // an empty cursor.
            if (suggestions == null) return null;

            for (SearchSuggestion suggestion : suggestions) {
                Object[] row = createRow(Integer.valueOf(id), suggestion);
                cursor.addRow(row);
                id++;
            }
        } catch (Exception e) {
            Timber.e("Failed to lookup" + e);
        }

        return cursor;
    }

    /**
     * Get a suggestion from the manager.
     *
     * @param query     Char query that is returning the suggestions
     * @return list of search suggestions
     */
    protected List<SearchSuggestion> getSuggestions(String query) {
        Timber.d("LightSearchSuggestProvider getSuggestions(), query=" + query);
        List<SearchSuggestion> searchSuggestionList = null;
        // The same id selects both the web service and the API call below, so the two must stay in
        // step.
        WSInterface service = AndroidLibToolkit.getInstance().getDataManager().getWebService(102);
        Map<ParameterKey, Object> parameters = new HashMap<>();

        // When the setting disables suggestions no call is made and the result stays null.
        if (!AppPreference.isSearchSuggestDisabled(SharedToolkit.getApplicationContext())) {
            parameters.put(ParameterKey.SEARCH_FILTER, query);
            try {
                @SuppressWarnings("unchecked")
                List<SearchSuggestion> searchSuggests = (List<SearchSuggestion>) service.makeAPICall(102, parameters).get();
                searchSuggestionList = searchSuggests;
            } catch (Exception e) {
                // A failed call is logged and leaves the result null, which the caller treats the
                // same as disabled.
                Timber.d("LightSearchSuggestProvider getSuggestions(), exception while getting suggestions from server:" + e.getMessage());
            }
        } else {
            Timber.d("LightSearchSuggestProvider disabled through app settings");
        }

        return searchSuggestionList;
    }

    /**
     * This content provider does not provide write access.
     *
     * @param uri           ignored
     * @param contentValues ignored
     * @return ignored
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        // Any insert throws, including one made through SearchRecentSuggestions for this
        // authority, so recent queries are never stored here.
        throw new UnsupportedOperationException();
    }

    /**
     * This content provider does not provide write access.
     *
     * @param uri           ignored
     * @param selection     ignored
     * @param selectionArgs ignored
     * @return ignored
     */
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * This content provider does not provide update access.
     *
     * @param uri           ignored
     * @param values        ignored
     * @param selection     ignored
     * @param selectionArgs ignored
     * @return ignored
     */
    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * Fill one row from the matrix cursor with a search suggestion object
     * @param id        ID of the suggestion
     * @param suggestion    Suggestion object with data to display
     * @return array of objects to add to a matrix cursor
     */
    private Object[] createRow(Integer id, SearchSuggestion suggestion) {
        Timber.d("LightSearchSuggestProvider createRow(), id=" + id);
        // Values must follow the order of COLUMNS: _id, text 1, text 2, intent action, intent
        // extra data.
        return new Object[]{
                id,                                         //_id
                Html.fromHtml(spannableStringFromHighlight(suggestion.getSuggestionString())),                          // text 1
                suggestion.getSuggestSubtitleString(),      // text 2
                Intent.ACTION_VIEW,                // action
                suggestion.getName()          //data
        };
    }

    /**
     * Turns the strong tags of the suggestion text into B tags.
     * @param highlight HTML tag with form[spannable] text format from server
     */
    private String spannableStringFromHighlight(String highlight) {
        // Suggestions arrive in the format <strong>Hamilton, ON</strong>
        String html = highlight.replaceAll("<(/?)strong>", "<$1B>");
        // For example, <strong>Hamilton, ON</strong> becomes <B>Hamilton, ON</B>, which
        // Html.fromHtml renders in bold. A null suggestion string throws, and query catches it.
        return html;
    }

}
