package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The ticket insurance coverage of a cart item.
 */
public class CoverageDetail implements Serializable {
}
