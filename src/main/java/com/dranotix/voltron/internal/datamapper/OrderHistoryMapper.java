/*
 * Converts an order history response into OrdersHistoryData by walking it from the outside in:
 * orders, then each order's events, then each event's date, image and venue. Each level has its
 * own helper that builds the matching OrderData type, and getVenue flattens the venue's nested
 * location, address, region and country into one flat VenueData. Only the event image is
 * null-checked, so the rest of the tree must be present.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.OrderData;
import com.dranotix.voltron.datamodel.OrdersHistoryData;
import com.dranotix.voltron.datamodel.common.EventDateData;
import com.dranotix.voltron.datamodel.common.ImageData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.OrderHistoryResponse;
import com.dranotix.voltron.internal.response.common.EventDateResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryMapper extends
    DataMapper<ApiResponse<OrderHistoryResponse>, OrdersHistoryData> {

  @Override
  public OrdersHistoryData mapResponse(ApiResponse<OrderHistoryResponse> response) {
    return mapSerializeResponse(response.getBody());
  }

  public OrdersHistoryData mapSerializeResponse(OrderHistoryResponse data) {
    // getOrders and data.orderSourceName both dereference data, so a null body is not handled
    // here.
    return OrdersHistoryData.builder()
        .orders(getOrders(data))
        .orderSourceName(data.orderSourceName)
        .build();
  }

  private List<OrderData> getOrders(OrderHistoryResponse orders) {

    List<OrderData> result = new ArrayList<>();
    // The size is read once before the loop, so order is kept: the result's i-th entry comes from
    // the i-th response order.
    for (int i = 0, size = orders.orders.size(); i < size; i++) {
      result.add(getOrder(orders.orders.get(i)));
    }
    return result;
  }

  private OrderData getOrder(OrderHistoryResponse.Order order) {
    return OrderData.builder()
        .date(EventDateData.builder()
            .format("datetime")
            .value(order.date)
            .build())
        .id(order.id)
        .events(getEvents(order.events))
        .build();
  }

  private List<OrderData.EventData> getEvents(List<OrderHistoryResponse.Event> events) {

    List<OrderData.EventData> result = new ArrayList<>();
    for (OrderHistoryResponse.Event event : events) {
      result.add(getEventData(event));
    }
    return result;
  }

  private OrderData.EventData getEventData(OrderHistoryResponse.Event event) {
    return OrderData.EventData.builder()
        .eventDate(getEventDate(event.eventDate))
        .eventImage(getEventImage(event.eventImage))
        .id(event.id)
        .name(event.name)
        .venue(getVenue(event.venue))
        .build();
  }

  private OrderData.VenueData getVenue(OrderHistoryResponse.Venue venue) {

    // The fields are read through venue.location.address and then region and country, so each of
    // these nested objects must be non-null for the venue to map.
    return OrderData.VenueData.builder()
        .id(venue.id)
        .name(venue.name)
        .timeZone(venue.location.timeZone)
        .city(venue.location.address.city)
        .line1(venue.location.address.line1)
        .line2(venue.location.address.line2)
        .postalCode(venue.location.address.postalCode)
        .regionId(venue.location.address.region.id)
        .regionAbbrev(venue.location.address.region.abbrev)
        .countryId(venue.location.address.country.id)
        .countryAbbrev(venue.location.address.country.abbrev)
        .build();
  }

  private ImageData getEventImage(OrderHistoryResponse.EventImage eventImage) {
    // A missing event image maps to null rather than to an empty ImageData, so OrderData.EventData
    // can hold a null image.
    if (eventImage == null) {
      return null;
    }
    return ImageData.builder()
        .height(eventImage.height)
        .width(eventImage.width)
        .location(eventImage.location)
        .name(eventImage.name)
        .rank(eventImage.rank)
        .type(eventImage.type)
        .build();
  }

  private OrderData.EventDate getEventDate(EventDateResponse eventDate) {
    // Format and value are copied as they are, and there is no null check, so every event needs an
    // eventDate.
    return OrderData.EventDate.builder()
        .format(eventDate.format)
        .value(eventDate.value)
        .build();
  }
}
