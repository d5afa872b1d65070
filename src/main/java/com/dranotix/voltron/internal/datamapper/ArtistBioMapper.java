/*
 * Copies the id, biography and short biography of the response's artist into an ArtistBioData;
 * mapResponse unwraps the HTTP body and passes it to mapSerializeResponse, which also takes an
 * already-read body directly.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.ArtistBioData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.ArtistBioResponse;

/**
 * Maps an artist's biography; a response without an artist maps to null.
 */
public class ArtistBioMapper extends DataMapper<ApiResponse<ArtistBioResponse>, ArtistBioData> {
    @Override
    public ArtistBioData mapResponse(ApiResponse<ArtistBioResponse> response) {
        // The response itself must be non-null, since getBody is called on it directly.
        return mapSerializeResponse(response.getBody());
    }

    public ArtistBioData mapSerializeResponse(ArtistBioResponse data) {
        if (data == null || data.artist == null) {
            return null;
        }
        return ArtistBioData.builder()
                .id(data.artist.id)
                .biography(data.artist.biography)
                .shortBiography(data.artist.shortBiography)
                .build();
    }
}
