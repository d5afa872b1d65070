/*
 * Describes one event as an immutable value: its identity, three EventDateData values for when it
 * takes place, goes on sale and comes off sale, its fee rollup flags, venue, categories, one image
 * and a price range. It is built through the nested Builder, with one chained setter per property,
 * and EventsListData holds a page of these.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.ImageData;
import com.dranotix.voltron.datamodel.common.VenueData;

/**
 * An event: its dates (event, on sale, off sale), venue, categories, image and price range.
 */
public abstract class EventDetailData {

  public static Builder builder() {
    return new AutoValue_EventDetailData.Builder();
  }

  public abstract String id();

  public abstract String name();

  public abstract String url();

  /**
   * The same EventDateData type serves the event date and both sale dates, so all three are read
   * the same way.
   */
  public abstract EventDateData eventDate();

  public abstract EventDateData onSale();

  public abstract EventDateData offSale();

  public abstract String currencyCode();

  public abstract String purchaseOrganization();

  /**
   * A primitive long, so the type id always carries a number and is never null.
   */
  public abstract long typeId();

  /**
   * Both fee rollup flags are primitive booleans, so each is always true or false.
   */
  public abstract boolean facilityFeeRollup();

  public abstract boolean serviceFeeRollup();

  public abstract VenueData venue();

  public abstract List<CategoryData> categories();

  public abstract ImageData image();

  /**
   * Prices are strings, not numbers, so parse them before comparing or adding; currencyCode gives
   * their currency.
   */
  public abstract String minPrice();

  public abstract String maxPrice();

  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder name(String name);

    public abstract Builder url(String url);

    public abstract Builder eventDate(EventDateData eventDate);

    public abstract Builder onSale(EventDateData onSale);

    public abstract Builder offSale(EventDateData offSale);

    public abstract Builder currencyCode(String currencyCode);

    public abstract Builder purchaseOrganization(String purchaseOrganization);

    public abstract Builder typeId(long typeId);

    public abstract Builder facilityFeeRollup(boolean facilityFeeRollup);

    public abstract Builder serviceFeeRollup(boolean serviceFeeRollup);

    public abstract Builder venue(VenueData venue);

    public abstract Builder categories(List<CategoryData> categories);

    public abstract Builder image(ImageData image);

    public abstract Builder minPrice(String minPrice);

    public abstract Builder maxPrice(String maxPrice);

    public abstract EventDetailData build();
  }
}
