package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The totals of a cart item or delivery option.
 */
public class Totals implements Serializable {
}
