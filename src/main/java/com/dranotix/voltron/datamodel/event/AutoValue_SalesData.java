/*
 * Holds the sale windows of one event, the public on-sale as a PublicSalesData and the presales as
 * a list of them, behind SalesData's accessors; the nested Builder collects both and build()
 * passes them to the constructor. Either may be null, as nothing checks them, and equals and
 * hashCode treat null as a value of its own.
 */
package com.dranotix.voltron.datamodel.event;

import java.util.List;

final class AutoValue_SalesData extends SalesData {

  private final PublicSalesData publicSales;
  private final List<PublicSalesData> preSales;

  AutoValue_SalesData(
      PublicSalesData publicSales,
      List<PublicSalesData> preSales) {
    this.publicSales = publicSales;
    this.preSales = preSales;
  }

  @Override
  public PublicSalesData publicSales() {
    return publicSales;
  }

  @Override
  public List<PublicSalesData> preSales() {
    return preSales;
  }

  @Override
  public String toString() {
    return "SalesData{"
        + "publicSales=" + publicSales + ", "
        + "preSales=" + preSales
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any SalesData, not only this class, since the other side is read
    // through its accessors.
    if (o instanceof SalesData) {
      SalesData that = (SalesData) o;
      return ((this.publicSales == null) ? (that.publicSales() == null) : this.publicSales.equals(that.publicSales()))
          && ((this.preSales == null) ? (that.preSales() == null) : this.preSales.equals(that.preSales()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, with null counting
    // as 0; int overflow simply wraps.
    h *= 1000003;
    h ^= (publicSales == null) ? 0 : publicSales.hashCode();
    h *= 1000003;
    h ^= (preSales == null) ? 0 : preSales.hashCode();
    return h;
  }

  static final class Builder extends SalesData.Builder {
    private PublicSalesData publicSales;
    private List<PublicSalesData> preSales;

    Builder() {
    }

    @Override
    public SalesData.Builder publicSales(PublicSalesData publicSales) {
      this.publicSales = publicSales;
      return this;
    }

    @Override
    public SalesData.Builder preSales(List<PublicSalesData> preSales) {
      this.preSales = preSales;
      return this;
    }

    @Override
    public SalesData build() {
      return new AutoValue_SalesData(
          this.publicSales,
          this.preSales);
    }
  }
}
