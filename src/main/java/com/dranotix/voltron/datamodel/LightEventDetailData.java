/*
 * Describes an event with fewer fields than EventDetailData (no prices, sale dates or event
 * image): id, name, host, type, categories, venue, date and a list of artists, each artist
 * carrying its own list of image links. The three levels nest as LightEventDetailData,
 * LightArtistData and LightImageData, and each is made through its own chained Builder.
 * LightImageData also has a create(link) shortcut, so a one-field image needs no explicit builder
 * calls.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.VenueData;

/**
 * An event of the light list: type, venue, date, artists and categories only.
 */
public abstract class LightEventDetailData {

  public static Builder builder() {
    return new AutoValue_LightEventDetailData.Builder();
  }

  public abstract String id();

  public abstract String name();

  public abstract String host();

  public abstract String purchaseOrganization();

  /**
   * typeId is a primitive long and typeName is its text; the two are set separately, and nothing
   * here checks that they match.
   */
  public abstract long typeId();

  public abstract String typeName();

  public abstract List<CategoryData> categories();

  public abstract VenueData venue();

  public abstract List<LightEventDetailData.LightArtistData> artists();

  public abstract EventDateData eventDate();

  /**
   * An artist of the event, with the links of its images.
   */
  public abstract static class LightArtistData {

    public static Builder builder() {
      return new AutoValue_LightEventDetailData_LightArtistData.Builder();
    }

    public abstract String name();

    public abstract String url();

    /**
     * The artist id is a primitive long, unlike the event id, which is a String.
     */
    public abstract long id();

    public abstract List<LightEventDetailData.LightArtistData.LightImageData> images();

    /**
     * An image, by its link only.
     */
    public abstract static class LightImageData {

      public static Builder builder() {
        return new AutoValue_LightEventDetailData_LightArtistData_LightImageData.Builder();
      }

      /**
       * A shortcut for the one-property builder, so whatever build() rejects for link is rejected
       * here too.
       */
      public static LightImageData create(String link) {
        return builder().link(link).build();
      }

      public abstract String link();

      public abstract static class Builder {

        public abstract Builder link(String link);

        public abstract LightImageData build();
      }
    }

    /**
     * Setters return the builder, so an artist is built as
     * builder().name(...).url(...).id(...).images(...).build().
     */
    public abstract static class Builder {

      public abstract Builder name(String name);

      public abstract Builder url(String url);

      public abstract Builder id(long id);

      public abstract Builder images(List<LightEventDetailData.LightArtistData.LightImageData> images);

      public abstract LightArtistData build();
    }
  }

  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder name(String name);

    public abstract Builder host(String host);

    public abstract Builder purchaseOrganization(String purchaseOrganization);

    public abstract Builder typeId(long typeId);

    public abstract Builder typeName(String typeName);

    public abstract Builder categories(List<CategoryData> categories);

    public abstract Builder venue(VenueData venue);

    public abstract Builder artists(List<LightEventDetailData.LightArtistData> artists);

    public abstract Builder eventDate(EventDateData eventDate);

    public abstract LightEventDetailData build();
  }
}
