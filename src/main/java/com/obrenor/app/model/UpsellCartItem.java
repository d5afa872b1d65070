package com.obrenor.app.model;

import java.io.Serializable;

/**
 * An upsell (extra item such as parking) in the cart.
 */
public class UpsellCartItem implements Serializable {
}
