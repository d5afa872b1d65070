/*
 * Backs the action bar of a discovery screen: a lazily created listener receives page-load
 * notifications, resolves the artist, venue or event being shown, and publishes the home, search,
 * title and favorite state through LiveData. At most one of the artist, venue and event fields is
 * set at a time, because each update clears all three before setting its own; favor() and
 * trackEvent act on the first non-null one in artist, venue, event order. Details lookups are
 * bound to this object's own lifecycle. Favorite checks and toggles go through DataServices, and
 * their results come back in callback classes that post the new favorite state. Every action bar
 * write is posted to the main looper, so it may start on any thread.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.discoveryapi.models.DiscoveryAttraction;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.discoveryapi.models.DiscoveryVenue;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.handlers.DiscoveryArtistDetailsHandler;
import com.dranotix.mobile.android.library.handlers.DiscoveryEventDetailsHandler;
import com.dranotix.mobile.android.library.handlers.DiscoveryVenueDetailsHandler;
import com.dranotix.mobile.android.library.iccp.discovery.mapper.ArtistMapper;
import com.dranotix.mobile.android.library.iccp.discovery.mapper.EventMapper;
import com.dranotix.mobile.android.library.iccp.discovery.mapper.VenueMapper;
import com.dranotix.mobile.android.library.tracking.MParticleTracker;
import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryListener;
import com.dranotix.mobile.discovery_iccp.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.voltron.NetworkFailure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ICCPFavoriteViewModel extends ViewModel implements LifecycleOwner {
    /**
     * The owner whose lifecycleScope runs the details lookups: created with the view model and
     * destroyed when it is cleared, which cancels a lookup still running.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    {
        // Set in an instance initializer so the state is already CREATED before any constructor
        // body runs or any caller uses this object as a LifecycleOwner.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    /**
     * Every action bar write goes through this handler because MutableLiveData.setValue must run
     * on the main thread, while the update methods can be called from data callbacks on other
     * threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first getDiscoveryListener call and reused after that.
     */
    private DiscoveryListener discoveryListener;
    private MutableLiveData<ICCPActionBar> actionBarLiveData = new MutableLiveData<>();
    /**
     * Set to true through postValue by each page-loaded callback of the listener; nothing in this
     * class sets it back to false.
     */
    private MutableLiveData<Boolean> isItAllLoadedLiveData = new MutableLiveData<>();
    /**
     * The entity on the current page. clearEntities and the update methods keep at most one of
     * these three non-null.
     */
    private Artist artist = null;
    private Venue venue = null;
    private Event event = null;
    /**
     * Handle of the most recent DataServices request; each new check or toggle overwrites it, so
     * cancel() reaches only the latest one.
     */
    private DataActionHandler dataHandler;
    /**
     * Starts as the current market from the application context and is replaced whenever
     * onMarketChanged calls updateMarketID.
     */
    private int marketID = MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext());

    public ICCPDiscoveryListener getDiscoveryListener() {
        // Lazy creation without locking, so it expects every call to come from one thread.
        if (discoveryListener == null) {
            discoveryListener = new DiscoveryListener();
        }

        return discoveryListener;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onCleared() {
        // Without this step the registry would stay CREATED, and lookups bound to it would keep
        // running after the view model is gone.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    /**
     * Returns the mutable object itself, so an observer holding it can also write to it.
     */
    public MutableLiveData<Boolean> getIsItAllLoadedLiveData() {
        return isItAllLoadedLiveData;
    }

    public LiveData<ICCPActionBar> getActionBar() {
        return actionBarLiveData;
    }

    public void updateMarketID(int marketID){
        this.marketID = marketID;
    }

    /**
     * Toggles the favorite for the current entity from the state the action bar shows, not from a
     * fresh check: if the bar says favorite, the entity is deleted from favorites, otherwise it is
     * upserted. Example: with an artist set and the bar showing true, deleteArtistFavorite runs;
     * on success the bar goes to false and a removal is tracked, and on failure it is set back to
     * true. If no entity is set, no request starts and dataHandler keeps its old value.
     */
    public void favor() {
        // A missing action bar value or a hidden favorite control ends the call here, so nothing
        // is toggled before a page has loaded.
        if (actionBarLiveData.getValue() == null || !actionBarLiveData.getValue().isFavoriteVisible()) {
            return;
        }

        boolean isFavorite = actionBarLiveData.getValue().isFavorite();
        if (artist != null) {
            if (isFavorite) {
                dataHandler = DataServices.deleteArtistFavorite(artist, new FavoriteRemovingFavoriteArtistRemover());
            } else {
                dataHandler = DataServices.upsertArtistFavorite(artist, new FavoriteAddingFavoriteArtistAdder());
            }
        } else if (venue != null) {
            if (isFavorite) {
                dataHandler = DataServices.deleteVenueFavorite(venue, new FavoriteRemovingFavoriteVenueRemover());
            } else {
                dataHandler = DataServices.upsertVenueFavorite(venue, new FavoriteAddingFavoriteVenueAdder());
            }
        } else if (event != null) {
            if (isFavorite) {
                dataHandler = DataServices.deleteEventFavorite(event, new FavoriteRemovingFavoriteEventRemover());
            } else {
                dataHandler = DataServices.upsertEventFavorite(event, new FavoriteAddingFavoriteEventAdder());
            }
        }
    }

    /**
     * Starts a new details lookup for the current artist or venue by its id. If only an event is
     * set, or nothing is, no request is made.
     */
    public void refresh() {
        if (artist != null) {
            updateArtist(artist.getTapId());
        } else if (venue != null) {
            updateVenue(venue.getId());
        }
    }

    /**
     * Cancels only the latest request. Any exception from cancel is swallowed, so a failed cancel
     * leaves the view model's state as it was.
     */
    public void cancel() {
        if (dataHandler != null) {
            try {
                dataHandler.cancel();
            } catch (Exception e) {
                // failed to canceled transaction
            }
        }
    }

    /**
     * Returns the current bar, or a new default one if no value has been set yet; the builder
     * calls in the update methods chain on it.
     */
    private ICCPActionBar getActionbar() {
        ICCPActionBar value = actionBarLiveData.getValue();
        if (value == null) {
            value = new ICCPActionBar();
        }

        return value;
    }

    /**
     * Sets both flags in one post, so observers receive a single value with both of them changed.
     */
    private void updateHomeAndSearch(Boolean isHomeVisible, Boolean isSearchVisible) {
        mainHandler.post(() -> {
            // The current value is read inside the posted runnable, not when posting, so queued
            // updates run in order and each one builds on the result of the one before it.
            actionBarLiveData.setValue(getActionbar().home(isHomeVisible).search(isSearchVisible));

        });
    }

    private void updateTitle(CharSequence title) {

        // The title can be null, for example when a didViewPage map holds a matching key with a
        // null value.
        mainHandler.post(() -> actionBarLiveData.setValue(getActionbar().title(title)));
    }

    private void updateFavorite(Boolean isFavorite) {

        // Takes a Boolean so callers can pass null. The page callbacks use null for pages with no
        // favorite and false for entity pages that are still waiting for a check.
        mainHandler.post(() -> actionBarLiveData.setValue(getActionbar().favorite(isFavorite)));
    }

    /**
     * Called before each new entity is set, so favor, refresh and trackEvent never act on an
     * entity of another kind left from the previous page.
     */
    private void clearEntities() {
        artist = null;
        venue = null;
        event = null;
    }

    /**
     * Sets the artist, shows its name as the title and asks DataServices whether it is a favorite;
     * FavoriteCheckingFavoriteArtistLoader then posts the answer. A null artist, as passed after a
     * failed lookup, leaves all entities null and shows the favorite as false.
     */
    private void updateArtist(final Artist artist) {
        clearEntities();
        this.artist = artist;
        if (artist != null) {
            updateTitle(artist.getArtistName());
            dataHandler = DataServices.isArtistFavorite(artist, new FavoriteCheckingFavoriteArtistLoader());
        } else {
            updateFavorite(false);
        }
    }

    /**
     * Same flow as updateArtist(Artist), using the venue name as the title and the venue favorite
     * check.
     */
    private void updateVenue(final Venue venue) {
        clearEntities();
        this.venue = venue;
        if (venue != null) {
            updateTitle(venue.getVenueName());
            dataHandler = DataServices.isVenueFavorite(venue, new FavoriteCheckingFavoriteVenueLoader());
        } else {
            updateFavorite(false);
        }
    }

   /**
    * Looks up event details by id. Unlike the artist and venue lookups, it neither checks the id
    * for emptiness nor clears the entities first, so the previous entity stays set until the
    * result arrives.
    */
   public void updateEvent(String  eventId){

       DiscoveryEventDetailsHandler handler = new DiscoveryEventDetailsHandler((LifecycleOwner) this, new DiscoveryEventDetailsHandler.DiscoverEventDetailsListener(){

           @Override
           public void onDiscoveryEventDetailsSuccess(DiscoveryEvent event) {
               EventMapper mapper = new EventMapper();
               Event _event = mapper.mapDiscoveryEventDetailsDataToEvent(event);
               // updateEvent(Event) starts the favorite check, and then false is posted; whichever
               // of the two posts is queued last decides what the bar shows.
               updateEvent(_event);
               updateFavorite(false);
           }

           @Override
           public void onDiscoveryEventDetailsFailure() {
               // A failed lookup clears every entity and shows the favorite as false; no title is
               // set on the event paths.
               updateEvent((Event) null);
           }
       });

       handler.start(eventId);

   }


    /**
     * Sets the event and starts its favorite check; a null event leaves all entities null and
     * shows false. No title is set here.
     */
    public void updateEvent(Event  event){

        clearEntities();
        this.event = event;
        if (event != null) {
            dataHandler = DataServices.isEventFavorite(event, new FavoriteCheckingFavoriteEventLoader());
        } else {
            updateFavorite(false);
        }
    }

    /**
     * A null or empty id does nothing, and the previous entity and bar stay as they were.
     * Otherwise the entities are cleared at once, so favor() does nothing while the lookup runs;
     * success maps the attraction to an Artist and goes through updateArtist(Artist), and failure
     * passes null.
     */
    private void updateArtist(String artistID) {
        if (!TextUtils.isEmpty(artistID)) {
            clearEntities();

            DiscoveryArtistDetailsHandler handler = new DiscoveryArtistDetailsHandler((LifecycleOwner) this, new DiscoveryArtistDetailsHandler.DiscoverArtistDetailsListener() {
                @Override
                public void onDiscoveryArtistDetailsSuccess(DiscoveryAttraction artist) {
                    ArtistMapper mapper = new ArtistMapper();
                    Artist _artist = mapper.mapDiscoveryAttractionsContainerDataToArtist(artist);
                    // The Artist argument selects the private updateArtist(Artist) overload, not
                    // this String one.
                    updateArtist(_artist);

                }

                @Override
                public void onDiscoveryArtistDetailsFailure(NetworkFailure error) {
                    updateArtist((Artist) null);
                }
            });

            handler.start(artistID);
        }
    }

    /**
     * Same flow as updateArtist(String): a null or empty id is ignored, the entities are cleared
     * during the lookup, and the result is mapped through updateVenue(Venue).
     */
    private void updateVenue(String venueID) {
        if (!TextUtils.isEmpty(venueID)) {
            clearEntities();
            DiscoveryVenueDetailsHandler handler = new DiscoveryVenueDetailsHandler((LifecycleOwner) this, new DiscoveryVenueDetailsHandler.DiscoverVenueDetailsListener() {
                @Override
                public void onDiscoveryVenueDetailsSuccess(DiscoveryVenue venue) {
                    VenueMapper mapper = new VenueMapper();
                    Venue _venue = mapper.mapDiscoveryVenuesContainerDataToVenue(venue);
                    updateVenue(_venue);
                }

                @Override
                public void onDiscoveryVenueDetailsFailure(NetworkFailure error) {
                    updateVenue((Venue) null);
                }
            });
            handler.start(venueID);
        }
    }

    /**
     * Sends one analytics action for an add (true) or a removal (false) of the current entity. It
     * starts from the global-level dimensions, adds the platform, the action name, and the entity
     * id and name, and puts the category and label in a second map. The entity fields are read
     * when the callback runs, not when favor() was called. With no entity set, nothing is tracked.
     */
    private void trackEvent(final boolean addedAction) {

        Map<String, String> props = MParticleTracker.getGlobalLevelDimensions();
        props.put("App Platform", "ICCP");

        Map<String, String> globalStudentNetwork = new HashMap<>();
        globalStudentNetwork.put("Google.Category", "Favorites");

        if (artist != null) {
            globalStudentNetwork.put("Google.Label", "Artist");
            props.put(
                    "data-event-action", addedAction ? "TM_Mob: Add Artist to Favorites" : "TM_Mob: Remove Artist from Favorites");
            props.put("Artist ID", artist.getTapId());
            props.put("Artist Name", artist.getArtistName());

            UalAnalyticsDelegate.trackAction(props, globalStudentNetwork);
        } else if (venue != null) {
            globalStudentNetwork.put("Google.Label", "Venue");
            props.put(
                    "data-event-action", addedAction ? "TM_Mob: Add Venue to Favorites" : "TM_Mob: Remove Venue to Favorites");
            props.put("Venue ID", venue.getId());
            props.put("Venue Name", venue.getVenueName());

            UalAnalyticsDelegate.trackAction(props, globalStudentNetwork);
        } else if (event != null) {
            globalStudentNetwork.put("Google.Label", "Event");
            props.put(
                    "data-event-action", addedAction ? "TM_Mob: Add Event to Favorites" : "TM_Mob: Remove Event to Favorites");
            props.put("Event ID", event.getTapId());
            props.put("Event Name", event.getTitle());

            UalAnalyticsDelegate.trackAction(props, globalStudentNetwork);
        }


    }

    /**
     * Maps each kind of page to an action bar state. Every shouldLoad method returns true, so each
     * page type is loaded. Artist, venue and venue-artist pages resolve an entity and show search;
     * event, search, supported and not-supported pages hide search; the home button shows only on
     * the home page. Pages other than artist, venue and event set the favorite to null.
     */
    private final class DiscoveryListener implements ICCPDiscoveryListener{

        @Override
        public boolean shouldLoadVenueArtist(String venueID, String artistID, Uri uri, int category) {
            return true;
        }

        @Override
        public void onVenueArtistLoaded(String venueID, String artistID, Uri uri, int category) {
            // Only the artist id is used for a venue-artist page. Unlike onArtistLoaded, the
            // favorite is not reset first, so the previous value shows until the lookup updates
            // it.
            updateArtist(artistID);
            updateHomeAndSearch(false, true);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadVenue(String venueID, Uri uri, int category) {
            return true;
        }

        @Override
        public void onVenueLoaded(String venueID, Uri uri, int category) {
            // False is posted before the lookup so the bar does not keep the previous page's
            // favorite state while the details load.
            updateFavorite(false);
            updateVenue(venueID);
            updateHomeAndSearch(false, true);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadArtist(String artistID, Uri uri, int category) {
            return true;
        }

        @Override
        public void onArtistLoaded(String artistID, Uri uri, int category) {
            updateFavorite(false);
            updateArtist(artistID);
            updateHomeAndSearch(false, true);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadEvent(String eventID, Uri uri, int category) {
            return true;
        }

        @Override
        public void onEventLoaded(String eventID, Uri uri, int category) {
            // No lookup starts for an event page, so no entity is set and favor() has nothing to
            // act on unless updateEvent is called separately.
            clearEntities();
            updateFavorite(false);
            updateHomeAndSearch(false, false);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadNotSupported(Uri uri, int category) {
            return true;
        }

        @Override
        public void onNotSupportedLoaded(Uri uri, int category) {
            clearEntities();
            // Null rather than false marks a page with no favorite state, as opposed to an entity
            // page that is still waiting for its check.
            updateFavorite(null);
            updateHomeAndSearch(false, false);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadCategory(String[] categories, Uri uri, int category) {
            return true;
        }

        @Override
        public void onCategoryLoaded(String[] categories, Uri uri, int category) {
            clearEntities();
            updateFavorite(null);
            updateHomeAndSearch(false, true);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadSearch(String searchText, Uri uri, int category) {
            return true;
        }

        @Override
        public void onSearchLoaded(String searchText, Uri uri, int category) {
            clearEntities();
            updateFavorite(null);
            updateHomeAndSearch(false, false);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadSupported(Uri uri, int category) {
            return true;
        }

        @Override
        public void onSupportedLoaded(Uri uri, int category) {
            clearEntities();
            updateFavorite(null);
            updateHomeAndSearch(false, false);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public boolean shouldLoadHome(Uri uri, int category) {
            return true;
        }

        @Override
        public void onHomeLoaded(Uri uri, int category) {
            clearEntities();
            updateFavorite(null);
            updateHomeAndSearch(true, false);
            isItAllLoadedLiveData.postValue(true);
        }

        @Override
        public void onPageTitleUpdated(CharSequence title) {
            updateTitle(title);
        }

        @Override
        public void onMarketChanged(int marketID, int regionID) {
            // Only the market id is kept; the region id is dropped.
            updateMarketID(marketID);
        }

        @Override
        public void onLocationChangeRequested() {

        }

        /**
         * Picks the title from page-view keys in a fixed order: artist name, then venue name, then
         * venue-artist name. The first key present wins, even if its value is null. Example: a map
         * holding "artist.name"→"A" and "venue.name"→"B" shows "A". A null map or one with none of
         * these keys leaves the title unchanged.
         */
        @Override
        public void didViewPage(Map<String, String> map) {
            if (map == null) {
                return;
            }

            if (map.containsKey("artist.name")) {
                updateTitle(map.get("artist.name"));
            } else if (map.containsKey("venue.name")) {
                updateTitle(map.get("venue.name"));
            } else if (map.containsKey("venueartist.artist.name")) {
                updateTitle(map.get("venueartist.artist.name"));
            }


        }

        @Override
        public void didPerformActionWith(Map<String, String> map) {

        }

        @Override
        public void didAddToCart(Cart cart, List<Product> products, Map<String, String> map) {

        }

        @Override
        public void didTransaction(Transaction transaction, List<Product> products, Map<String, String> map) {

        }
    }

    /**
     * Posts the check result as it arrives; a failed check is logged and shows the favorite as
     * false.
     */
    private final class FavoriteCheckingFavoriteArtistLoader implements DataCallback<Boolean> {
        @Override
        public void onSuccess(Boolean isFavorite) {
            updateFavorite(isFavorite);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Checking favorite artist failed: " + throwable.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    private final class FavoriteCheckingFavoriteVenueLoader implements DataCallback<Boolean> {
        @Override
        public void onSuccess(Boolean isFavorite) {
            updateFavorite(isFavorite);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Checking favorite venue failed: " + throwable.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    private final class FavoriteCheckingFavoriteEventLoader implements DataCallback<Boolean> {
        @Override
        public void onSuccess(Boolean isFavorite) {
            updateFavorite(isFavorite);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Checking favorite event failed: " + throwable.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Passes a loaded event to updateEvent. On failure it only shows false and leaves the event
     * field unchanged, while the artist and venue detail loaders below pass null and clear every
     * entity.
     */
    private final class FavoriteCheckingEventDetailLoader implements DataCallback<Event> {
        @Override
        public void onSuccess(Event event) {
            updateEvent(event);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Checking favorite event failed: " + throwable.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    private final class FavoriteCheckingArtistDetailLoader implements DataCallback<Artist> {
        @Override
        public void onSuccess(Artist artist) {
            updateArtist(artist);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Checking favorite artist failed: " + throwable.getMessage());
            updateArtist((Artist) null);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    private final class FavoriteCheckingVenueDetailLoader implements DataCallback<Venue> {
        @Override
        public void onSuccess(Venue venue) {
            updateVenue(venue);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Checking favorite venue failed: " + throwable.getMessage());
            updateVenue((Venue) null);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * On success it shows the favorite as set and tracks an add. On failure it posts false, the
     * state the bar had before the toggle.
     */
    private final class FavoriteAddingFavoriteArtistAdder implements DataCallback<Boolean> {
        @Override
        public void onSuccess(Boolean result) {
            Timber.d("Adding favorite artist succeeded");
            updateFavorite(true);
            trackEvent(true);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Adding favorite artist failed: " + throwable.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    private final class FavoriteAddingFavoriteVenueAdder implements DataCallback<Boolean> {
        @Override
        public void onSuccess(Boolean result) {
            Timber.d("Adding favorite venue succeeded");
            updateFavorite(true);
            trackEvent(true);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Adding favorite venue failed: " + throwable.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Posts the Boolean result as received rather than true, and tracks no analytics action,
     * unlike the artist and venue adders.
     */
    private final class FavoriteAddingFavoriteEventAdder implements DataCallback<Boolean> {
        @Override
        public void onSuccess(Boolean isFavorite) {
            Timber.d("Adding favorite event succeeded");
            updateFavorite(isFavorite);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Adding favorite event failed: " + throwable.getMessage());
            updateFavorite(false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * On success it shows the favorite as unset and tracks a removal. On failure it posts true,
     * restoring the state before the toggle.
     */
    private final class FavoriteRemovingFavoriteArtistRemover implements DataCallback<Boolean> {
        @Override
        public void onSuccess(Boolean result) {
            Timber.d("Removing favorite artist succeeded");
            updateFavorite(false);
            trackEvent(false);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Removing favorite artist failed: " + throwable.getMessage());
            updateFavorite(true);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Same result handling as the artist remover, applied to the venue.
     */
    private final class FavoriteRemovingFavoriteVenueRemover implements DataCallback<Boolean> {
        @Override
        public void onSuccess(Boolean result) {
            Timber.d("Removing favorite venue succeeded");
            updateFavorite(false);
            trackEvent(false);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Removing favorite venue failed: " + throwable.getMessage());
            updateFavorite(true);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }

    /**
     * Same result handling as the artist remover; trackEvent reports the event only if it is still
     * the current entity when this runs.
     */
    private final class FavoriteRemovingFavoriteEventRemover implements DataCallback<Boolean> {
        @Override
        public void onSuccess(Boolean result) {
            Timber.d("Removing favorite event succeeded");
            updateFavorite(false);
            trackEvent(false);
        }

        @Override
        public void onFailure(Throwable throwable) {
            Timber.e("Removing favorite event failed: " + throwable.getMessage());
            updateFavorite(true);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(Progress progress) {

        }
    }
}
