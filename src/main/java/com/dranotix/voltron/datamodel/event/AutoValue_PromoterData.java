/*
 * Immutable identifier, name and description of a promoter, all optional strings set through the
 * nested Builder and passed unchanged to the constructor, with null-safe field-by-field equality
 * and hashing.
 */
package com.dranotix.voltron.datamodel.event;

final class AutoValue_PromoterData extends PromoterData {

  private final String id;
  private final String name;
  private final String description;

  AutoValue_PromoterData(
      String id,
      String name,
      String description) {
    this.id = id;
    this.name = name;
    this.description = description;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String toString() {
    return "PromoterData{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "description=" + description
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromoterData) {
      PromoterData that = (PromoterData) o;
      // Any PromoterData with equal id, name and description matches, so two records sharing an id
      // but differing in name are not equal.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
          && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
          && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With all three fields null the hash depends only on the field count: 1 multiplied by 1000003
    // three times, wrapped to int, since each null XORs in 0.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    return h;
  }

  /**
   * Setters overwrite their field and return this; build() enforces no required field, so id may
   * be null.
   */
  static final class Builder extends PromoterData.Builder {
    private String id;
    private String name;
    private String description;

    Builder() {
    }

    @Override
    public PromoterData.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public PromoterData.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public PromoterData.Builder description(String description) {
      this.description = description;
      return this;
    }

    @Override
    public PromoterData build() {
      return new AutoValue_PromoterData(
          this.id,
          this.name,
          this.description);
    }
  }
}
