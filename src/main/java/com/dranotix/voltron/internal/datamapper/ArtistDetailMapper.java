/*
 * Copies the response's artist into an ArtistDetailData: scalar fields one to one, the categories
 * through the CategoryMapper from the shared MapperProvider, and the images through mapImages.
 * mapResponse unwraps the HTTP body and passes it to mapSerializeResponse, which also takes an
 * already-read body.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.ArtistDetailData;
import com.dranotix.voltron.datamodel.common.ImageData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.ArtistDetailResponse;
import com.dranotix.voltron.internal.response.ImageResponse;
import com.dranotix.voltron.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps an artist's details; the categories go through CategoryMapper. A response without an artist
 * maps to null.
 */
public class ArtistDetailMapper extends DataMapper<ApiResponse<ArtistDetailResponse>, ArtistDetailData> {
    @Override
    public ArtistDetailData mapResponse(ApiResponse<ArtistDetailResponse> response) {
        // The response must be non-null, as getBody is called on it directly.
        return mapSerializeResponse(response.getBody());
    }

    public ArtistDetailData mapSerializeResponse(ArtistDetailResponse data) {
        if (data == null || data.artist == null) {
            return null;
        }
        ArtistDetailResponse.Artist artist = data.artist;
        return ArtistDetailData.builder()
                .id(artist.id)
                .name(artist.name)
                .rating(artist.rating)
                .reviewCount(artist.reviewCt)
                .hasBio(artist.hasBio)
                .canFavorite(artist.canFavorite)
                .canReview(artist.canReview)
                .singlePerformerOrBand(artist.singlePerformerOrBand)
                .categories(mapperProvider.getDataMapper(CategoryMapper.class).mapResponse(artist.categories))
                .images(mapImages(artist.images))
                .build();
    }

    /**
     * Returns a new list that is never null: empty when CollectionUtil.isEmpty reports the input
     * empty, otherwise one ImageData per non-null entry in input order, e.g. [a, null, b] gives
     * two images.
     */
    private List<ImageData> mapImages(List<ImageResponse> images) {
        List<ImageData> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(images)) {
            return result;
        }
        for (ImageResponse image : images) {
            if (image != null) {
                result.add(ImageData.builder()
                        .rank(image.rank)
                        .width(image.width)
                        .height(image.height)
                        .location(image.location)
                        .build());
            }
        }
        return result;
    }
}
