/*
 * Converts a country list response into CountryListData, copying id, name, abbreviation and
 * standard for each country in response order. mapResponse unwraps the API body and passes it to
 * mapSerializeResponse, which callers that already hold a deserialized body can also call.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.CountryListData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.CountryListResponse;
import com.dranotix.voltron.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the list of countries, keeping their order; null entries are skipped.
 */
public class CountryListMapper extends DataMapper<ApiResponse<CountryListResponse>, CountryListData> {
    @Override
    public CountryListData mapResponse(ApiResponse<CountryListResponse> response) {
        return mapSerializeResponse(response.getBody());
    }

    public CountryListData mapSerializeResponse(CountryListResponse data) {
        List<CountryListData.Country> countries = new ArrayList<>();
        // A null body short-circuits here, so the result still carries an empty country list
        // rather than being null.
        if (data != null && !CollectionUtil.isEmpty(data.countries)) {
            for (CountryListResponse.Country country : data.countries) {
                // Null entries are dropped: [A, null, B] yields two countries, A then B.
                if (country != null) {
                    countries.add(CountryListData.Country.builder()
                            .id(country.id)
                            .name(country.name)
                            .abbrev(country.abbrev)
                            .standard(country.standard)
                            .build());
                }
            }
        }
        return CountryListData.builder().countries(countries).build();
    }
}
