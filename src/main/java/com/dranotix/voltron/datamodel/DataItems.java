/*
 * Wraps one list of UserItem entries, filled in through the Builder that builder() returns.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

public abstract class DataItems {

  public static Builder builder() {
    return new AutoValue_DataItems.Builder();
  }

  public abstract List<UserItem> items();

  public abstract static class Builder {

    public abstract Builder items(List<UserItem> items);

    public abstract DataItems build();
  }
}
