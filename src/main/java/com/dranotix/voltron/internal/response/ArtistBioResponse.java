/*
 * Gson model for an artist biography reply: one artist object holding an id, the full biography
 * and the short_biography text.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

public class ArtistBioResponse {
    public ArtistBio artist;

    public static class ArtistBio {
        public long id;

        public String biography;

        @SerializedName(value = "short_biography")
        public String shortBiography;
    }
}
