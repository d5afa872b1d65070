/*
 * Turns a Discovery event details response into a DiscoveryEventDetailsData by copying scalar
 * fields and handing nested blocks to sibling mappers obtained from mapperProvider. mapResponse
 * unwraps the HTTP body and delegates to mapSerializedResponse, which mapSerializedArrayResponse
 * also calls once per element. Private helpers walk optional nested blocks (extensions, dates
 * status, source, sales, embedded container) and return null, false or an empty list when a link
 * is missing, so the whole builder chain stays one expression. Nothing is kept between calls;
 * every collaborator mapper is looked up again for each event.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.datamodel.event.HostSettingsData;
import com.dranotix.voltron.datamodel.event.PublicSalesData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.datamapper.DiscoveryAttractionDetailsMapper;
import com.dranotix.voltron.internal.datamapper.DiscoveryImageMapper;
import com.dranotix.voltron.internal.datamapper.DiscoveryVenueDetailsMapper;
import com.dranotix.voltron.internal.datamapper.classification.DiscoveryClassificationMapper;
import com.dranotix.voltron.internal.response.DiscoveryAttractionDetailsResponse;
import com.dranotix.voltron.internal.response.DiscoveryVenueDetailsResponse;
import com.dranotix.voltron.internal.response.event.DiscoveryEventDetailsResponse;
import com.dranotix.voltron.internal.response.event.PublicSalesResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Maps one event; DataMapper supplies mapperProvider, through which the nested mappers are
 * resolved.
 */
public class DiscoveryEventDetailsMapper extends DataMapper<Response<DiscoveryEventDetailsResponse>, DiscoveryEventDetailsData>{

