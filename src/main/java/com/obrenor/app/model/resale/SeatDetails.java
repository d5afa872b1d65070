package com.obrenor.app.model.resale;

import java.io.Serializable;

/**
 * The seat details of a resale offer.
 */
public class SeatDetails implements Serializable {
}
