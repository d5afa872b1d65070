package com.dranotix.voltron.internal.response;

import o.ko;

public class ArtistBioResponse {
    public ArtistBio artist;

    public static class ArtistBio {
        /**
         * Primitive id, so it reads as 0 when not set.
         */
        public long id;

        public String biography;

        @ko(ˏ = "short_biography")
        public String shortBiography;
    }
}
