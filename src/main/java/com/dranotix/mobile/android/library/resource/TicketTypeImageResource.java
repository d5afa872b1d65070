/*
 * Maps ticket types to drawable resource ids named for upsell images. getResourceId returns that
 * id, or 0 for any constant declared without one.
 */
package com.dranotix.mobile.android.library.resource;

import com.dranotix.mobile.android.library.R;

public enum TicketTypeImageResource {

    TRANSPORTATION(R.drawable.tm_upsell_transportation),
    PARKING(R.drawable.tm_upsell_parking),
    CAMPING(R.drawable.tm_upsell_camping),
    ROOM_PACKAGE(R.drawable.tm_upsell_room_packages),
    DINNER(R.drawable.tm_upsell_dinner),
    SPECIAL_ENTRY(R.drawable.tm_upsell_special_entry),
    CLUB_ACCESS(R.drawable.tm_upsell_club_access),
    LOCKERS(R.drawable.tm_upsell_locker),
    /**
     * Constants without an argument, such as TICKET here and each one from CATALOG onward, use the
     * no-argument constructor and report 0.
     */
    TICKET,
    AUDIO_TOUR(R.drawable.tm_upsell_audiotour),
    CONCESSION(R.drawable.tm_upsell_concession),
    /**
     * Shares the concession drawable with CONCESSION.
     */
    CONCESSION_VOUCHERS(R.drawable.tm_upsell_concession),
    COMPACT_DISCS(R.drawable.tm_upsell_disc),
    MERCHANDISE_VOUCHER(R.drawable.tm_upsell_merchandise_voucher),
    DIGITAL_DOWNLOAD(R.drawable.tm_upsell_digital_download),
    CATALOG,
    ADDED_VALUE_VOUCHERS,
    MEMBERSHIP,
    MAGAZINE,
    SPECIAL_EVENT,
    WALMART,
    NONE,
    NOT_SUPPORTED;

    private int resourceId;

    TicketTypeImageResource(final int resourceId) {
        this.resourceId = resourceId;
    }

    TicketTypeImageResource() {
        this.resourceId = 0;
    }

    public int getResourceId() {
        return resourceId;
    }
}
