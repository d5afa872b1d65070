/*
 * Wraps one DataUserInfo value in an immutable top-level object, set through its Builder and read
 * via data().
 */
package com.dranotix.voltron.datamodel;

public abstract class GraphqlUserInfo {

  public static Builder builder() {
    return new AutoValue_GraphqlUserInfo.Builder();
  }

  public abstract DataUserInfo data();

  public abstract static class Builder {

    public abstract Builder data(DataUserInfo data);

    public abstract GraphqlUserInfo build();
  }
}
