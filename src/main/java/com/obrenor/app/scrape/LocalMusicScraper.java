package com.obrenor.app.scrape;

import android.content.Context;
import android.provider.MediaStore;

import java.util.List;

/**
 * The artists of the music files kept on the device's internal storage (the media store's
 * internal audio table), which the music library scraper does not see.
 */
public class LocalMusicScraper extends ScrapeTask {

    public LocalMusicScraper(Context context) {
        super(context);
    }

    @Override
    public List<String> scrape() {
        return MediaStoreArtists.read(context, MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                MediaStore.Audio.AudioColumns.ARTIST);
    }
}
