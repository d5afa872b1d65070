/*
 * Holds the list of countries. The outer class and the nested Country each have their own
 * builder() and Builder, so a list is built by making each Country first and then passing them all
 * to the outer Builder.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

/**
 * The countries that the service knows.
 */
public abstract class CountryListData {

  public static Builder builder() {
    return new AutoValue_CountryListData.Builder();
  }

  public abstract List<CountryListData.Country> countries();

  /**
   * A country: its id, name, abbreviation and standard code.
   */
  public abstract static class Country {

    /**
     * Returns the Country builder, which is separate from the outer CountryListData builder; id is
     * a primitive long.
     */
    public static Builder builder() {
      return new AutoValue_CountryListData_Country.Builder();
    }

    public abstract long id();

    public abstract String name();

    public abstract String abbrev();

    public abstract String standard();

    public abstract static class Builder {

      public abstract Builder id(long id);

      public abstract Builder name(String name);

      public abstract Builder abbrev(String abbrev);

      public abstract Builder standard(String standard);

      public abstract Country build();
    }
  }

  public abstract static class Builder {

    public abstract Builder countries(List<CountryListData.Country> countries);

    public abstract CountryListData build();
  }
}
