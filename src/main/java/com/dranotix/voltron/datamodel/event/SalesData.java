package com.dranotix.voltron.datamodel.event;

import java.util.List;

/**
 * The sale windows of an event: the public on-sale and the presales.
 */
public abstract class SalesData {

  public static Builder builder() {
    return new AutoValue_SalesData.Builder();
  }

  public abstract PublicSalesData publicSales();

  public abstract List<PublicSalesData> preSales();

  public abstract static class Builder {

    public abstract Builder publicSales(PublicSalesData publicSales);

    public abstract Builder preSales(List<PublicSalesData> preSales);

    public abstract SalesData build();
  }
}
