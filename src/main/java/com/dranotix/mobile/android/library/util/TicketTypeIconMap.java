/*
 * Picks the VIP ticket icon when the title contains "VIP" (case-sensitive) or the info is marked
 * VIP, and the standard icon otherwise.
 */
package com.dranotix.mobile.android.library.util;

import com.obrenor.app.model.TicketInfoForFilter;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;

public class TicketTypeIconMap
{
    public static int getIconForDescription( final TicketInfoForFilter info )
    {
        String title = info.getTitle();
        // A null or empty title gives the standard icon even when isVIP is true.
        if (!TmUtil.isEmpty(title))
        {
            if (title.contains("VIP") || info.isVIP())
            {
                return R.drawable.ticket_vip;
            }
            else
            {
                return R.drawable.ticket_standard;
            }//end else
        }//end if

        return R.drawable.ticket_standard;
    }//end getIconForDescription
}//end TicketTypeIconMap
