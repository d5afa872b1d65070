/*
 * Holds a single client token string, set through the Builder from builder() and read back through
 * clientToken().
 */
package com.dranotix.voltron.datamodel;

public abstract class ClientTokenData {

  public static Builder builder() {
    return new AutoValue_ClientTokenData.Builder();
  }

  public abstract String clientToken();

  public abstract static class Builder {

    public abstract Builder clientToken(String clientToken);

    public abstract ClientTokenData build();
  }
}
