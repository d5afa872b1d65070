/*
 * Holds an immutable list of RegisterData.ErrorData behind the abstract RegisterData type, with
 * value-based equality, hashing and a readable string form. Instances are made only by the nested
 * Builder, whose build() passes the collected list to the private constructor.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_RegisterData extends RegisterData {

  private final List<RegisterData.ErrorData> errors;

  private AutoValue_RegisterData(
      List<RegisterData.ErrorData> errors) {
    this.errors = errors;
  }

  @Override
  public List<RegisterData.ErrorData> errors() {
    return errors;
  }

  @Override
  public String toString() {
    return "RegisterData{"
        + "errors=" + errors
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RegisterData) {
      RegisterData that = (RegisterData) o;
      // Compares through that.errors() rather than a field, so any RegisterData with an equal list
      // matches, and two null lists also count as equal.
      return (this.errors == null ? that.errors() == null : this.errors.equals(that.errors()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With errors null the result is 1 * 1000003 ^ 0 = 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (errors == null) ? 0 : errors.hashCode();
    return h;
  }

  static final class Builder extends RegisterData.Builder {
    private List<RegisterData.ErrorData> errors;
    Builder() {
    }
    @Override
    public RegisterData.Builder errors(List<RegisterData.ErrorData> errors) {
      // Keeps the caller's list reference without copying, so later changes to that list show
      // through errors() on the built object.
      this.errors = errors;
      return this;
    }
    @Override
    public RegisterData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RegisterData(
          this.errors);
    }
  }
}