    /**
     * response.body() is null for an unsuccessful Retrofit response, and mapSerializedResponse
     * would then throw a NullPointerException in getResaleSoftLanding, so only successful
     * responses should be passed here.
     */
    @Override
    public DiscoveryEventDetailsData mapResponse(Response<DiscoveryEventDetailsResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * Converts the Discovery Event Details response from the API into a DiscoveryEventDetailsData
     *
     * @param eventDetailsSerialized the response returned from voltron API
     * @return domain data model object DiscoveryEventDetailsData
     */
    public DiscoveryEventDetailsData mapSerializedResponse(DiscoveryEventDetailsResponse eventDetailsSerialized) {
        // The nine collaborators are fetched on each call rather than held in fields; each one
        // converts one nested block of the response.
        DiscoveryClassificationMapper classificationMapper = mapperProvider.getDataMapper(DiscoveryClassificationMapper.class);
        EventDatesMapper eventDatesMapper = mapperProvider.getDataMapper(EventDatesMapper.class);
        DiscoveryImageMapper imageMapper = mapperProvider.getDataMapper(DiscoveryImageMapper.class);
        PriceRangeMapper priceRangeMapper = mapperProvider.getDataMapper(PriceRangeMapper.class);
        DiscoveryVenueDetailsMapper venueDetailsMapper = mapperProvider.getDataMapper(DiscoveryVenueDetailsMapper.class);
        DiscoveryAttractionDetailsMapper attractionDetailsMapper = mapperProvider.getDataMapper(DiscoveryAttractionDetailsMapper.class);
        PromoterMapper promoterMapper = mapperProvider.getDataMapper(PromoterMapper.class);
        SalesMapper salesMapper = mapperProvider.getDataMapper(SalesMapper.class);
        PublicSalesMapper publicSalesMapper = mapperProvider.getDataMapper(PublicSalesMapper.class);
        // Evaluated before the builder chain and dereferences eventDetailsSerialized directly, so
        // a null argument throws here before any mapping starts.
        boolean resaleSoftLanding = getResaleSoftLanding(eventDetailsSerialized);
        // eventDetailsSerialized must be non-null. Its references and source blocks may be absent;
        // most other nested blocks go through
        // null-checking helpers.
        return DiscoveryEventDetailsData.builder()
                .classification(classificationMapper.mapSerializeArrayResponse(eventDetailsSerialized.classifications))
                .id(eventDetailsSerialized.id)
                .name(eventDetailsSerialized.name)
                .source(getSourceName(eventDetailsSerialized))
                .eventSourceIdentifier(getSourceId(eventDetailsSerialized))
                .legacyId(eventDetailsSerialized.references != null ? eventDetailsSerialized.references.hostID : getSourceId(eventDetailsSerialized))
                .dates(eventDatesMapper.mapSerializedResponse(eventDetailsSerialized.eventDatesResponse))
                .isActive(eventDetailsSerialized.isActive)
                .isVisible(eventDetailsSerialized.isVisible)
                .isDiscoverable(eventDetailsSerialized.isDiscoverable)
                .isCancelled(isCancelled(eventDetailsSerialized))
                .test(eventDetailsSerialized.test)
                .visibilityDateRange(publicSalesMapper.mapSerializedResponse(eventDetailsSerialized.visibilityDateRange))
                .onSaleStatusCode(getSalesStatusCode(eventDetailsSerialized))
                .publicOnSaleDateRange(publicSalesMapper.mapSerializedResponse(getPublicSalesResponse(eventDetailsSerialized)))
                .preSaleDateRangeList(getPreSalesDateRangeList(eventDetailsSerialized, publicSalesMapper))
                .priceRanges(priceRangeMapper.mapSerializedArrayResponse(eventDetailsSerialized.priceRanges))
                .type(eventDetailsSerialized.type)
                .hostSettings(getHostSettings(eventDetailsSerialized))
                .domain(eventDetailsSerialized.domain)
                .locale(eventDetailsSerialized.locale)
                .info(eventDetailsSerialized.info)
                .pleaseNote(eventDetailsSerialized.pleaseNote)
                .url(eventDetailsSerialized.url)
                .isResaleSoftLanding(resaleSoftLanding)
                .distance(eventDetailsSerialized.distance)
                .promoter(promoterMapper.mapSerializedResponse(eventDetailsSerialized.promoter))
                .venueDataList(venueDetailsMapper.mapSerializedArrayResponse(getVenueDetailsList(eventDetailsSerialized)))
                .attractionDataList(attractionDetailsMapper.mapSerializedArrayResponse(getAttractionDetailsList(eventDetailsSerialized)))
                .classification(classificationMapper.mapSerializeArrayResponse(eventDetailsSerialized.classifications))
                .images(imageMapper.mapSerializeResponse(eventDetailsSerialized.images))
                .sales(salesMapper.mapSerializedResponse(eventDetailsSerialized.sales))

                .build();
    }

    /**
     * True only when eventExtensions, discoveryTicketMasterExtension and displaySettings are all
     * present and the flag is set; any missing link yields false rather than null.
     */
    private boolean getResaleSoftLanding(DiscoveryEventDetailsResponse eventDetailsSerialized) {
        if (null != eventDetailsSerialized.eventExtensions && null != eventDetailsSerialized.eventExtensions.discoveryTicketMasterExtension && null != eventDetailsSerialized.eventExtensions.discoveryTicketMasterExtension.displaySettings) {
            return eventDetailsSerialized.eventExtensions.discoveryTicketMasterExtension.displaySettings.isResaleSoftLanding;
        }
        return false;
    }

    /**
     * Copies four host settings into a HostSettingsData; returns null, not an empty object, when
     * the extension chain stops short, so hostSettings on the result may be null.
     */
    private HostSettingsData getHostSettings(DiscoveryEventDetailsResponse eventDetailsSerialized){
        if(null != eventDetailsSerialized.eventExtensions
                && null != eventDetailsSerialized.eventExtensions.discoveryTicketMasterExtension
                && null != eventDetailsSerialized.eventExtensions.discoveryTicketMasterExtension.hostSettings){
            DiscoveryEventDetailsResponse.HostSettings  hostSettingsSerialized = eventDetailsSerialized.eventExtensions.discoveryTicketMasterExtension.hostSettings;
            return HostSettingsData.builder()
                    .eventType(hostSettingsSerialized.eventType)
                    .ticketsReadyOffset(hostSettingsSerialized.ticketsReadyOffset)
                    .ticketsReadyOffsetMobileOverride(hostSettingsSerialized.ticketsReadyOffsetMobileOverride)
                    .seriesMaster(hostSettingsSerialized.seriesMaster)
                    .build();
        }
        return null;
    }

    /**
     * Maps each serialized event in the list with mapSerializedResponse
     * @param discoveryEventDetailsList the serialized events to map
     * @return a list of mapped Data objects
     */
    public List<DiscoveryEventDetailsData> mapSerializedArrayResponse(List<DiscoveryEventDetailsResponse> discoveryEventDetailsList){
        // A null list throws NullPointerException in the loop, and a null element fails inside
        // mapSerializedResponse; the result keeps the input order and size.
        List<DiscoveryEventDetailsData> resultList = new ArrayList<>();
        for(DiscoveryEventDetailsResponse discoveryEventDetails : discoveryEventDetailsList){
            resultList.add(mapSerializedResponse(discoveryEventDetails));
        }
        return resultList;
    }

    /**
     * Matches the status code case-insensitively, so "CANCELLED" or "Cancelled" gives true, while
     * any other code, or a missing dates block, status or code, gives false.
     */
    private boolean isCancelled(DiscoveryEventDetailsResponse eventDetailsSerialized) {
        if(null != eventDetailsSerialized.eventDatesResponse
                && null!= eventDetailsSerialized.eventDatesResponse.status
                && null != eventDetailsSerialized.eventDatesResponse.status.code){
            return eventDetailsSerialized.eventDatesResponse.status.code.equalsIgnoreCase( "cancelled");
        }
        return false;
    }

    /**
     * Always returns a list, empty when the response, sales block or presale list is missing; each
     * presale entry goes through the same PublicSalesMapper used for the public and visibility
     * ranges, one output per input in order.
     */
    private List<PublicSalesData> getPreSalesDateRangeList(DiscoveryEventDetailsResponse eventDetailsResponse, PublicSalesMapper publicSalesMapper) {
        List<PublicSalesData> publicSalesDataList = new ArrayList<>();
        if(eventDetailsResponse != null
                && eventDetailsResponse.sales != null
                && eventDetailsResponse.sales.preSalesDateRangeList != null) {
            for (PublicSalesResponse publicSalesResponse : eventDetailsResponse.sales.preSalesDateRangeList) {
                publicSalesDataList.add(publicSalesMapper.mapSerializedResponse(publicSalesResponse));
            }
        }
        return publicSalesDataList;
    }

    /**
     * Supplies eventSourceIdentifier and, when references is absent, legacyId; with references
     * present but hostID null, legacyId stays null and does not fall back to this value.
     */
    private String getSourceId(DiscoveryEventDetailsResponse eventDetailsSerialized){
        if (null == eventDetailsSerialized.source){
            return null;
        }
        return eventDetailsSerialized.source.id;
    }

    /**
     * Null when the source block is absent, otherwise source.name as given.
     */
    private String getSourceName(DiscoveryEventDetailsResponse eventDetailsSerialized){
        if (null == eventDetailsSerialized.source){
            return null;
        }
        return eventDetailsSerialized.source.name;
    }

    /**
     * Returns the raw status code that isCancelled also reads, without case normalisation; null
     * when eventDatesResponse or status is absent, and also when code itself is null.
     */
    private String getSalesStatusCode(DiscoveryEventDetailsResponse eventDetailsSerialized){
        if(null != eventDetailsSerialized.eventDatesResponse
                && null != eventDetailsSerialized.eventDatesResponse.status){
            return eventDetailsSerialized.eventDatesResponse.status.code;
        }
        return null;
    }

    /**
     * A null sales block and a null publicSales both yield null, which is then passed to
     * publicSalesMapper for publicOnSaleDateRange.
     */
    private PublicSalesResponse getPublicSalesResponse(DiscoveryEventDetailsResponse eventDetailsSerialized) {
        if (eventDetailsSerialized.sales == null) return null;
        return eventDetailsSerialized.sales.publicSales;
    }

    /**
     * Unlike getPreSalesDateRangeList, this and getAttractionDetailsList return null rather than
     * an empty list when embeddedContainer is missing; the result goes straight to the venue
     * mapper.
     */
    private List<DiscoveryVenueDetailsResponse> getVenueDetailsList(DiscoveryEventDetailsResponse eventDetailsSerialized){
        if (eventDetailsSerialized != null && eventDetailsSerialized.embeddedContainer != null) {
            return eventDetailsSerialized.embeddedContainer.discoveryVenueItemList;
        }
        return null;
    }

    /**
     * Same null rule as getVenueDetailsList, reading the attraction list from the embedded
     * container instead.
     */
    private List<DiscoveryAttractionDetailsResponse> getAttractionDetailsList(DiscoveryEventDetailsResponse eventDetailsSerialized){
        if(eventDetailsSerialized != null && eventDetailsSerialized.embeddedContainer != null) {
            return eventDetailsSerialized.embeddedContainer.discoveryAttractionItemList;
        }
        return null;
    }
}
