/*
 * Holds the one shared record of what the discover screen is searching or filtering by. That
 * record is a typed query or a picked suggestion, a date range, and comma-joined category ids.
 * Each setter stores its values and raises a flag in an EnumSet, and the is... queries read only
 * those flags, so a flag can be on while its value is null or empty. setCategoryFilters wipes
 * every search and filter before storing categories, while setDateFilters and the query setters
 * add to what is already there.
 */
package com.dranotix.mobile.android.library.util;

import com.obrenor.app.model.SearchSuggestion;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryMap;

import java.text.SimpleDateFormat;
import java.util.EnumSet;
import java.util.TimeZone;

public class DiscoverSearchFilterUtils
{
    /**
     * Created on the first call to getSingletonInstance and then shared by every caller; no lock
     * guards that first creation.
     */
    private static DiscoverSearchFilterUtils instance;
    private SearchSuggestion searchSuggestion;
    private String filterStartDate = null;
    private String filterEndDate = null;
    private String filterCategories = null;
    private String filterSubCategories = null;
    private String searchQuery = null;

    /**
     * Which kinds of search or filter are active. It is created on first use by getResultStates,
     * so code reads it through that method and not through the field.
     */
    private EnumSet<DiscoverySearchType> resultStates;

    private DiscoverSearchFilterUtils()
    {

    }//end constructor

    private enum DiscoverySearchType
    {
        FILTERED_BY_DATE,
        FILTER_BY_CATEGORY,
        SEARCH_QUERY,
        SEARCH_QUERY_FROM_SUGGESTION
    }//end Search type

    /**
     * Returns the same instance on every call after the first.
     */
    public static DiscoverSearchFilterUtils getSingletonInstance()
    {
        if (null == instance)
        {
            instance = new DiscoverSearchFilterUtils();
        }//end if

        return (instance);
    }//end getSingletonInstance

    private EnumSet<DiscoverySearchType> getResultStates()
    {
        if (null == resultStates)
        {
            resultStates = EnumSet.noneOf(DiscoverySearchType.class);
        }//end if

        return (resultStates);
    }//end getResultStates

    /**
     * Splits the selected categories into main ids (parent id -1) and sub ids, each joined with
     * commas in map order. Example: selected 3 (parent -1), 7 (parent 3) and 9 (parent -1) give
     * "3,9" and "7". With nothing selected both become empty strings rather than null, and the
     * category flag still ends up on.
     */
    public void setCategoryFilters( CategoryMap map )
    {
        // Runs first, so any query, suggestion and date range are dropped; the category flag is
        // raised again just after this clear.
        clearAllSearchAndFilters();
        this.setResultsFilteredCategory(true);
        StringBuilder mainCatSb = new StringBuilder();
        StringBuilder subCatSb = new StringBuilder();

        for (int i = 0; i < map.size(); i++)
        {
            Category category = map.getCategoryByIndex(i);

            if (category.getParentId() == -1 && category.isSelected())
            {
                // The comma goes only between ids, never at the start or end.
                if (mainCatSb.length() > 0)
                {
                    mainCatSb.append(",");
                }
                mainCatSb.append(category.getId());
            }
            else if (category.isSelected())
            {
                if (subCatSb.length() > 0)
                {
                    subCatSb.append(",");
                }
                subCatSb.append(category.getId());
            }//end if

        }//end for loop

        filterCategories = mainCatSb.toString();
        filterSubCategories = subCatSb.toString();
    }//end setCategoryFilters

    public String getFilterCategories()
    {
        return filterCategories;
    }

    public String getFilterSubCategories()
    {
        return filterSubCategories;
    }

    /**
     * Formats epoch milliseconds as UTC text, e.g. 86400000 gives "1970-01-02T00:00:00Z". A zero
     * bound is skipped and keeps whatever value was stored before, yet the date flag is set even
     * when both are zero. Null arguments fail when unboxed for the zero check.
     */
    public void setDateFilters( Long start, Long end )
    {
        // The Z is a literal letter in the pattern; the GMT zone set next is what makes the output
        // UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));

        if (start != 0)
        {
            filterStartDate = format.format(start);
        }//end if

        if (end != 0)
        {
            filterEndDate = format.format(end);
        }//end if

        this.setResultsFilteredDate(true);
    }//end setDateFilters

    /**
     * Only the flag changes; strings stored by setCategoryFilters stay as they were either way.
     */
    public void setResultsFilteredCategory( boolean set )
    {
        if (!getResultStates().contains(DiscoverySearchType.FILTER_BY_CATEGORY) && set)
        {
            getResultStates().add(DiscoverySearchType.FILTER_BY_CATEGORY);
        }
        else if (!set && getResultStates().contains(DiscoverySearchType.FILTER_BY_CATEGORY))
        {
            getResultStates().remove(DiscoverySearchType.FILTER_BY_CATEGORY);
        }//end if
    }//end setResultsFilteredCategory

