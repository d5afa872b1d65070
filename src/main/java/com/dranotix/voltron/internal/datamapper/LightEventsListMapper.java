/*
 * Converts a light events list response into LightEventsListData, a list of slimmed-down events
 * plus pagination. mapSerializeResponse hands events to mapEventList, which builds each event from
 * its own fields and uses CategoryMapper, VenueMapper and EventDateMapper for nested parts.
 * mapArtists and mapArtistImages map each event's artists and their image links. Every helper
 * returns a new list, empty when its input is empty, so callers never get a null list from them.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.LightEventDetailData;
import com.dranotix.voltron.datamodel.LightEventsListData;
import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.datamodel.common.PaginationData;
import com.dranotix.voltron.datamodel.common.VenueData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.LightEventsListResponse;
import com.dranotix.voltron.util.CollectionUtil;
import com.dranotix.voltron.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LightEventsListMapper extends
    DataMapper<ApiResponse<LightEventsListResponse>, LightEventsListData> {

  @Override
  public LightEventsListData mapResponse(ApiResponse<LightEventsListResponse> response) {
    return mapSerializeResponse(response.getBody());
  }

  public LightEventsListData mapSerializeResponse(LightEventsListResponse data) {

    // Unlike EventsListMapper there is no null guard here: data.events and data.pagination are
    // read directly, so data must be non-null.
    List<LightEventDetailData> eventsList = mapEventList(data.events);

    PaginationData pagination = mapperProvider.getDataMapper(PaginationMapper.class)
        .mapResponse(data.pagination);

    return LightEventsListData.builder()
        .eventList(eventsList)
        .pagination(pagination)
        .build();
  }

  private List<LightEventDetailData> mapEventList(
      List<LightEventsListResponse.LightEventDetailResponse> events) {
    List<LightEventDetailData> resultEvents = new ArrayList<>();
    // An empty input returns the empty result at once, before any mapper is looked up.
    if (CollectionUtil.isEmpty(events)) {
      return resultEvents;
    }

    // Each mapper is fetched once before the loop and reused for every event, not looked up per
    // event.
    CategoryMapper categoryMapper = mapperProvider.getDataMapper(CategoryMapper.class);
    EventDateMapper dateMapper = mapperProvider.getDataMapper(EventDateMapper.class);
    VenueMapper venueMapper = mapperProvider.getDataMapper(VenueMapper.class);

    int len = events.size();
    for (int i = 0; i < len; i++) {
      LightEventsListResponse.LightEventDetailResponse event = events.get(i);

      // Categories, artists and venue are mapped before the builder call, and eventDate is mapped
      // inline while the builder runs.
      List<CategoryData> categoryList = categoryMapper.
          mapResponse(event.categories);
      List<LightEventDetailData.LightArtistData> artists = mapArtists(event.artists);
      VenueData venue = venueMapper.mapResponse(event.venue);

      // typeId and typeName are read straight from event.type, so each event needs a non-null
      // type. Unlike EventsListMapper, events are not null-checked either.
      resultEvents.add(
          LightEventDetailData.builder()
              .id(event.id)
              .name(event.name)
              .host(event.host)
              .purchaseOrganization(event.purchaseOrganization)
              .typeId(event.type.id)
              .typeName(event.type.name)
              .categories(categoryList)
              .venue(venue)
              .artists(artists)
              .eventDate(dateMapper.mapResponse(event.eventDate))
              .build()
      );
    }

    return resultEvents;
  }

  private List<LightEventDetailData.LightArtistData> mapArtists(
      List<LightEventsListResponse.LightEventDetailResponse.LightArtistResponse> artists) {
    List<LightEventDetailData.LightArtistData> result = new ArrayList<>();
    if (CollectionUtil.isEmpty(artists)) {
      return result;
    }
    int len = artists.size();
    for (int i = 0; i < len; i++) {
      LightEventsListResponse.LightEventDetailResponse.LightArtistResponse artistResponse =
          artists.get(i);
      // Images are mapped per artist, and each artist gets its own list, which is empty when it
      // has no images.
      List<LightEventDetailData.LightArtistData.LightImageData> images = mapArtistImages(
          artistResponse.images);

      result.add(LightEventDetailData.LightArtistData.builder()
          .name(artistResponse.name)
          .url(artistResponse.url)
          .id(artistResponse.id)
          .images(images)
          .build()
      );
    }
    return result;
  }

  private List<LightEventDetailData.LightArtistData.LightImageData> mapArtistImages(
      List<LightEventsListResponse.LightEventDetailResponse.LightArtistResponse.LightImageResponse> images) {
    List<LightEventDetailData.LightArtistData.LightImageData> result = new ArrayList<>();
    if (CollectionUtil.isEmpty(images)) {
      return result;
    }
    int len = images.size();
    for (int i = 0; i < len; i++) {
      // Images whose link StringUtil.isEmpty reports as empty are skipped rather than kept as
      // blanks. For three images whose second link is empty, the result holds two images in their
      // original order.
      if(StringUtil.isEmpty(images.get(i).link)){
        continue;
      }else{
        result.add(LightEventDetailData.LightArtistData.LightImageData.create(images.get(i).link));
      }
    }
    return result;
  }
}
