/*
 * Pairs a list of orders with the name of their source as an immutable value. The nested Builder
 * gathers both, and build passes them to the private constructor. Equality and hashing depend on
 * both properties, and either one may be null.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_OrdersHistoryData extends OrdersHistoryData {

  private final List<OrderData> orders;
  private final String orderSourceName;

  private AutoValue_OrdersHistoryData(
      List<OrderData> orders,
      String orderSourceName) {
    // The list reference is stored rather than copied, so later changes made through the caller's
    // list show up in orders(), equals and hashCode.
    this.orders = orders;
    this.orderSourceName = orderSourceName;
  }

  @Override
  public List<OrderData> orders() {
    return orders;
  }

  @Override
  public String orderSourceName() {
    return orderSourceName;
  }

  @Override
  public String toString() {
    return "OrdersHistoryData{"
        + "orders=" + orders
        + ", orderSourceName=" + orderSourceName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrdersHistoryData) {
      OrdersHistoryData that = (OrdersHistoryData) o;
      // List equality compares elements in order, so the same orders in a different sequence make
      // two values unequal.
      return (this.orders == null ? that.orders() == null : this.orders.equals(that.orders()))
          && (this.orderSourceName == null ? that.orderSourceName() == null : this.orderSourceName.equals(that.orderSourceName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both properties null, the result is 1 times 1000003, XOR 0, times 1000003 again. That
    // wraps in int arithmetic to -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (orders == null) ? 0 : orders.hashCode();
    h *= 1000003;
    h ^= (orderSourceName == null) ? 0 : orderSourceName.hashCode();
    return h;
  }

  static final class Builder extends OrdersHistoryData.Builder {
    private List<OrderData> orders;
    private String orderSourceName;

    Builder() {
    }

    @Override
    public OrdersHistoryData.Builder orders(List<OrderData> orders) {
      this.orders = orders;
      return this;
    }

    @Override
    public OrdersHistoryData.Builder orderSourceName(String orderSourceName) {
      this.orderSourceName = orderSourceName;
      return this;
    }

    @Override
    public OrdersHistoryData build() {
      // No property is required, so any value that was never set stays null.
      return new AutoValue_OrdersHistoryData(
          this.orders,
          this.orderSourceName);
    }
  }
}
