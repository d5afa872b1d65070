/*
 * Maps a discovery attraction to an Artist, copying the ids and the name, forcing hasBio to false
 * and taking the image URL from the first image metadata entry.
 */
package com.dranotix.mobile.android.library.iccp.data;

import com.obrenor.app.model.Artist;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryAttraction;
import com.dranotix.discoveryapi.models.DiscoveryImageMetadata;

import timber.log.Timber;

public class DiscoveryAttractionToEventArtist extends AbstractConverter<DiscoveryAttraction, Artist> {

    @Override
    public Artist strict(DiscoveryAttraction input) {
        Artist result = new Artist();
        result.setId(input.getHostID());
        result.setDiscoveryID(input.getDiscoveryID());
        result.setArtistName(input.getName());
        result.setHasBio(false);
        // Throws if the input, the image list or the first entry is null, or if the list is empty;
        // strictThanTolerant then falls back to tolerant.
        result.setImageUrl(((DiscoveryImageMetadata) input.getImageMetadataList().get(0)).getUrl());
        return result;
    }

    @Override
    public Artist tolerant(DiscoveryAttraction input) {
        Artist result = new Artist();
        // A null input gives an empty Artist rather than null.
        if (input != null) {
            result.setId(input.getHostID());
            result.setDiscoveryID(input.getDiscoveryID());
            result.setArtistName(input.getName());
            result.setHasBio(false);
            // The image URL is set only when the list is non-empty. A null first entry is caught,
            // and the URL stays unset.
            if (!TmUtil.isEmpty(input.getImageMetadataList())) {
                try {
                    result.setImageUrl(((DiscoveryImageMetadata) input.getImageMetadataList().get(0)).getUrl());
                } catch (NullPointerException e) {
                    Timber.d(e.getMessage());
                }
            }
        }
        return result;
    }
}
