/*
 * Models one order as an immutable tree: the order's date and id at the top, a list of EventData
 * below it, and for each event its own date, image and VenueData. The order's date() uses the
 * shared EventDateData, while each event's eventDate() uses the nested EventDate, which is a pair
 * of strings for format and value. Every level is made through its own chained Builder, so an
 * order is built bottom-up: venues and dates first, then events, then the order.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.ImageData;

/**
 * An order: its date, id and the events it holds.
 */
public abstract class OrderData {

  public static Builder builder() {
    return new AutoValue_OrderData.Builder();
  }

  public abstract EventDateData date();

  public abstract String id();

  public abstract List<OrderData.EventData> events();

  /**
   * An event of the order.
   */
  public abstract static class EventData {

    public static Builder builder() {
      return new AutoValue_OrderData_EventData.Builder();
    }

    /**
     * This is the nested OrderData.EventDate, not EventDateData, so its value has to be read with
     * its own format string.
     */
    public abstract OrderData.EventDate eventDate();

    public abstract ImageData eventImage();

    public abstract String id();

    public abstract String name();

    /**
     * Qualified as OrderData.VenueData, the nested type below that carries the address lines, not
     * a shared venue type.
     */
    public abstract OrderData.VenueData venue();

    public abstract static class Builder {

      public abstract Builder eventDate(OrderData.EventDate eventDate);

      public abstract Builder eventImage(ImageData eventImage);

      public abstract Builder id(String id);

      public abstract Builder name(String name);

      public abstract Builder venue(OrderData.VenueData venue);

      public abstract EventData build();
    }
  }

  /**
   * The venue of an ordered event, with its address.
   */
  public abstract static class VenueData {

    public static Builder builder() {
      return new AutoValue_OrderData_VenueData.Builder();
    }

    public abstract String id();

    public abstract String name();

    public abstract String timeZone();

    public abstract String city();

    /**
     * Address lines are kept as separate strings; no joining or formatting is done here.
     */
    public abstract String line1();

    public abstract String line2();

    public abstract String postalCode();

    /**
     * regionId and countryId are primitive ints that sit beside the abbreviation strings; each
     * pair is set separately, and nothing here checks that they agree.
     */
    public abstract int regionId();

    public abstract String regionAbbrev();

    public abstract int countryId();

    public abstract String countryAbbrev();

    public abstract static class Builder {

      public abstract Builder id(String id);

      public abstract Builder name(String name);

      public abstract Builder timeZone(String timeZone);

      public abstract Builder city(String city);

      public abstract Builder line1(String line1);

      public abstract Builder line2(String line2);

      public abstract Builder postalCode(String postalCode);

      public abstract Builder regionId(int regionId);

      public abstract Builder regionAbbrev(String regionAbbrev);

      public abstract Builder countryId(int countryId);

      public abstract Builder countryAbbrev(String countryAbbrev);

      public abstract VenueData build();
    }
  }

  /**
   * The date of an ordered event, in the format the server gives.
   */
  public abstract static class EventDate {

    public static Builder builder() {
      return new AutoValue_OrderData_EventDate.Builder();
    }

    /**
     * format describes how value is written, so parse value with that format rather than a fixed
     * one.
     */
    public abstract String format();

    public abstract String value();

    public abstract static class Builder {

      public abstract Builder format(String format);

      public abstract Builder value(String value);

      public abstract EventDate build();
    }
  }

  /**
   * Builder for the top-level order; each event is built on its own with EventData.builder() and
   * passed in as a list.
   */
  public abstract static class Builder {

    public abstract Builder date(EventDateData date);

    public abstract Builder id(String id);

    public abstract Builder events(List<OrderData.EventData> events);

    public abstract OrderData build();
  }
}
