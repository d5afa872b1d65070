/*
 * Converts an event detail response into EventDetailData. mapResponse unwraps the API body.
 * mapSerializeResponse copies the event's scalar fields and hands dates, venue and categories to
 * mappers obtained from mapperProvider, while the private mapImage handles the single image.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.EventDetailData;
import com.dranotix.voltron.datamodel.common.ImageData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.EventDetailResponse;

/**
 * Maps one event. Dates go through EventDateMapper, the venue through VenueMapper and the
 * categories through CategoryMapper. A response without an event maps to null.
 */
public class EventDetailMapper extends DataMapper<ApiResponse<EventDetailResponse>, EventDetailData> {
    @Override
    public EventDetailData mapResponse(ApiResponse<EventDetailResponse> response) {
        return mapSerializeResponse(response.getBody());
    }

    public EventDetailData mapSerializeResponse(EventDetailResponse data) {
        // A null body is treated the same as a body without an event.
        if (data == null || data.event == null) {
            return null;
        }
        EventDetailResponse.Event event = data.event;
        // Fetched once and reused for all three dates.
        EventDateMapper dateMapper = mapperProvider.getDataMapper(EventDateMapper.class);

        // typeId is 0 when the type block is missing. minPrice or maxPrice is null when either the
        // price range or that bound is absent; for example, a range with only min set gives a null
        // maxPrice. Only displayAmount is taken from each bound.
        return EventDetailData.builder()
                .id(event.id)
                .name(event.name)
                .url(event.eventUrl)
                .eventDate(dateMapper.mapResponse(event.eventDate))
                .onSale(dateMapper.mapResponse(event.onSale))
                .offSale(dateMapper.mapResponse(event.offSale))
                .currencyCode(event.currencyCode)
                .purchaseOrganization(event.purchaseOrganization)
                .typeId(event.type == null ? 0L : event.type.id)
                .facilityFeeRollup(event.facilityFeeRollup)
                .serviceFeeRollup(event.serviceFeeRollup)
                .venue(mapperProvider.getDataMapper(VenueMapper.class).mapResponse(event.venue))
                .categories(mapperProvider.getDataMapper(CategoryMapper.class).mapResponse(event.categories))
                .image(mapImage(event.image))
                .minPrice(event.priceRange == null || event.priceRange.min == null
                        ? null : event.priceRange.min.displayAmount)
                .maxPrice(event.priceRange == null || event.priceRange.max == null
                        ? null : event.priceRange.max.displayAmount)
                .build();
    }

    /**
     * A missing image gives null; otherwise imageUrl becomes the location field, and type, rank,
     * width and height are copied as they are.
     */
    private ImageData mapImage(EventDetailResponse.Event.EventImage image) {
        if (image == null) {
            return null;
        }
        return ImageData.builder()
                .type(image.type)
                .rank(image.rank)
                .width(image.width)
                .height(image.height)
                .location(image.imageUrl)
                .build();
    }
}
