/*
 * Gson model of one price range: type, currency, minimum and maximum.
 */
package com.dranotix.voltron.internal.response.event;

public class PriceRangeResponse {
    public String type;
    public String currency;
    public Double min;
    public Double max;
}
