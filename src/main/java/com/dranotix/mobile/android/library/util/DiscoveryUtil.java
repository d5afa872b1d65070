/*
 * Builds a "City, ST" label from the first venue of an event, e.g. city "Austin" and state "TX"
 * give "Austin, TX". A null event, an empty venue list, or a venue missing its city or state
 * yields the empty string, never null.
 */
package com.dranotix.mobile.android.library.util;

import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

public class DiscoveryUtil
{

    public static String getFormattedCityState( DiscoveryEventDetailsData event )
    {
        StringBuilder stringBuilder = new StringBuilder();
        String cityState = "";
        if (event != null && !TmUtil.isEmpty(event.venueDataList()))
        {
            DiscoveryVenueDetailsData venueData = event.venueDataList().get(0);
            // Both parts are required, so a city without a state gives "" rather than the city
            // alone.
            if (!TmUtil.isEmpty(venueData.cityName()) && !TmUtil.isEmpty(venueData.stateCode()))
            {
                stringBuilder.append(venueData.cityName());
                if (stringBuilder.length() > 0)
                {
                    stringBuilder.append(", ");
                }//end if
                stringBuilder.append(venueData.stateCode());
                if (!stringBuilder.toString().equals("null"))
                {
                    cityState = stringBuilder.toString();
                }//end if
            }//end if
        }//end if
        return cityState;
    }//end getFormattedCityState
}
