package com.obrenor.app.model.resale;

import java.io.Serializable;

/**
 * A warning given with the cart.
 */
public class Warning implements Serializable {
}
