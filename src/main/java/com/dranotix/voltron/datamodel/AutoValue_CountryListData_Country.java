/*
 * Final immutable CountryListData.Country holding a numeric id and three nullable strings: name,
 * abbrev and standard. Instances come only from the nested Builder, whose build copies its current
 * fields into the private constructor. equals and hashCode cover all four fields and accept any
 * Country implementation through its accessors.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_CountryListData_Country extends CountryListData.Country {

  private final long id;
  private final String name;
  private final String abbrev;
  private final String standard;

  private AutoValue_CountryListData_Country(
      long id,
      String name,
      String abbrev,
      String standard) {
    this.id = id;
    this.name = name;
    this.abbrev = abbrev;
    this.standard = standard;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String abbrev() {
    return abbrev;
  }

  @Override
  public String standard() {
    return standard;
  }

  @Override
  public String toString() {
    return "Country{"
        + "id=" + id
        + ", name=" + name
        + ", abbrev=" + abbrev
        + ", standard=" + standard
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CountryListData.Country) {
      CountryListData.Country that = (CountryListData.Country) o;
      // The id compares by value with ==, and a null string field matches only another null, so a
      // Country with a null abbrev equals only one whose abbrev is also null.
      return (this.id == that.id())
          && (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.abbrev == null ? that.abbrev() == null : this.abbrev.equals(that.abbrev()))
          && (this.standard == null ? that.standard() == null : this.standard.equals(that.standard()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into the hash by XORing its high and low halves; for example, id 840
    // contributes 840 because its upper half is zero.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (abbrev == null) ? 0 : abbrev.hashCode();
    h *= 1000003;
    h ^= (standard == null) ? 0 : standard.hashCode();
    return h;
  }

  /**
   * An id that is never set stays 0, which equals and hashCode treat like any other id value.
   */
  static final class Builder extends CountryListData.Country.Builder {
    private long id;
    private String name;
    private String abbrev;
    private String standard;

    Builder() {
    }

    @Override
    public CountryListData.Country.Builder id(long id) {
      this.id = id;
      return this;
    }

    @Override
    public CountryListData.Country.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public CountryListData.Country.Builder abbrev(String abbrev) {
      this.abbrev = abbrev;
      return this;
    }

    @Override
    public CountryListData.Country.Builder standard(String standard) {
      this.standard = standard;
      return this;
    }

    @Override
    public CountryListData.Country build() {
      // Arguments follow the constructor order. name, abbrev and standard are all Strings, so
      // swapping them would compile but mislabel the fields.
      return new AutoValue_CountryListData_Country(
          this.id,
          this.name,
          this.abbrev,
          this.standard);
    }
  }
}
