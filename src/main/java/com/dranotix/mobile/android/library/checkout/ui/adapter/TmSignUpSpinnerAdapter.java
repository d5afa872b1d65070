/*
 * Backs a country spinner whose closed-row layout is chosen by the caller through the constructor.
 * The drop-down hides a leading "Country" placeholder, and lookups map a country id or
 * abbreviation to a list position. setSelection(Address) and setSelectionByCountryId resolve the
 * position with getPositionForCountryId before calling the inherited setSelection(int); selection
 * and data are inherited fields.
 */
package com.dranotix.mobile.android.library.checkout.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.model.Address;
import com.obrenor.app.model.Country;

import java.util.List;
import java.util.ListIterator;

import timber.log.Timber;

public class TmSignUpSpinnerAdapter extends TmAbstractSpinnerAdapter<Country> {

    /**
     * Layout resource id for the closed spinner row, handed to the base getView on every call.
     */
    private int spinnerItem;

    public TmSignUpSpinnerAdapter(Context context, int spinnerItem, List<Country> countries) {
        super(context, countries);
        this.spinnerItem = spinnerItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, spinnerItem, parent);
    }

    /**
     * Hides the first item in the country dropdown list when it is the "Country" placeholder.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        // Compared case-insensitively; the null check keeps a country without a name from
        // throwing.
        if (position == 0 && getTextAtPosition(0) != null && getTextAtPosition(0).equalsIgnoreCase("Country")) {
            view = new View(ctx);
            view.setVisibility(View.GONE);
        } else {
            // Passing null rather than convertView means a recycled view, possibly the GONE
            // placeholder, is never reused as a visible row.
            view = super.getDropDownView(position, null, parent);
        }
        return view;
    }

    @Override
    protected String getTextAtPosition(int position) {
        return getItem(position).getCountryName();
    }

    /**
     * @param countryId
     * @return position of country associated with given country ID. If no country with the given countryId was found, then -1 will be returned.
     */
    public int getPositionForCountryId(String countryId) {
        // Counts the misses before the first match and stops there. With ids "3", "8" and
        // countryId "8", the result is 1; with "40", both miss and -1 is returned. A null country
        // id throws.
        int pos = 0;
        boolean foundMatch = false;

        ListIterator<Country> iter = this.listIterator();
        while (iter.hasNext() && !foundMatch) {
            Country country = iter.next();

            Timber.d("country getPositionForCountryId(" + countryId + "), country=" + country);

            foundMatch = country.getId().equals(countryId);

            if (!foundMatch) {
                pos++;
            }
        }
        Timber.d("country getPositionForCountryId(" + countryId + "), foundMatch=" + foundMatch + ", pos=" + pos);

        return (foundMatch) ? pos : -1;
    }

    public int setSelection(Address address) {
        Timber.d("country address=" + address);

        // No address, or a country id of zero or less, returns 0 without touching the selection.
        if (address == null) {
            return 0;
        }

        int countryId = address.getCountryId();
        if (countryId <= 0) {
            return 0;
        }

        String newCountryId = Integer.toString(countryId);
        // True when nothing is selected yet or the selected country has a different id, which
        // avoids selecting the same country again.
        boolean selectionNeeded = selection == null || (selection != null && !selection.getId().equals(newCountryId));

        int positionToSelect = getPositionForCountryId(newCountryId);

        Timber.d("country positionToSelect=" + positionToSelect + ", countryId=" + countryId);

        if (selectionNeeded && positionToSelect != -1) {
            setSelection(positionToSelect);
        }
        return positionToSelect;
    }

    public int setSelection(String countryAbbrev) {
        Timber.d("countryAbbrev = " + countryAbbrev);
        // Returns the index of the first case-sensitive abbreviation match without selecting it.
        // When nothing matches, 0 is returned.
        int countryPos = 0;

        int index = 0;
        for (Country countryAtIndex : data) {
            if (countryAtIndex.getAbbrev().equals(countryAbbrev)) {
                countryPos = index;
                break;
            }
            index++;
        }

        return countryPos;
    }


    /**
     * @param countryId
     * @return position of the country with the given ID, or -1 if none was found
     */
    public int setSelectionByCountryId(int countryId) {
        // The int id becomes its decimal string, e.g. 8 becomes "8", to match the String ids; the
        // selection changes only on a hit.
        int pos = getPositionForCountryId(countryId + "");
        if (pos != -1) {
            setSelection(pos);
        }
        return pos;
    }
}
