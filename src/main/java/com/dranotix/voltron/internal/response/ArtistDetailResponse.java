/*
 * Gson model for an artist detail reply: one artist object with rating, review count, capability
 * flags, categories, images and reviews. Snake_case JSON keys are bound to camelCase fields
 * through SerializedName. Primitive fields stay zero or false when their key is absent.
 */
package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.internal.response.common.CategoryResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ArtistDetailResponse {
    public Artist artist;

    /**
     * A review's id is a string while the artist id is a long, and its rating is a float like the
     * artist's overall rating.
     */
    public static class Review {
        public String id;
        public String title;
        public String content;
        public float rating;
    }

    public static class Artist {
        public long id;

        public String name;

        public float rating;

        @SerializedName(value = "review_count")
        public long reviewCt;

        @SerializedName(value = "has_bio")
        public boolean hasBio;

        @SerializedName(value = "can_fav")
        public boolean canFavorite;

        @SerializedName(value = "can_review")
        public boolean canReview;

        @SerializedName(value = "single_performer_or_band")
        public boolean singlePerformerOrBand;

        public List<CategoryResponse> categories;

        public List<ImageResponse> images;

        public List<ArtistDetailResponse.Review> reviews;
    }
}
