/*
 * Keeps a newest-first history of up to five location searches in static state and saves it as one
 * semicolon-delimited preference string. The first read or upsert loads that string into a
 * FiniteStack through lazyInit. Each upsert pushes the entry and then rewrites the whole string
 * from the stack. Clearing empties the stack if it is loaded and stores an empty string. Pushing
 * an entry the stack already contains by equals moves it to the top instead of adding a copy.
 */
package com.dranotix.mobile.android.library.location;

import com.obrenor.app.model.LocationSearch;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class LocationSearchHelper {
    /**
     * Null until lazyInit runs; the top of the stack is the newest entry.
     */
    private static FiniteStack<LocationSearch> history;
    private static int SIZE = 5;

    public static List<LocationSearch> getAllLocationSearch() {
        lazyInit();
        return history.asList();
    }

    public static void upsertLocationSearch(LocationSearch locationSearch) {

        if(locationSearch == null) return;

        lazyInit();

        // FiniteStack will check if this already exists
        history.push(locationSearch);

        // Writes entries in asList order, newest first, as eight fields that each end in a
        // semicolon. A null string field is appended as the text null, which handleNullString
        // restores on load.
        StringBuilder builder = new StringBuilder();
        for(LocationSearch location: history.asList()) {
            builder.append(location.getCity());
            builder.append(";");
            builder.append(location.getState());
            builder.append(";");
            builder.append(location.getCountry());
            builder.append(";");
            builder.append(location.getCountryCode());
            builder.append(";");
            builder.append(location.getLatitude());
            builder.append(";");
            builder.append(location.getLongitude());
            builder.append(";");
            builder.append(location.getMarketId());
            builder.append(";");
            builder.append(location.getMarketName());
            builder.append(";");
        }

        MemberPreference.setLocationSearchHistory(SharedToolkit.getApplicationContext(), builder.toString());
    }

    public static void clearLocationSearchHistory() {
        if(history != null) {
            history.clear();
        }
        MemberPreference.setLocationSearchHistory(SharedToolkit.getApplicationContext(), "");
    }

    private static void lazyInit() {
        if(history == null) {
            history = new FiniteStack<>(SIZE);

            String delimitedHistory = MemberPreference.getLocationSearchHistory(SharedToolkit.getApplicationContext());
            // split keeps trailing empty tokens, so two saved entries give 17 tokens, the last one
            // empty. An empty string gives one empty token.
            String[] historyArray = delimitedHistory.split(";", -1);

            List<LocationSearch> locations = new ArrayList<>(SIZE);
            // size is greater than 1, when is is 1 we have an empty array
            if(historyArray.length > 1) {
                // Reads only whole groups of eight tokens. With 17 tokens the groups start at 0
                // and 8, and the loop stops at 16 because 24 exceeds 17, so the trailing empty
                // token is skipped.
                for(int index = 0; index + 8 <= historyArray.length; ) {
                    LocationSearch locationSearch = new LocationSearch();
                    locationSearch.setCity(handleNullString(historyArray[index++]));
                    locationSearch.setState(handleNullString(historyArray[index++]));
                    locationSearch.setCountry(handleNullString(historyArray[index++]));
                    locationSearch.setCountryCode(handleNullString(historyArray[index++]));
                    locationSearch.setLatitude(Double.valueOf(historyArray[index++]));
                    locationSearch.setLongitude(Double.valueOf(historyArray[index++]));
                    locationSearch.setMarketId(Integer.valueOf(historyArray[index++]));
                    locationSearch.setMarketName(handleNullString(historyArray[index++]));
                    locations.add(locationSearch);
                }
                // locations are stored oldest to newest on the finite stack
                Collections.reverse(locations);
                for(LocationSearch locationSearch: locations) {
                    history.push(locationSearch);
                }
            }
        }
    }

    /**
     * Turns the literal text null back into null and keeps any other text, including an empty one.
     */
    private static String handleNullString(String input) {
        return "null".equals(input) ? null : input;
    }

    /**
     * Returns the text after the first comma and space, so "Austin, TX" gives "TX". Null or
     * comma-free input gives an empty string.
     */
    private static String getStateFromLocalizedName(String name) {
        if(name != null && name.contains(",") && name.indexOf(", ") + 2 <= name.length()) {
            return name.substring(name.indexOf(", ") + 2);
        }
        return "";
    }

    /**
     * Returns the text before the first comma, so "Austin, TX" gives "Austin". Null or comma-free
     * input gives an empty string.
     */
    private static String getLocalityFromLocalizedName(String name) {
        if(name != null && name.contains(",")) {
            return name.substring(0, name.indexOf(','));
        }
        return "";
    }

    /**
     * A Stack capped at limit items: when it is full, a new item evicts the bottom item at index
     * 0, the oldest.
     */
    private static class FiniteStack<E> extends Stack<E> {

        private final int limit;

        public FiniteStack(int limit) {
            this.limit = limit;
        }

        @Override
        public E push(E item) {

            // Removing the existing copy first leaves the size below the limit, so eviction is
            // needed only for items that are new.
            if(super.contains(item)){
                super.remove(item);
            } else if (super.size() == limit) {
                super.remove(0);
            }

            return super.push(item);
        }

        /**
         * Returns a copy ordered top to bottom, newest first, so changing the list leaves the
         * stack as it is.
         */
        public synchronized List<E> asList() {
            ArrayList<E> copy = new ArrayList<>(this);
            Collections.reverse(copy);
            return copy;
        }
    }
}
