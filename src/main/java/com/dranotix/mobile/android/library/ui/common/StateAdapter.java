package com.dranotix.mobile.android.library.ui.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.obrenor.app.model.Address;
import com.obrenor.app.model.Region;

import java.util.ArrayList;
import java.util.List;

/**
 * The state (region) list of a spinner (each row shows the state's name) and the lookups of the
 * payment forms: the position of a state by its abbreviation or name, or of an address's
 * region. A lookup that finds nothing answers -1.
 */
public class StateAdapter extends ArrayAdapter<Region> {

    public StateAdapter(Context context, List<Region> states) {
        super(context, android.R.layout.simple_spinner_item, new ArrayList<Region>(states != null ? states : new ArrayList<Region>()));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /** The position of the state whose abbreviation or name is this (case ignored). */
    public int getStatePosition(String state) {
        if (state == null) {
            return -1;
        }
        for (int i = 0; i < getCount(); i++) {
            Region region = getItem(i);
            if (state.equalsIgnoreCase(region.getAbbrev()) || state.equalsIgnoreCase(region.getStateName())) {
                return i;
            }
        }
        return -1;
    }

    public int getStatePosition(Address address) {
        return address != null ? getStatePosition(address.getRegion()) : -1;
    }

    public int getAddressPosition(Address address) {
        return getStatePosition(address);
    }

    public int getPositionForAddress(Address address) {
        return getStatePosition(address);
    }

    public int getPositionForAbbrev(String abbrev) {
        return getStatePosition(abbrev);
    }
}
