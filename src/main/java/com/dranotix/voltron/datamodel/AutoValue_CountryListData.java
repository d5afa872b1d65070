/*
 * Final immutable CountryListData that wraps a list of CountryListData.Country and is created only
 * through the nested Builder, because the constructor is private. equals and hashCode delegate to
 * the list, so two instances match when they hold equal countries in the same order.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_CountryListData extends CountryListData {

  private final List<CountryListData.Country> countries;

  private AutoValue_CountryListData(
      List<CountryListData.Country> countries) {
    this.countries = countries;
  }

  @Override
  public List<CountryListData.Country> countries() {
    return countries;
  }

  @Override
  public String toString() {
    return "CountryListData{"
        + "countries=" + countries
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CountryListData) {
      CountryListData that = (CountryListData) o;
      return (this.countries == null ? that.countries() == null : this.countries.equals(that.countries()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (countries == null) ? 0 : countries.hashCode();
    return h;
  }

  static final class Builder extends CountryListData.Builder {
    private List<CountryListData.Country> countries;

    Builder() {
    }

    @Override
    public CountryListData.Builder countries(List<CountryListData.Country> countries) {
      this.countries = countries;
      return this;
    }

    /**
     * No check is made, so a builder with nothing set yields null countries, and countries() then
     * returns null rather than an empty list.
     */
    @Override
    public CountryListData build() {
      return new AutoValue_CountryListData(
          this.countries);
    }
  }
}
