/*
 * Abstract value holder for two nullable strings, generalRule and childRule, that supplies
 * accessors, toString, field-wise equals and hashCode for
 * DiscoveryVenueDetailsData.GeneralInfoData. The nested Builder collects both fields in any order.
 * Its build passes them to the concrete AutoValue_DiscoveryVenueDetailsData_GeneralInfoData
 * constructor, generalRule first, and a field that was never set stays null.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_DiscoveryVenueDetailsData_GeneralInfoData extends DiscoveryVenueDetailsData.GeneralInfoData {

  private final String generalRule;
  private final String childRule;

  $AutoValue_DiscoveryVenueDetailsData_GeneralInfoData(
      String generalRule,
      String childRule) {
    this.generalRule = generalRule;
    this.childRule = childRule;
  }

  @Override
  public String generalRule() {
    return generalRule;
  }

  @Override
  public String childRule() {
    return childRule;
  }

  @Override
  public String toString() {
    return "GeneralInfoData{"
        + "generalRule=" + generalRule
        + ", childRule=" + childRule
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryVenueDetailsData.GeneralInfoData) {
      DiscoveryVenueDetailsData.GeneralInfoData that = (DiscoveryVenueDetailsData.GeneralInfoData) o;
      // Both fields must match, each compared through the other object's accessors, and a null
      // field equals only null.
      return (this.generalRule == null ? that.generalRule() == null : this.generalRule.equals(that.generalRule()))
          && (this.childRule == null ? that.childRule() == null : this.childRule.equals(that.childRule()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in turn by multiplying by 1000003 and then XORing in its hash, so
    // swapping the two strings usually changes the result; int overflow wraps silently.
    int h = 1;
    h *= 1000003;
    h ^= (generalRule == null) ? 0 : generalRule.hashCode();
    h *= 1000003;
    h ^= (childRule == null) ? 0 : childRule.hashCode();
    return h;
  }

  static class Builder extends DiscoveryVenueDetailsData.GeneralInfoData.Builder {
    private String generalRule;
    private String childRule;
    Builder() {
    }
    @Override
    public DiscoveryVenueDetailsData.GeneralInfoData.Builder generalRule(String generalRule) {
      this.generalRule = generalRule;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.GeneralInfoData.Builder childRule(String childRule) {
      this.childRule = childRule;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.GeneralInfoData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order, generalRule then childRule; both are
      // Strings, so swapping them would still compile but mislabel the fields.
      return new AutoValue_DiscoveryVenueDetailsData_GeneralInfoData(
          this.generalRule,
          this.childRule);
    }
  }
}
