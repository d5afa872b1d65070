/*
 * Scrapes local and remote music sources for artist names and saves the matching artists as
 * favorites. onStartCommand queues ScrapeTask objects based on boolean extras. When no scrape is
 * running, it starts a worker thread over a copy of the queue. ScrapeRunnable scrapes each
 * outdated task and hands the names to fetchArtistsInChunks, which starts one ArtistFetcher
 * request per chunk. Each ArtistScrapeCallback upserts the returned artists and adds their ids to
 * the favorite store. The shared isProcessing flag gates new runs, and a media-mount receiver
 * registered in onCreate starts the service again.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.obrenor.app.ws.ArtistFetcher;
import com.obrenor.app.scrape.MusicLibraryScraper;
import com.obrenor.app.scrape.ArtistChunkIterator;
import com.obrenor.app.scrape.ScrapeTask;
import com.obrenor.app.scrape.LocalMusicScraper;
import com.obrenor.app.scrape.SpotifyScraper;
import com.obrenor.app.util.Logger;
import com.obrenor.app.db.ArtistRepository;
import com.obrenor.app.db.FavoriteStore;
import com.obrenor.app.model.Artist;
import com.obrenor.app.db.DbArtistRepository;
import com.obrenor.app.db.MediaDatabase;
import com.obrenor.app.db.FavoriteSyncStore;
import com.obrenor.app.db.DatabaseHolder;

public class MediaScraperService extends Service {
    /**
     * Set in onCreate from the shared DatabaseHolder; the repository and favorite store below wrap
     * this same database.
     */
    private MediaDatabase database;
    private FavoriteStore favoriteStore;
    private ArtistRepository artistRepository;

    /**
     * onStartCommand appends to this list and ScrapeRunnable iterates a copy of it. Tasks are never
     * removed, so each run rechecks every earlier task through isOutdated.
     */
    private List<ScrapeTask> scrapers;
    /**
     * True from the start of a scrape until a fetch callback ends, or until the scrape ends when it
     * fetches nothing. While true, start requests only add scrapers.
     */
    private boolean isProcessing = false;
    /**
     * Read only when this service is the first to initialise the database.
     */
    private boolean debugMode;
    /**
     * A single instance, so registerMountReceiver always registers the same receiver object.
     */
    private final MediaScraperServiceReceiver receiver = new MediaScraperServiceReceiver();

    public MediaScraperService(){

        scrapers = new ArrayList<ScrapeTask>();
    }

    class ScrapeRunnable implements Runnable {

        /**
         * A snapshot made in onStartCommand, so scrapers queued while this run is in progress do
         * not change the list being iterated.
         */
        private List<ScrapeTask> scrapers;

        public ScrapeRunnable(List<ScrapeTask> scrapers) {
            this.scrapers = scrapers;
        }

        @Override
        public void run() {

            // prepare gives this worker thread a Looper. loop, at the end of run, blocks to
            // process that thread's message queue, so run does not return while the looper is
            // running.
            Looper.prepare();

            boolean fetching = false;
            for (ScrapeTask scrapeTask : scrapers) {
                // Tasks that are not outdated are skipped, which is why re-running the whole
                // accumulated list is cheap.
                if (scrapeTask.isOutdated()) {
                    List<String> artistNames = scrapeTask.scrape();
                    // An empty scrape starts no fetch, but the task is still marked as scraped
                    // below, so it is not scraped again until it becomes outdated.
                    if (StringUtils.isEmpty(artistNames)){
                        // Garbage in garbage out
                     } else {
                        Logger.debug("MediaScraperService, got   artists from   = " + artistNames.size() + ", " +  scrapeTask.getClass().getSimpleName() );
                        fetchArtistsInChunks(artistNames);
                        fetching = true;
                    }

                    //Mark that the tap was scraped
                    scrapeTask.markScraped();
                } else {
                    Logger.info("MediaScraperService   is not outDated" + scrapeTask.getClass().getSimpleName());
                }
            }
            // No fetch callback will end this scrape.
            if (!fetching) {
                // If no chunk fetch was started, no callback will clear the flag, so it is cleared
                // here to let the next start request begin a new run.
                isProcessing = false;
            }

            Looper.loop();

        }

    }

    /**
     * One instance per chunk, so each fetch has its own handler; whichever callback finishes first
     * clears isProcessing.
     */
    class ArtistScrapeCallback implements DataCallback {

        DataActionHandler<List<Artist>> handler;

        private ArtistScrapeCallback() {
        }

        @Override
        public void onSuccess(Object result) {
            // The result is cast unchecked to a list of Artist; saveScrapedArtists handles a null
            // result.
            saveScrapedArtists((List<Artist>)result);
        }

        public void fetchArtists(List<String> artists) {
            handler = ArtistFetcher.fetch(artists, this);
        }

        public void saveScrapedArtists(List<Artist> result) {
            Logger.info("MediaScraperService onSuccess, result: " + result);
            if (result != null){
                Logger.info("MediaScraperService onSuccess, trying to favorite   scraped artists.." + result.size());
                for (Artist artist : result) {
                    try {
                        Logger.info("MediaScrapper upsertFavoriteArtist name =  " + artist.getArtistName());
                        // Only a positive id from the upsert is added as a favorite, as its string
                        // form. An exception for one artist is logged, and the remaining artists
                        // are still saved.
                        long id = artistRepository.upsert(artist);
                        if (id > 0){
                            Logger.info("MediaScrapper upsertFavoriteArtist id =  " + id);
                            Logger.info("MediaScrapper upsertFavoriteArtist tapid =  " + artist.getTapId());
                            favoriteStore.add(String.valueOf(id));
                        }
                    } catch (IllegalStateException e) {
                        Logger.info("MediaScraperService onSuccess, IllegalStateException trying to insert scraped favorite artist:   " + e.getMessage());
                        e.printStackTrace();
                    } catch (SQLException e){
                        Logger.info("MediaScraperService onSuccess, Exception trying to insert scraped favorite artist:   " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            // The flag is cleared after saving, even when the result was null.
            isProcessing = false;
        }

        @Override
        public void onFailure(Throwable error) {
            Logger.info("MediaScraperService onFailure:  " + error);
            isProcessing = false;

        }

        @Override
        public void onProgress(Progress progress) {
        }

        @Override
        public void onFinish() {
            Logger.info("MediaScrapperService onFinish()");
            isProcessing = false;
            // Dropping the handler reference ends this callback's link to the finished fetch.
            this.handler = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate(){

        Logger.info("MediaScraperService created.....");
        // Only the first creator initialises the shared database; later services reuse it.
        if (DatabaseHolder.getDatabase() == null) {
            debugMode = getResources().getBoolean(ResourceIds.Bools.debugModeRes);
            DatabaseHolder.init(this, "ObreNor", null, 28, debugMode);
        }

        this.database = DatabaseHolder.getDatabase();
        this.artistRepository = new DbArtistRepository(database);
        this.favoriteStore = new FavoriteSyncStore(database);
        registerMountReceiver();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.info("MediaScraperService onStartCommand.....processing " + isProcessing);
        // A missing application context, a disabled scrape preference or no connectivity ends the
        // request without queuing anything.
        if ( SharedToolkit.getApplicationContext() == null
                || !AppPreference.isMediaScrapeEnabled(SharedToolkit.getApplicationContext())
                || !SharedToolkit.isConnected(MediaScraperService.this)) {
            return START_NOT_STICKY;
        }
        // Both extras default to false, so an intent without them, such as the one from the mount
        // receiver, adds no tasks and only re-runs the queued ones.
        if (intent.getBooleanExtra("ScrapeMusicLibrary", false)) {
            Logger.info("Scrape music library");
            scrapers.add(new MusicLibraryScraper(getApplication()));
            scrapers.add(new LocalMusicScraper(getApplication()));
        }
        if (intent.getBooleanExtra("SpotifyRequired", false)) {
            Logger.info("Scrape Spotify");
            scrapers.add(new SpotifyScraper(getApplication()));
        }
        // Tasks are queued before this check, so requests that arrive during a run add tasks for
        // the next run instead of being lost.
        if (isProcessing) {
            return START_NOT_STICKY;
        }
        // The thread is named after the list's class, "ArrayList", and receives a copy of the
        // queue.
        Thread service = new Thread(null,new ScrapeRunnable(new ArrayList<ScrapeTask>(scrapers)), scrapers.getClass().getSimpleName());

        // The flag is set before the thread starts, so a start request arriving right after this
        // one queues its tasks and returns.
        isProcessing = true;
        service.start();
        Logger.info("MediaScraperService not processing, let's start process...setting processing=true ScrapeConfiguration  " + scrapers.getClass().getSimpleName() );


        return START_NOT_STICKY;

    }

    private void fetchArtistsInChunks(List<String> favoriteScrapedArtistNames) {
        // Send the artists in chunk
        if (favoriteScrapedArtistNames.contains("Facebook")) {
            // List.remove removes only the first occurrence of this fixed name from the caller's
            // list.
            favoriteScrapedArtistNames.remove("Facebook");
        }
        // Chunk size comes from a preference, and each chunk from the iterator gets its own
        // callback, so a list split into three chunks starts three concurrent fetches.
        int chunkSize = AppPreference.getMediaScrapeChunkSize(MediaScraperService.this);
        Logger.info("MediaScraperService favoriteScrapedArtistNames chunkSize: " + chunkSize);
        ArtistChunkIterator artistIterator = new ArtistChunkIterator(favoriteScrapedArtistNames, chunkSize);
        while(artistIterator.hasNext()) {
            List<String> nextArtistChunk = artistIterator.nextChunk();
            ArtistScrapeCallback scrapeCallback = new ArtistScrapeCallback();
            scrapeCallback.fetchArtists(nextArtistChunk);
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        Logger.info("MediaScraperService destroyed...");
    }

    private MediaScraperServiceReceiver getReceiver(){
        return receiver;
    }

    private void registerMountReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Mount broadcasts carry file: URIs, so without this scheme the filter would not match
        // ACTION_MEDIA_MOUNTED.
        filter.addDataScheme("file");
        registerReceiver(getReceiver(), filter);
    }
}
