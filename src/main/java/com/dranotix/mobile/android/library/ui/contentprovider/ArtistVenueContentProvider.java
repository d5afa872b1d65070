/*
 * Answers search-suggestion queries with events that match the typed text, drawn from
 * EventRepository for the user's current market with the start of today as the date. attachInfo
 * records the provider authority and builds a UriMatcher from it. query rejects any selection,
 * arguments or sort order, matches the URI, and for suggestion paths hands the last path segment
 * to searchSuggestions, which fills a MatrixCursor with one row per usable event. Insert, update
 * and delete throw UnsupportedOperationException, and shortcut paths return null.
 */
package com.dranotix.mobile.android.library.ui.contentprovider;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.text.format.Time;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;

import java.util.Date;
import java.util.List;

import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.ws.EventRepository;
import com.dranotix.mobile.android.library.R;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.Event;

/**
 * Read-only provider of search suggestions for events matching a query.
 */
public class ArtistVenueContentProvider extends ContentProvider {

    /**
     * These are static, so every instance of this provider shares the matcher and authority, and
     * each attachInfo call replaces them.
     */
    private static UriMatcher uriMatcher;
    private static String authority;

    /**
     * This is the column order of every suggestion row, and buildSuggestionRow must list its
     * values in the same order.
     */
    private static final String[] suggestionColumns = {BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA,
            SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA};

    /**
     * The suggestion query path and the shortcut path are registered, each with or without one
     * trailing segment. Any other URI gets NO_MATCH and query rejects it.
     */
    private static UriMatcher buildUriMatcher(String authority) {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT, QUERY_SHORTCUT);
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", QUERY_SHORTCUT);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    /**
     * These are the match codes handed to addURI; both differ from UriMatcher.NO_MATCH, which is
     * -1.
     */
    private static final int SEARCH_SUGGEST = 0;
    private static final int QUERY_SHORTCUT = 1;

    /**
     * The string resource holds the authority name that getUriMatcher passes to
     * resolveContentProvider.
     */
    public String getSearchLabel() {
        return getContext().getString(R.string.search_authority);
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        authority = info.authority;
        Logger2.log("attachInfo(): Context , ProviderInfo  = " + context + ", " + info);
        // The matcher is built here so that query matches against the authority this instance was
        // registered under.
        uriMatcher = buildUriMatcher(authority);
    }

    /**
     * Falls back to looking the provider up by authority when attachInfo has not set the matcher.
     * Any exception, including one from a null ProviderInfo, is logged and leaves the matcher
     * null.
     */
    private UriMatcher getUriMatcher() {
        if (uriMatcher == null) {
            PackageManager pm = getContext().getPackageManager();
            ProviderInfo pi = null;
            try {
                pi = pm.resolveContentProvider(getSearchLabel(), 0);
                Logger2.logError("ArtistVenueContentProvider() authority , " + pi.authority);
                uriMatcher = buildUriMatcher(pi.authority);
            } catch (Exception e) {
                Logger2.logError("onCreate() unable to find content provider, " + e);
                e.printStackTrace();
            }
        }
        return uriMatcher;
    }
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Only the URI carries the query, so a non-empty selection, any selection argument or a
        // sort order ends the call with IllegalArgumentException before matching.
        if (!TextUtils.isEmpty(selection)) {
            throw new IllegalArgumentException("selection not allowed for " + uri);
        }

        if (selectionArgs != null && selectionArgs.length != 0) {
            throw new IllegalArgumentException("selectionArgs not allowed for " + uri);
        }

        if (!TextUtils.isEmpty(sortOrder)) {
            throw new IllegalArgumentException("sortOrder not allowed for " + uri);
        }

        int match = getUriMatcher().match(uri);
        switch (match) {
            case SEARCH_SUGGEST:
                String query = null;
                // For a URI ending in search_suggest_query/rock there are two segments and the
                // query is rock; with the bare path the query stays null.
                if (uri.getPathSegments().size() > 1) {
                    query = uri.getLastPathSegment().toLowerCase();
                }
                return searchSuggestions(query, projection);
            case QUERY_SHORTCUT:
                query = null;
                if (uri.getPathSegments().size() > 1) {
                    // Unlike the suggestion branch, the shortcut segment keeps its case.
                    query = uri.getLastPathSegment();
                }
                return queryShortcut(query, projection);
        }
        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    private Cursor searchSuggestions(String query, String[] projection) {

        // A null query searches with the empty string, but the cursor then stays empty because of
        // the length check below.
        String qry = "";
        if (query != null) {
            qry = query.toLowerCase();
        }
        // Clearing the time fields makes the date passed to searchEvents midnight of today in the
        // device's time zone.
        Time now = new Time();
        now.setToNow();
        now.hour = 0;
        now.minute = 0;
        now.second = 0;
        Date date = new Date(now.toMillis(false));
        // Concatenation turns the stored market id into the string that searchEvents takes.
        String currentMarketId = "" + UserPreference.getCurrentMarketId(getContext());
        final List<Event> events = EventRepository.getInstance().getDataSource().searchEvents(qry, currentMarketId, date);
        // The projection argument is not applied, so the cursor always carries the five
        // suggestionColumns.
        final MatrixCursor cursor = new MatrixCursor(suggestionColumns);

        // Rows are added only when the query is at least as long as the search_min_query_length
        // resource. Shorter queries return an empty cursor even though the search above has
        // already run.
        if (query != null && !("".equalsIgnoreCase(query)) && query.length() >= SharedToolkit.getApplicationContext().getResources().getInteger(R.integer.search_min_query_length)) {
            if (events.size() == 0) {
                // An empty result still yields one placeholder row, with id -1 and -1 as both
                // intent values.
                cursor.addRow(buildSuggestionRow(-1L, "No Result", "", "-1", "-1"));
            } else {
                long suggestionId = 0L;
                for (Event event : events) {
                    // The counter advances before the blank-id check, so skipped events leave
                    // gaps: if the first of two events lacks a tap id, the only row has id 2.
                    suggestionId++;
                    // An event needs both an id and a tap id, which become the intent data and the
                    // intent extra data of its row.
                    if (!StringUtils.isBlank(event.getId()) && !StringUtils.isBlank(event.getTapId())) {
                        cursor.addRow(buildSuggestionRow(suggestionId, event.getTitle(), event.getVenue().getVenueName(), event.getTapId(), event.getId()));
                    }
                }
            }
        }

        return cursor;
    }

    private Object[] buildSuggestionRow(long id, String artistName, String venueName, String eventTapId, String eventId) {
        return new Object[]{
                id,
                artistName,
                venueName,
                eventTapId,
                eventId
        };
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * The shortcut branch of query returns this null, so shortcut lookups get no cursor.
     */
    private Cursor queryShortcut(String query, String[] projection) {
        return null;
    }
}
