package com.dranotix.voltron.datamodel;

import java.util.List;

/**
 * A member's orders and the source system that they come from.
 */
public abstract class OrdersHistoryData {

  public static Builder builder() {
    return new AutoValue_OrdersHistoryData.Builder();
  }

  public abstract List<OrderData> orders();

  public abstract String orderSourceName();

  public abstract static class Builder {

    public abstract Builder orders(List<OrderData> orders);

    public abstract Builder orderSourceName(String orderSourceName);

    public abstract OrdersHistoryData build();
  }
}
