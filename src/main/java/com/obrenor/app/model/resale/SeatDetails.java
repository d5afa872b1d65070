package com.obrenor.app.model.resale;

import java.io.Serializable;

/**
 * The seat details of a resale offer.
 */
public class SeatDetails implements Serializable {

    private String title;
    private String seat;
    private String rowStart;
    private String rowEnd;
    private String label;
    private String section;
    private String row;
    private String seatFrom;
    private String seatTo;
    private String notes;
    private boolean generalAdmission;

    public String getTitle() {
        return title;
    }

    public String getSeat() {
        return seat;
    }

    public String getRowStart() {
        return rowStart;
    }

    public String getRowEnd() {
        return rowEnd;
    }

    /** A note on the seats (e.g. a limited view), shown before the offer's area descriptions. */
    public String getLabel() {
        return label;
    }

    public String getSection() {
        return section;
    }

    public String getRow() {
        return row;
    }

    /** The first seat of the offer's seats. */
    public String getSeatFrom() {
        return seatFrom;
    }

    /** The last seat of the offer's seats. */
    public String getSeatTo() {
        return seatTo;
    }

    public String getNotes() {
        return notes;
    }

    /** Standing or unassigned places: no section, row or seat. */
    public boolean isGeneralAdmission() {
        return generalAdmission;
    }
}
