package com.obrenor.app.model.resale;

import java.io.Serializable;

/**
 * The buyer's price of a resale posting, broken down into the selling price and its fees.
 */
public class PostingPriceBreakdown implements Serializable {
}
