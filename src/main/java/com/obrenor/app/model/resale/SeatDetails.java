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
}
