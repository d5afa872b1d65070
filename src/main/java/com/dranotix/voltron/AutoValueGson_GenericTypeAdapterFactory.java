/*
 * Gson factory that hands each of the four search-suggestion types its own typeAdapter(gson).
 * Matching uses isAssignableFrom, so subclasses of these types also match, and the first check
 * that matches wins. For any other type it returns null, which makes Gson try its next factory.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.SearchSuggestionsAttractionData;
import com.dranotix.voltron.datamodel.SearchSuggestionsData;
import com.dranotix.voltron.datamodel.SearchSuggestionsEventData;
import com.dranotix.voltron.datamodel.SearchSuggestionsVenueData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class AutoValueGson_GenericTypeAdapterFactory extends GenericTypeAdapterFactory {
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    if (SearchSuggestionsData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SearchSuggestionsData.typeAdapter(gson);
    }
    if (SearchSuggestionsEventData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SearchSuggestionsEventData.typeAdapter(gson);
    }
    if (SearchSuggestionsVenueData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SearchSuggestionsVenueData.typeAdapter(gson);
    }
    if (SearchSuggestionsAttractionData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SearchSuggestionsAttractionData.typeAdapter(gson);
    }
    return null;
  }
}
