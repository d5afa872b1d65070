package com.dranotix.voltron.internal.response.event;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "sales" block of an event: the public on-sale and the presales.
 */
public class SalesResponse {
    @SerializedName("public")
    public PublicSalesResponse publicSales;
    @SerializedName("presales")
    public List<PublicSalesResponse> preSalesDateRangeList;
}
