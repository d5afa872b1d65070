package com.dranotix.mobile.android.library.ui.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;

import com.obrenor.app.model.Address;
import com.obrenor.app.model.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * The country list of a spinner (each row shows the country's name) and the lookups of the
 * payment forms: the position of a country by its id, or of an address's country. A lookup that
 * finds nothing answers -1.
 */
public class CountryAdapter extends ArrayAdapter<Country> {

    public CountryAdapter(Context context, List<Country> countries) {
        this(context, android.R.layout.simple_spinner_item, countries);
    }

    public CountryAdapter(Context context, @LayoutRes int rowLayout, List<Country> countries) {
        super(context, rowLayout, new ArrayList<Country>(countries != null ? countries : new ArrayList<Country>()));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public Country get(int position) {
        return getItem(position);
    }

    /** Replaces the countries listed. */
    public void setData(List<Country> data) {
        setNotifyOnChange(false);
        clear();
        if (data != null) {
            addAll(data);
        }
        setNotifyOnChange(true);
    }

    /** The position of the country with this id. */
    public int getCountryIdPosition(String countryId) {
        if (countryId == null) {
            return -1;
        }
        for (int i = 0; i < getCount(); i++) {
            if (countryId.equals(getItem(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    public int findPosition(String countryId) {
        return getCountryIdPosition(countryId);
    }

    public int getCountryPosition(int countryId) {
        return getCountryIdPosition(String.valueOf(countryId));
    }

    /** The position of the address's country, by its id. */
    public int getAddressPosition(Address address) {
        return address != null ? getCountryPosition(address.getCountryId()) : -1;
    }

    public int getPositionForAddress(Address address) {
        return getAddressPosition(address);
    }
}
