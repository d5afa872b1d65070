/*
 * Immutable wrapper around one required Data value, made only through the nested Builder. The
 * Builder rejects null both in the setter and at build time, so every instance holds a non-null
 * data.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_Graphql extends Graphql {

  private final Data data;

  private AutoValue_Graphql(
      Data data) {
    this.data = data;
  }

  @Override
  public Data data() {
    return data;
  }

  @Override
  public String toString() {
    return "Graphql{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Graphql) {
      Graphql that = (Graphql) o;
      // Calls equals on data without a null check because the Builder never lets it be null; any
      // Graphql is accepted and read through its accessor.
      return this.data.equals(that.data());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a single field the hash is 1000003 xor data.hashCode(); a data hash of 97 gives 999970.
    int h = 1000003;
    h ^= this.data.hashCode();
    return h;
  }

  static final class Builder extends Graphql.Builder {
    private Data data;
    Builder() {
    }
    @Override
    public Graphql.Builder data(Data data) {
      if (data == null) {
        throw new NullPointerException("Null data");
      }
      this.data = data;
      return this;
    }
    @Override
    public Graphql build() {
      // Collects the names of unset required properties so the exception can list them all; here
      // only " data" can be appended.
      String missing = "";
      if (this.data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Graphql(
          this.data);
    }
  }

}
