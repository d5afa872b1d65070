package com.dranotix.voltron.internal.response;

import java.util.List;

/**
 * Response model for the list of countries
 */
public class CountryListResponse {
    public static class Country {
        public long id;
        public String name;
        public String abbrev;
        public String standard;
    }

    public List<Country> countries;
}
