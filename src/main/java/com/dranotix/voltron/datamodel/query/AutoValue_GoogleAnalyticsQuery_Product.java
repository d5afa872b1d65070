/*
 * Holds one product's seven values (name, ID, unit price, quantity, major category, ticket type,
 * fees) as an immutable concrete GoogleAnalyticsQuery.Product. Callers fill the nested Builder
 * through chained setters, each of which rejects null. They then call build, which reports every
 * unset property in one exception before calling the private constructor. Because the builder lets
 * no null reach the constructor, equals and hashCode read every field without null checks, and two
 * products with equal fields compare and hash alike.
 */
package com.dranotix.voltron.datamodel.query;

final class AutoValue_GoogleAnalyticsQuery_Product extends GoogleAnalyticsQuery.Product {

  private final String productName;

  private final String productID;

  private final Double unitPrice;

  private final Integer quantity;

  private final String majorCategory;

  private final String ticketType;

  private final Double fees;

  /**
   * Private, so instances come only from Builder.build, which has already rejected missing values.
   */
  private AutoValue_GoogleAnalyticsQuery_Product(
      String productName,
      String productID,
      Double unitPrice,
      Integer quantity,
      String majorCategory,
      String ticketType,
      Double fees) {
    this.productName = productName;
    this.productID = productID;
    this.unitPrice = unitPrice;
    this.quantity = quantity;
    this.majorCategory = majorCategory;
    this.ticketType = ticketType;
    this.fees = fees;
  }

  @Override
  String productName() {
    return productName;
  }

  @Override
  String productID() {
    return productID;
  }

  @Override
  Double unitPrice() {
    return unitPrice;
  }

  @Override
  Integer quantity() {
    return quantity;
  }

  @Override
  String majorCategory() {
    return majorCategory;
  }

  @Override
  String ticketType() {
    return ticketType;
  }

  @Override
  Double fees() {
    return fees;
  }

  @Override
  public String toString() {
    return "Product{"
        + "productName=" + productName + ", "
        + "productID=" + productID + ", "
        + "unitPrice=" + unitPrice + ", "
        + "quantity=" + quantity + ", "
        + "majorCategory=" + majorCategory + ", "
        + "ticketType=" + ticketType + ", "
        + "fees=" + fees
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Product subclass and reads the other side through its accessors rather than its
    // fields, so equality can hold against another implementation with the same values.
    if (o instanceof GoogleAnalyticsQuery.Product) {
      GoogleAnalyticsQuery.Product that = (GoogleAnalyticsQuery.Product) o;
      // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal while NaN equals NaN,
      // unlike the == operator on primitives.
      return (this.productName.equals(that.productName()))
           && (this.productID.equals(that.productID()))
           && (this.unitPrice.equals(that.unitPrice()))
           && (this.quantity.equals(that.quantity()))
           && (this.majorCategory.equals(that.majorCategory()))
           && (this.ticketType.equals(that.ticketType()))
           && (this.fees.equals(that.fees()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field's hash, so field order matters:
    // after the first two lines h is 1000003 XOR productName's hash. Int overflow simply wraps, as
    // Java defines, and equal products still give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.productName.hashCode();
    h *= 1000003;
    h ^= this.productID.hashCode();
    h *= 1000003;
    h ^= this.unitPrice.hashCode();
    h *= 1000003;
    h ^= this.quantity.hashCode();
    h *= 1000003;
    h ^= this.majorCategory.hashCode();
    h *= 1000003;
    h ^= this.ticketType.hashCode();
    h *= 1000003;
    h ^= this.fees.hashCode();
    return h;
  }

  /**
   * Holds mutable, unvalidated-until-build state; a setter may be called again and the last value
   * wins, and build may run more than once, each call returning a new product from the current
   * values.
   */
  static final class Builder extends GoogleAnalyticsQuery.Product.Builder {
    private String productName;
    private String productID;
    private Double unitPrice;
    private Integer quantity;
    private String majorCategory;
    private String ticketType;
    private Double fees;
    @Override
    public GoogleAnalyticsQuery.Product.Builder setProductName(String productName) {
      // Null is refused here, so a null field at build time can only mean the setter was never
      // called.
      if (productName == null) {
        throw new NullPointerException("Null productName");
      }
      this.productName = productName;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setProductID(String productID) {
      if (productID == null) {
        throw new NullPointerException("Null productID");
      }
      this.productID = productID;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setUnitPrice(Double unitPrice) {
      if (unitPrice == null) {
        throw new NullPointerException("Null unitPrice");
      }
      this.unitPrice = unitPrice;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setQuantity(Integer quantity) {
      if (quantity == null) {
        throw new NullPointerException("Null quantity");
      }
      this.quantity = quantity;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setMajorCategory(String majorCategory) {
      if (majorCategory == null) {
        throw new NullPointerException("Null majorCategory");
      }
      this.majorCategory = majorCategory;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setTicketType(String ticketType) {
      if (ticketType == null) {
        throw new NullPointerException("Null ticketType");
      }
      this.ticketType = ticketType;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setFees(Double fees) {
      if (fees == null) {
        throw new NullPointerException("Null fees");
      }
      this.fees = fees;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product build() {
      // Names collect with a leading space each, so if only quantity and fees are unset the
      // message reads "Missing required properties: quantity fees".
      String missing = "";
      if (this.productName == null) {
        missing += " productName";
      }
      if (this.productID == null) {
        missing += " productID";
      }
      if (this.unitPrice == null) {
        missing += " unitPrice";
      }
      if (this.quantity == null) {
        missing += " quantity";
      }
      if (this.majorCategory == null) {
        missing += " majorCategory";
      }
      if (this.ticketType == null) {
        missing += " ticketType";
      }
      if (this.fees == null) {
        missing += " fees";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The product keeps the current references in final fields, so later setter calls on this
      // builder do not change a product already returned.
      return new AutoValue_GoogleAnalyticsQuery_Product(
          this.productName,
          this.productID,
          this.unitPrice,
          this.quantity,
          this.majorCategory,
          this.ticketType,
          this.fees);
    }
  }

}
