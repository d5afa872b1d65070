/*
 * Turns a venue-detail network response into an immutable VenueDetailData, built through its
 * builder. mapResponse unwraps the ApiResponse body and hands it to mapSerializeResponse. That
 * method copies venue and location fields directly and leaves images, box office and markets to
 * three private helpers. A missing venue gives an object with nothing set, and missing image or
 * market lists become empty lists. A missing box office or rules leaves those outputs null.
 * Location, address, country and region are read without null checks, so they must be present
 * whenever venue is.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.VenueDetailData;
import com.dranotix.voltron.datamodel.common.BoxOfficeData;
import com.dranotix.voltron.datamodel.common.ImageData;
import com.dranotix.voltron.datamodel.common.MarketData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.VenueDetailResponse;
import com.dranotix.voltron.internal.response.common.MarketResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameters fix the input as a wrapped VenueDetailResponse and the output as
 * VenueDetailData.
 */
public class VenueDetailMapper extends DataMapper<ApiResponse<VenueDetailResponse>, VenueDetailData> {
    @Override
    public VenueDetailData mapResponse(ApiResponse<VenueDetailResponse> wrappedResponse) {
        // Passes the body straight to mapSerializeResponse, which holds all of the
        // mapping.
        return mapSerializeResponse(wrappedResponse.getBody());
    }

    /**
     * Maps a raw response that has no ApiResponse wrapper; network must be non-null because its
     * venue field is read first.
     */
    public VenueDetailData mapSerializeResponse(VenueDetailResponse network) {
        VenueDetailData.Builder builder =  VenueDetailData.builder();

        // With no venue, the builder is built with nothing set, so the caller still gets an object
        // and never null.
        if (network.venue == null) {
            return builder.build();
        }

        // Country and region keep only their abbrev strings. Child and general rules are set both
        // here and inside BoxOfficeData, and each is null when either boxOffice or rules is
        // missing.
        return builder.id(network.venue.id)
                .name(network.venue.name)
                .distance(network.venue.distance)
                .timeZone(network.venue.location.timeZone)
                .latitude(network.venue.location.latitude)
                .longitude(network.venue.location.longitude)
                .city(network.venue.location.address.city)
                .line1(network.venue.location.address.line1)
                .postalCode(network.venue.location.address.postalCode)
                .country(network.venue.location.address.country.abbrev)
                .region(network.venue.location.address.region.abbrev)
                .images(getImages(network))
                .boxOfficeData(network.venue.boxOffice == null ? null : getBoxOfficeData(network))
                .marketData(mapMarkets(network))
                .childRules(network.venue.boxOffice == null || network.venue.boxOffice.rules == null ? null : network.venue.boxOffice.rules.childRules)
                .generalRules(network.venue.boxOffice == null || network.venue.boxOffice.rules == null ? null : network.venue.boxOffice.rules.generalRules)
                .build();
    }

    /**
     * Copies rank, height, width and location of each image in response order. A null image list
     * gives an empty list, never null, but each element must be non-null.
     */
    private List<ImageData> getImages(VenueDetailResponse response) {
        List<ImageData> imagesData = new ArrayList<>();

        if (response.venue.images == null) {
            return imagesData;
        }

        int count = response.venue.images.size();

        for(int i = 0; i < count; i++) {
            imagesData.add(ImageData.builder()
                            .rank(response.venue.images.get(i).rank)
                            .height(response.venue.images.get(i).height)
                            .width(response.venue.images.get(i).width)
                            .location(response.venue.images.get(i).location)
                            .build()
            );
        }

        return imagesData;
    }

    /**
     * Called only when venue.boxOffice is non-null. The three ADA values are each null when
     * ada_info is absent, and both rules are null when rules is absent.
     */
    private BoxOfficeData getBoxOfficeData(VenueDetailResponse response) {
        return BoxOfficeData.builder()
                .paymentOptions(response.venue.boxOffice.paymentOptions)
                .generalInfo(response.venue.boxOffice.generalInfo)
                .phoneInfo(response.venue.boxOffice.phoneInfo)
                .miscInfo(response.venue.boxOffice.miscInfo)
                .parkingInfo(response.venue.boxOffice.parkingInfo)
                .publicTransitInfo(response.venue.boxOffice.publicTransitInfo)
                .willCallInfo(response.venue.boxOffice.willCallInfo)
                .directions(response.venue.boxOffice.directions)
                .adaPhone(response.venue.boxOffice.adaInfo == null ? null : response.venue.boxOffice.adaInfo.phone)
                .adaHours(response.venue.boxOffice.adaInfo == null ? null : response.venue.boxOffice.adaInfo.hours)
                .adaDesciption(response.venue.boxOffice.adaInfo == null ? null : response.venue.boxOffice.adaInfo.description)
                .generalRules(response.venue.boxOffice.rules == null ? null : response.venue.boxOffice.rules.generalRules)
                .childRules(response.venue.boxOffice.rules == null ? null : response.venue.boxOffice.rules.childRules)
                .build();
    }

    /**
     * Keeps only the id and name of each market, in response order. A null list gives a new empty
     * list.
     */
    private List<MarketData> mapMarkets(VenueDetailResponse response) {
        if (response.venue.markets == null) {
            return new ArrayList<>();
        }

        List<MarketData> list = new ArrayList<>();
        final int count = response.venue.markets.size();

        for (int i = 0; i < count; ++i) {
            final MarketResponse market = response.venue.markets.get(i);
            list.add(
                    MarketData.builder()
                            .id(market.id)
                            .name(market.name)
                            .build());
        }

        return list;
    }
}
