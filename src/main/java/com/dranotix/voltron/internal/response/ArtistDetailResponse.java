package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.internal.response.common.CategoryResponse;

import java.util.List;

import o.ko;

public class ArtistDetailResponse {
    public Artist artist;

    /**
     * Review ids are Strings, unlike the long artist id.
     */
    public static class Review {
        public String id;
        public String title;
        public String content;
        public float rating;
    }

    public static class Artist {
        /**
         * Primitive fields here read as 0 or false when not set, so an absent value can't be told
         * from a real zero or false.
         */
        public long id;

        public String name;

        public float rating;

        @ko(ˏ = "review_count")
        public long reviewCt;

        @ko(ˏ = "has_bio")
        public boolean hasBio;

        @ko(ˏ = "can_fav")
        public boolean canFavorite;

        @ko(ˏ = "can_review")
        public boolean canReview;

        @ko(ˏ = "single_performer_or_band")
        public boolean singlePerformerOrBand;

        public List<CategoryResponse> categories;

        public List<ImageResponse> images;

        public List<ArtistDetailResponse.Review> reviews;
    }
}
