/*
 * Declares an immutable artist detail value: a numeric id, a name, a float rating, a long review
 * count, four boolean flags, and lists of categories and images. Callers get a Builder from
 * builder(), which returns the concrete AutoValue_ArtistDetailData.Builder. They set fields
 * through chained calls in any order and then call build. In that implementation, any field left
 * unset keeps its Java default of 0, false or null.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.datamodel.common.ImageData;

/**
 * An artist: rating and reviews count, what the fan may do (favourite, review), categories and
 * images.
 */
public abstract class ArtistDetailData {

  public static Builder builder() {
    return new AutoValue_ArtistDetailData.Builder();
  }

  public abstract long id();

  public abstract String name();

  public abstract float rating();

  public abstract long reviewCount();

  public abstract boolean hasBio();

  public abstract boolean canFavorite();

  public abstract boolean canReview();

  public abstract boolean singlePerformerOrBand();

  public abstract List<CategoryData> categories();

  public abstract List<ImageData> images();

  public abstract static class Builder {

    public abstract Builder id(long id);

    public abstract Builder name(String name);

    public abstract Builder rating(float rating);

    public abstract Builder reviewCount(long reviewCount);

    public abstract Builder hasBio(boolean hasBio);

    public abstract Builder canFavorite(boolean canFavorite);

    public abstract Builder canReview(boolean canReview);

    public abstract Builder singlePerformerOrBand(boolean singlePerformerOrBand);

    /**
     * The concrete builder keeps the list reference it receives, so later changes to that list
     * remain visible in built values.
     */
    public abstract Builder categories(List<CategoryData> categories);

    public abstract Builder images(List<ImageData> images);

    public abstract ArtistDetailData build();
  }
}
