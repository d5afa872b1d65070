/*
 * Final immutable CopyData that wraps one map of string keys to string values and is built only
 * through the nested Builder, since the constructor is private. equals and hashCode defer to the
 * map's own implementations. The map is stored by reference, so changes made to it after build
 * show through copyMap().
 */
package com.dranotix.voltron.datamodel;

import java.util.Map;

final class AutoValue_CopyData extends CopyData {

  private final Map<String, String> copyMap;

  private AutoValue_CopyData(
      Map<String, String> copyMap) {
    this.copyMap = copyMap;
  }

  @Override
  public Map<String, String> copyMap() {
    return copyMap;
  }

  @Override
  public String toString() {
    return "CopyData{"
        + "copyMap=" + copyMap
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CopyData) {
      CopyData that = (CopyData) o;
      // Map equality ignores entry order and compares key-value pairs, so two maps holding the
      // same entries in a different order are equal.
      return (this.copyMap == null ? that.copyMap() == null : this.copyMap.equals(that.copyMap()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (copyMap == null) ? 0 : copyMap.hashCode();
    return h;
  }

  static final class Builder extends CopyData.Builder {
    private Map<String, String> copyMap;
    Builder() {
    }
    @Override
    public CopyData.Builder copyMap(Map<String, String> copyMap) {
      this.copyMap = copyMap;
      return this;
    }
    @Override
    public CopyData build() {
      String missing = "";
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CopyData(
          this.copyMap);
    }
  }
}
