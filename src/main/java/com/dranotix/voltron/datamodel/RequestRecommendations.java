/*
 * Describes the request that a recommendations response answers: filter, logtag, recommendations
 * type, backfill and callerIdHash, all kept as text. It sits inside Recommendations through
 * request() and is made only through builder().
 */
package com.dranotix.voltron.datamodel;

public abstract class RequestRecommendations {

  public static Builder builder() {
    return new AutoValue_RequestRecommendations.Builder();
  }

  public abstract String filter();

  public abstract String logtag();

  public abstract String recommendationsType();

  public abstract String backfill();

  public abstract String callerIdHash();

  public abstract static class Builder {

    public abstract Builder filter(String filter);

    public abstract Builder logtag(String logtag);

    public abstract Builder recommendationsType(String recommendationsType);

    public abstract Builder backfill(String backfill);

    public abstract Builder callerIdHash(String callerIdHash);

    public abstract RequestRecommendations build();
  }
}
