package com.obrenor.app.scrape;

import android.content.Context;
import android.provider.MediaStore;

import java.util.List;

/**
 * The artists of the device's music library (the media store's artist table of shared storage).
 */
public class MusicLibraryScraper extends ScrapeTask {

    public MusicLibraryScraper(Context context) {
        super(context);
    }

    @Override
    public List<String> scrape() {
        return MediaStoreArtists.read(context, MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.ArtistColumns.ARTIST);
    }
}
