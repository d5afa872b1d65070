/*
 * Wraps one map of strings keyed by string; the Builder from builder() sets it, and build()
 * returns the value holding it.
 */
package com.dranotix.voltron.datamodel;

import java.util.Map;

/**
 * The texts of a preregistration, by key.
 */
public abstract class CopyData {

  public static Builder builder() {
    return new AutoValue_CopyData.Builder();
  }

  public abstract Map<String, String> copyMap();

  public abstract static class Builder {

    public abstract Builder copyMap(Map<String, String> copyMap);

    public abstract CopyData build();
  }
}