    /**
     * Only the flag changes; the start and end strings stay as they were.
     */
    public void setResultsFilteredDate( boolean set )
    {
        if (!getResultStates().contains(DiscoverySearchType.FILTERED_BY_DATE) && set)
        {
            getResultStates().add(DiscoverySearchType.FILTERED_BY_DATE);
        }
        else if (!set && getResultStates().contains(DiscoverySearchType.FILTERED_BY_DATE))
        {
            getResultStates().remove(DiscoverySearchType.FILTERED_BY_DATE);
        }//end if
    }//end setResultsFilteredDate

    public String getFilterStartDate()
    {
        return filterStartDate;
    }//end getFilterStartDate

    public String getFilterEndDate()
    {
        return filterEndDate;
    }//end getFilterEndDate

    /**
     * True when either filter flag is on, whether or not the stored strings hold anything.
     */
    public boolean isFiltered()
    {
        return (this.isFilteredByDate() || this.isFilteredByCategory());
    }//end isFiltered

    public boolean isFilteredByDate()
    {
        return (getResultStates().contains(DiscoverySearchType.FILTERED_BY_DATE));
    }//end isFilteredByDate

    public boolean isFilteredByCategory()
    {
        return (getResultStates().contains(DiscoverySearchType.FILTER_BY_CATEGORY));
    }//end isFilteredByCategory

    public String getSearchQuery()
    {
        return (searchQuery);
    }//end getSearchQuery

    public SearchSuggestion getSearchSuggestion()
    {
        return (searchSuggestion);
    }//end getSearchSuggestion

    /**
     * Stores the suggestion and copies its name into the search query. A null suggestion fails
     * when its name is read, after the stored suggestion has already been set to null.
     */
    public void setSearchQueryFromSuggestion( SearchSuggestion suggestion )
    {
        this.addSearchQueryFromSuggestion(suggestion);
    }//end setSearchQueryFromSuggestion

    /**
     * Either flag counts. A typed query followed by a suggestion leaves both flags on, with the
     * query holding the suggestion's name.
     */
    public boolean isSearched()
    {
        return (this.isResultSearchQueried() || this.isResultSearchQueriedFromSuggestion());
    }//end isSearched

    public boolean isResultSearchQueried()
    {
        return (getResultStates().contains(DiscoverySearchType.SEARCH_QUERY));
    }//end isResultSearchQueried

    public boolean isResultSearchQueriedFromSuggestion()
    {
        return (getResultStates().contains(DiscoverySearchType.SEARCH_QUERY_FROM_SUGGESTION));
    }//end isResultSearchQueriedFromSuggestion

    /**
     * Overwrites any earlier query, including one taken from a suggestion, but keeps the stored
     * suggestion and its flag.
     */
    public void addSearchQuery( String query )
    {
        searchQuery = query;

        if (!getResultStates().contains(DiscoverySearchType.SEARCH_QUERY))
        {
            getResultStates().add(DiscoverySearchType.SEARCH_QUERY);
        }//end if
    }//end addSearchQuery

    private void addSearchQueryFromSuggestion( SearchSuggestion suggestion )
    {
        this.searchSuggestion = suggestion;
        searchQuery = suggestion.getName();

        if (!getResultStates().contains(DiscoverySearchType.SEARCH_QUERY_FROM_SUGGESTION))
        {
            getResultStates().add(DiscoverySearchType.SEARCH_QUERY_FROM_SUGGESTION);
        }//end if
    }//end addSearchQueryFromSuggestion

    /**
     * The two halves touch separate fields and flags, so the result does not depend on their
     * order.
     */
    public void clearAllSearchAndFilters()
    {
        this.clearSearch();
        this.clearFilters();
    }//end clearAllSearchAndFilters

    /**
     * Nulls the four filter strings and drops both filter flags, leaving query and suggestion in
     * place.
     */
    public void clearFilters()
    {
        filterStartDate = null;
        filterEndDate = null;
        filterCategories = null;
        filterSubCategories = null;

        if (getResultStates().contains(DiscoverySearchType.FILTERED_BY_DATE))
        {
            getResultStates().remove(DiscoverySearchType.FILTERED_BY_DATE);
        }//end if

        if (getResultStates().contains(DiscoverySearchType.FILTER_BY_CATEGORY))
        {
            getResultStates().remove(DiscoverySearchType.FILTER_BY_CATEGORY);
        }//end if
    }//end clearFilters

    /**
     * Nulls query and suggestion and drops both search flags, leaving dates and categories in
     * place.
     */
    public void clearSearch()
    {
        this.searchQuery = null;
        this.searchSuggestion = null;

        if (getResultStates().contains(DiscoverySearchType.SEARCH_QUERY_FROM_SUGGESTION))
        {
            getResultStates().remove(DiscoverySearchType.SEARCH_QUERY_FROM_SUGGESTION);
        }//end if

        if (getResultStates().contains(DiscoverySearchType.SEARCH_QUERY))
        {
            getResultStates().remove(DiscoverySearchType.SEARCH_QUERY);
        }//end if
    }//end clearSearch

}//end DiscoverSearchFilterUtils class
