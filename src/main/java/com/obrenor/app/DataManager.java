/*
 * Serves the app's data requests from two sources: the local database DAOs, which are read and
 * written on the caller's thread, and a web service whose calls return Futures. Every web request
 * here passes through makeWebServiceRequest. That method checks connectivityStatus, starts the
 * call, wraps its Future in a PendingJob on the shared pendingJobs queue and submits a
 * WSResponsePoller to a single-thread executor. The poller removes finished jobs and routes them
 * to onSuccess or onFailure, and results reach the caller's DataCallback through notifySuccess,
 * notifyFailure and notifyFinished, which decide whether onFinish follows. Cache-first lookups
 * hand back database data at once, then use missing fields, a thirty-second age or the web history
 * to decide whether to also ask the web service. The DAO setters must run before any data method,
 * and shutDown cancels queued jobs and stops the poller thread.
 */
package com.obrenor.app;

import com.obrenor.app.db.ArtistDAO;
import com.obrenor.app.db.BoundingBoxDAO;
import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.EventDAO;
import com.obrenor.app.db.FavoriteDAO;
import com.obrenor.app.db.VenueDAO;
import com.obrenor.app.model.AppServerConfigParams;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ArtistMap;
import com.obrenor.app.model.BoundingBox;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Market;
import com.obrenor.app.model.MarketId;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Recipient;
import com.obrenor.app.model.SearchLightConfig;
import com.obrenor.app.model.UserPreferences;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.category.CategoryImageHelper;
import com.obrenor.app.model.discover.DiscoveryEvent;
import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.obrenor.app.model.resale.PostingPriceBreakdown;
import com.obrenor.app.model.ui.AdapterListArtist;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.obrenor.app.model.ui.AdapterListVenue;
import com.obrenor.app.model.ui.EntityList;
import com.obrenor.app.ws.ConnectivityStatus;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.app.ws.WSInterface;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.SSLException;

import org.apache.http.HttpStatus;
import org.apache.http.client.HttpResponseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataManager {

	private static Logger LOGGER = LoggerFactory.getLogger("DataManager");
	private static boolean DEBUG = true;
	/**
	 * Static, so every DataManager in the process shares it; the constructor overwrites it, and
	 * the last instance built decides its value.
	 */
	public static boolean IS_RUNNING_ON_ANDROID = false;
	public static String DEFAULT_LANGUAGE = "en-us";

	private static long MARKET_DOWNLOAD_THRESHOLD = 3600000;// 1 hour
	private static final long ONE_MINUTE_DATA_THRESHOLD = 60000;// 1 min
	/**
	 * Maximum age in milliseconds of a cached venue or artist before getVenueDetails or
	 * getArtistDetails also asks the web service; a row last modified 45000 ms ago is past 30000
	 * and gets refreshed, one modified 10000 ms ago does not.
	 */
	private static final long THIRTY_SECOND_DATA_THRESHOLD = 30000;// 30 sec
	/**
	 * Window used by doEventSearchLight: a previous successful search less than 3600000 ms old
	 * lets the request be answered from the database instead of the web service.
	 */
	private static final long ONE_HOUR_DATA_THRESHOLD = 3600000;// 1 hour


	/**
	 * The DAOs are injected through the setters below and are dereferenced without null checks, so
	 * each must be set before any method that uses it runs.
	 */
	private ArtistDAO artistDAO;
	private BoundingBoxDAO boundingBoxDAO;
	private CategoryDAO categoryDAO;
	private EventDAO eventDAO;
	private FavoriteDAO favoriteDAO;
	private VenueDAO venueDAO;
	/**
	 * Runs WSResponsePoller tasks on one background thread, so web results are handed to onSuccess
	 * or onFailure on that thread, one job at a time, not on the thread that made the request.
	 */
	private ExecutorService webServiceListener = Executors
			.newSingleThreadExecutor();
	/**
	 * Jobs waiting for their web response; the queue is created on the first listen call. Being
	 * concurrent, it lets request threads add jobs while the poller iterates and removes them.
	 */
	private Queue<PendingJob> pendingJobs = null;
	private String language = DEFAULT_LANGUAGE;
	/**
	 * Record of successful requests, filled by the poller for jobs whose parameters contain
	 * USE_WEBHISTORY_CACHE and read by doEventSearchLight to judge how recent the last search was;
	 * shutDown sets it to null.
	 */
	private WebServiceHistory webServiceRequestHistory = new WebServiceHistory();
	/**
	 * Country ids passed to EventDAO.getCountriesList by getCountries; it stays null until
	 * setAvailableCountryList runs.
	 */
	int[] availableCountry;

	// connectivity state that decides whether web service requests are made
	private boolean connected = true;
	/**
	 * Connectivity as set by the caller; makeWebServiceRequest only starts a call while
	 * shouldActOnline() is true or the status is UNKNOWN, and onSuccess consults it after a
	 * sign-in.
	 */
	private ConnectivityStatus connectivityStatus = ConnectivityStatus.CONNECTED;
	/**
	 * Connectivity as learned from responses: onSuccess sets it to ONLINE, and onFailure sets
	 * REDIRECTED on two certificate errors; it stays UNKNOWN until the first response is handled.
	 */
	private ConnectivityStatus connectivityFeedback = ConnectivityStatus.UNKNOWN;

	/**
	 * Only records the platform flag; the DAOs and the available countries are supplied through
	 * setters afterwards.
	 */
	public DataManager(boolean isRunningOnAndroid) {
		IS_RUNNING_ON_ANDROID = isRunningOnAndroid;
	}

    public void setInstallationId(String id) {
        LOGGER.debug("setInstallationId({})", id);
    }

    public void setAppServerConfigParams(AppServerConfigParams appServerConfigParams) {
        LOGGER.debug("appServer DataManager.setAppServerConfigParams() appServerConfigParams={}", appServerConfigParams);
    }

    public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setCategoryDAO(CategoryDAO categoryDao) {
		this.categoryDAO = categoryDao;
	}

	public CategoryDAO getCategoryDAO() {
		return categoryDAO;
	}

	public void setEventDAO(EventDAO eventDAO) {
		this.eventDAO = eventDAO;
	}

	public EventDAO getEventDAO() {
		return eventDAO;
	}

	public void setFavoriteDAO(FavoriteDAO favoriteDAO) {
		this.favoriteDAO = favoriteDAO;
	}

	public FavoriteDAO getFavoriteDAO() {
		return favoriteDAO;
	}

	public void setArtistDAO(ArtistDAO artistDAO) {
		this.artistDAO = artistDAO;
	}

	public ArtistDAO getArtistDAO() {
		return artistDAO;
	}

	public void setBoundingBoxDAO(BoundingBoxDAO boundingBoxDAO) {
		this.boundingBoxDAO = boundingBoxDAO;
	}

	public BoundingBoxDAO getBoundingBoxDAO() {
		return boundingBoxDAO;
	}

	public VenueDAO getVenueDAO() {
		return venueDAO;
	}

	public void setVenueDAO(VenueDAO venueDAO) {
		this.venueDAO = venueDAO;
	}

	public ConnectivityStatus getConnectivityStatus() {
		return connectivityStatus;
	}

	public void setConnectivityStatus(ConnectivityStatus connectivityStatus) {
		this.connectivityStatus = connectivityStatus;
	}

	/**
	 * Connectivity as observed from web service responses.
	 */
	public ConnectivityStatus getConnectivityFeedback() {
		return connectivityFeedback;
	}

	public void setConnectivityFeedback(ConnectivityStatus connectivityFeedback) {
		this.connectivityFeedback = connectivityFeedback;
	}

	/**
	 * Maps a null Future to null so callers can tell that no web call is in flight; a non-null
	 * Future is wrapped for the caller to hold.
	 */
	private static <T> PendingResult<T> toPendingResult(Future<T> future) {
		if (future == null) {
			return null;
		}
		return new PendingResult<T>(future);
	}

	/**
	 * Requests the creation of a Member account through the web service.
	 */
	public PendingResult<Member> signUp(String name, String email,
			String password, int countryId, String postalCode, int marketId,
			DataCallback<Member> callback) {
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.NAME, name);
		paramMap.put(ParameterKey.EMAIL, email);
		paramMap.put(ParameterKey.PASSWORD, password);
		paramMap.put(ParameterKey.COUNTRY_ID, countryId);
		paramMap.put(ParameterKey.POSTCODE, postalCode);
		paramMap.put(ParameterKey.LANGUAGE, getLanguage());
		paramMap.put(ParameterKey.MARKET_ID, marketId);
		// Action 123 shares the sign-in branch of onSuccess: when the returned member has an email
		// and connectivity is online, the member's events are loaded first and the member is
		// delivered afterwards with onFinish.
		return makeWebServiceRequest(paramMap, 123,
				callback);
	}

	public PendingResult<Member> signIn(String username, String password,
			int marketId, DataCallback<Member> callback) {
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.USERNAME, username);
		paramMap.put(ParameterKey.PASSWORD, password);
		paramMap.put(ParameterKey.MARKET_ID, marketId);
		// Action 122 follows the same onSuccess path as sign-up; the credentials go in through
		// these parameters rather than through addMemberDetails.
		return makeWebServiceRequest(paramMap, 122,
				callback);
	}

	public PendingResult<Event> getTAPEventDetails(String tapId,
			Member currentMember, DataCallback<Event> callback) {
		// Holds the database copy; whether one was found decides whether a later web failure is
		// passed to onFailure.
		Event cachedEvent = null;
		try {
			LOGGER.debug("getTAPEventDetails about to query the db for event with tap id:"
					+ tapId);
			cachedEvent = eventDAO.getEventByTapId(tapId);
			if (cachedEvent != null) {
				LOGGER.debug("getTAPEventDetails got query result for event, calling back...."
						+ cachedEvent.getTitle());
				// The cached event is handed over at once without onFinish, because the web
				// request below still runs and ends the exchange.
				callback.onSuccess(cachedEvent);
			}
		} catch (SQLException e) {
			LOGGER.debug("getTAPEventDetails failed because of SQLException:"
					+ e.getMessage());
		}
		LOGGER.debug(
				"getTAPEventDetails about to request event details from web service for event with tap id:{}",
				tapId);
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.EVENT_ID, tapId);
		addMemberDetails(paramMap, currentMember);
		// The web request runs whether or not a cached event was found; with a cached copy,
		// callBackOnFail is false, so a failed refresh is not reported through onFailure and the
		// caller keeps the cached data.
		return makeWebServiceRequest(paramMap, 90,
				callback, cachedEvent == null);
	}

	public PendingResult<Venue> getVenueDetails(String venueId,
			String marketId, DataCallback<Venue> callback) {
		Venue cachedVenue = null;
		boolean callWebService = false;
		try {
			LOGGER.debug(
					"getVenueDetails about to query the db for venue with id:{}",
					venueId);
			cachedVenue = venueDAO.getVenueDetail(venueId);
			// The null test comes first so the || chain below short-circuits before cachedVenue is
			// dereferenced; each later clause can only add a reason to refresh.
			callWebService = (cachedVenue == null);
			// webService update needed if data is missing.
			callWebService = callWebService
					|| cachedVenue.hasMissingData();
			// webService update needed if time since last webservice call is
			// beyond threshold
			callWebService = callWebService
					|| System.currentTimeMillis()
							- cachedVenue.getLastModified() > THIRTY_SECOND_DATA_THRESHOLD;
			LOGGER.debug("getVenueDetails getWebServiceUpdate={}",
					callWebService);
			if (cachedVenue != null) {
				LOGGER.debug(
						"getVenueDetails got query result for venue, calling back....{}",
						cachedVenue.getVenueName());
				// onFinish is sent here only when no web refresh follows; otherwise the web
				// request finishes the exchange. Example: a complete venue modified 10000 ms ago
				// gives callWebService false, so onSuccess and onFinish both fire and null is
				// returned.
				notifySuccess(callback, cachedVenue, !callWebService);
			}
		} catch (SQLException e) {
			LOGGER.debug(
					"getVenueDetails failed because of SQLException:{}",
					e.getMessage());
		}
		if (!callWebService) {
			return null;
		}
		LOGGER.debug("getVenueDetails about to request venue details from web service for venue with id:{}", venueId);
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.VENUE_ID, venueId);
		paramMap.put(ParameterKey.MARKET_ID, marketId);
		debugParams(paramMap);
		// callBackOnFail is true only without a cached venue, so a refresh that fails after cached
		// data was shown is not reported through onFailure.
		return makeWebServiceRequest(paramMap, 97,
				callback,cachedVenue == null);
	}

	/**
	 * Answers from the favorites table only, with onSuccess followed by onFinish; it returns null
	 * because no web call is pending, and an exception is printed without any callback.
	 */
	public PendingResult<Boolean> isArtistFavorite(Artist artist,
			DataCallback<Boolean> callback) {
		Boolean isFavorite = null;
		LOGGER.debug("isArtistFavorite about check db if artist is favorite");
		try {
			isFavorite = favoriteDAO.isFavoriteArtist(artist);
			notifySuccess(callback, isFavorite, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Wraps the DAO's favorite artist list in an EntityList and delivers it with onFinish; the
	 * event and venue list methods below work the same way.
	 */
	public PendingResult<EntityList> getFavoriteArtists(
			DataCallback<EntityList> callback) {
		EntityList favorite = null;
		LOGGER.debug("isArtistFavorite about check db if artist is favorite");
		try {
			favorite = new EntityList(favoriteDAO.getFavoriteArtistList());
			notifySuccess(callback, favorite, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public PendingResult<EntityList> getFavoriteEventList(
			DataCallback<EntityList> callback) {
		EntityList favorite = null;
		LOGGER.debug("isArtistFavorite about check db if artist is favorite");
		try {
			favorite = new EntityList(favoriteDAO.getFavoriteEventList());
			notifySuccess(callback, favorite, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public PendingResult<EntityList> getFavoriteVenueList(
			DataCallback<EntityList> callback) {
		EntityList favorite = null;
		LOGGER.debug("isArtistFavorite about check db if artist is favorite");
		try {
			favorite = new EntityList(favoriteDAO.getFavoriteVenueList());
			notifySuccess(callback, favorite, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Works like isArtistFavorite but catches only SQLException, so other runtime exceptions from
	 * the DAO reach the caller.
	 */
	public PendingResult<Boolean> isVenueFavorite(Venue venue,
			DataCallback<Boolean> callback) {
		Boolean isFavorite = null;
		LOGGER.debug("isVenueFavorite about check db if venue is favorite");
		try {
			isFavorite = favoriteDAO.isFavoriteVenue(venue);
			notifySuccess(callback, isFavorite, true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public PendingResult<Boolean> isEventFavorite(Event event,
			DataCallback<Boolean> callback) {
		Boolean isFavorite = null;
		LOGGER.debug("isEventFavorite about check db if event is favorite");
		try {
			isFavorite = favoriteDAO.isFavoriteEvent(event);
			notifySuccess(callback, isFavorite, true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Goes straight to the web service as action 96; the USE_WEBHISTORY_CACHE entry makes the
	 * poller record the successful job in webServiceRequestHistory, and onSuccess delivers the
	 * result with onFinish.
	 */
	public PendingResult<UserPreferences> getUserPreference(
			DataCallback<UserPreferences> callback) {
		LOGGER.debug("getUserPreference about to request user preference from web service");
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.USE_WEBHISTORY_CACHE, true);
		return makeWebServiceRequest(paramMap,
				96, callback);
	}

	/**
	 * The event row is upserted first because its returned row id is the key stored as the
	 * favorite. The callback gets true or false through onSuccess only, without onFinish.
	 */
	public PendingResult<Boolean> upsertFavoriteShow(String memberId,
			Event event, DataCallback<Boolean> callback) {
		try {
			long eventId = eventDAO.upsertEvent(event);
			favoriteDAO.upsertFavoriteEvent(Long.toString(eventId));
			notifySuccess(callback, true);
		} catch (SQLException e) {
			LOGGER.debug(
					"addFavoriteShow failed because of SQLException:{}",
					e.getMessage());
			notifySuccess(callback, false);
		}
		return null;
	}

	/**
	 * Reports the outcome as a Boolean through onSuccess, without onFinish; an SQLException yields
	 * false.
	 */
	public PendingResult<Boolean> deleteFavoriteShow(String memberId,
			Event event, DataCallback<Boolean> callback) {
		try {
			favoriteDAO.deleteFavoriteEvent(event);
			notifySuccess(callback, true);
		} catch (SQLException e) {
			notifySuccess(callback, false);
			LOGGER.debug(
					"deleteFavoriteShow failed because of SQLException:{}",
					e.getMessage());
		}
		return null;
	}

	/**
	 * Stores the venue before marking it, with the favorite keyed by the venue's tap id rather
	 * than a row id; any Exception, not only SQLException, yields false.
	 */
	public PendingResult<Boolean> upsertFavoriteVenue(String memberId,
			Venue venue, DataCallback<Boolean> callback) {
		try {
			venueDAO.upsertVenue(venue);
			favoriteDAO.upsertFavoriteVenue(venue.getTapId());
			notifySuccess(callback, true);
		} catch (Exception e) {
			LOGGER.debug(
					"addFavoriteVenue failed because of SQLException:{}",
					e.getMessage());
			notifySuccess(callback, false);
		}
		return null;
	}

	public PendingResult<Boolean> deleteFavoriteVenue(String memberId,
			Venue venue, DataCallback<Boolean> callback) {
		try {
			favoriteDAO.deleteFavoriteVenue(venue);
			notifySuccess(callback, true);
		} catch (SQLException e) {
			LOGGER.debug(
					"deleteFavoriteVenue failed because of SQLException:{}",
					e.getMessage());
			notifySuccess(callback, true);
		}
		return null;
	}

	/**
	 * An artist without an id is inserted first so the generated row id can be stored as the
	 * favorite; an artist that has an id is marked directly, and its row is not rewritten.
	 */
	public PendingResult<Boolean> upsertFavoriteArtist(String memberId,
			Artist artist, DataCallback<Boolean> callback) {
		try {
			if (artist.getId() == null) {
				long artistId = artistDAO.upsertArtist(artist);
				favoriteDAO.upsertFavoriteArtist(String.valueOf(artistId));
			} else {
				favoriteDAO.upsertFavoriteArtist(artist.getId());
			}
			notifySuccess(callback, true);
		} catch (SQLException e) {
			LOGGER.debug(
					"addFavoriteArtist failed because of SQLException:{}",
					e.getMessage());
			notifySuccess(callback, false);
		}
		return null;
	}

	/**
	 * Outcome reported as true or false through onSuccess, without onFinish.
	 */
	public PendingResult<Boolean> deleteFavoriteArtist(String memberId,
			Artist artist, DataCallback<Boolean> callback) {
		try {
			favoriteDAO.deleteFavoriteArtist(artist);
			notifySuccess(callback, true);
		} catch (SQLException e) {
			notifySuccess(callback, false);
			LOGGER.debug(
					"addFavoriteArtist failed because of SQLException:{}",
					e.getMessage());
		}
		return null;
	}

	public PendingResult<Artist> getArtistDetails(Artist artist,
			Member currentMember, DataCallback<Artist> callback) {
		Artist cachedArtist = null;
		boolean callWebService = false;
		try {
			LOGGER.debug(
					"getArtistDetails about to query the db for artist with tap id:{}",
					artist.getTapId());
			cachedArtist = artistDAO.getArtistDetail(artist);
			// Only a complete cached artist is handed over; one with missing data is held back, so
			// the web result is the first thing the caller sees.
			if (cachedArtist != null && !cachedArtist.hasMissingData()) {
				LOGGER.debug(
						"getArtistDetails got query result for artist, calling back....artist id={}",
						artist.getId());
				notifySuccess(callback, cachedArtist);
			}
			// Example: a complete cached artist modified 10000 ms ago yields false and the method
			// returns null; one modified 40000 ms ago yields true, so the cached row is shown and
			// the web service is asked as well.
			callWebService = cachedArtist == null
					|| cachedArtist.hasMissingData()
					|| System.currentTimeMillis()
							- cachedArtist.getLastModified() > THIRTY_SECOND_DATA_THRESHOLD;
			LOGGER.debug("getArtistDetails getWebServiceUpdate={}",
					callWebService);
		} catch (SQLException e) {
			// A failed database read sends the request to the web service with callBackOnFail
			// true, since cachedArtist is still null.
			callWebService = true;
			LOGGER.debug(
					"getArtistDetails failed because of SQLException:{}",
					e.getMessage());
		}
		if (!callWebService) {
			return null;
		}
		LOGGER.debug(
				"getArtistDetails about to request artist details from web service for artist with id:{}",
				artist.getTapId());
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		addMemberDetails(paramMap, currentMember);
		paramMap.put(ParameterKey.ARTIST_ID, artist.getTapId());
		// callBackOnFail is true when the caller has no usable cached artist, so only then does a
		// web failure reach onFailure.
		return makeWebServiceRequest(paramMap,
				38, callback,
				cachedArtist == null || cachedArtist.hasMissingData());
	}

	/**
	 * Countries come from the database, limited to availableCountry; a non-empty list is delivered
	 * and the exchange is finished without a web call.
	 */
	public PendingResult<List<Country>> getCountries(Member currentMember,
			DataCallback<List<Country>> callback) {
		boolean callWebService = true;
		List<Country> cachedCountry = null;
		try {
			LOGGER.debug("getCountries about to query the db for countries");
			cachedCountry = eventDAO.getCountriesList(getAvailableCountryList());
			// An empty or null list counts as a miss. Example: three cached countries give
			// callWebService false, then onSuccess and onFinish; zero countries fall through to
			// action 51.
			callWebService = Utils.isEmpty(cachedCountry);
			if (!callWebService) {
				LOGGER.debug(
						"getCountries got query result for countries, calling back....{} countries found.",
						cachedCountry.size());
				notifySuccess(callback, cachedCountry);
			}

		} catch (Exception e) {
			// A failed database read leaves callWebService at its initial true, so the web request
			// is made.
			LOGGER.debug("getCountries failed because of Exception:{}",
					e.getMessage());
		}
		if (!callWebService) {
			notifyFinished(callback);
			return null;
		}
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		addMemberDetails(paramMap, currentMember);
		LOGGER.debug("getCountries about to request country list from web service...");
		// callBackOnFail is set only when the database gave null; an empty list from the database
		// means a failed web request is not reported through onFailure.
		return makeWebServiceRequest(paramMap,
				51, callback,
				cachedCountry == null);
	}

	/**
	 * Reads favorite events with the DAO flag false and delivers them with onFinish; an
	 * SQLException is only printed, so the callback receives nothing.
	 */
	public PendingResult<AdapterListEvent> getFavoriteEvents(
			DataCallback<AdapterListEvent> callback)
			throws DataOperationException {
		AdapterListEvent convertedDatabaseValue = null;
		try {

			LOGGER.debug("Fav getFavoriteEvents database");
			convertedDatabaseValue = eventDAO.getFavoriteEvents(false);

			notifySuccess(callback, convertedDatabaseValue, true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A failed read is replaced by an empty list with initial capacity 4, so the Market handed to
	 * onSuccess carries a non-null artist list.
	 */
	public PendingResult<Market> getFavoriteArtistsMap(DataCallback<Market> callback) {
		LOGGER.debug("getFavoriteArtistsMap request");
		AdapterListArtist favoriteArtists = null;
		try {
			favoriteArtists = artistDAO.getFavoriteArtists();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (favoriteArtists == null) {
			favoriteArtists = new AdapterListArtist(4);
		}
		Market map = new Market();
		map.setArtistList(favoriteArtists);
		notifySuccess(callback, map, true);
		return null;
	}

	public PendingResult<Market> getFavoriteArtistsAndVenueMap(
			DataCallback<Market> callback) {
		LOGGER.debug("getFavoriteArtistsAndVenueMap request");
		AdapterListArtist favoriteArtists = null;
		AdapterListVenue favoriteVenue = null;
		// Both reads share one try block, so if the artist query throws, the venue query is
		// skipped and both lists fall back to empty ones.
		try {
			favoriteArtists = artistDAO.getFavoriteArtists();
			favoriteVenue = venueDAO.getFavoriteVenues();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (favoriteArtists == null) {
			favoriteArtists = new AdapterListArtist(4);
		}
		if (favoriteVenue == null) {
			favoriteVenue = new AdapterListVenue(4);
		}
		Market map = new Market();
		map.setArtistList(favoriteArtists);
		map.setVenueList(favoriteVenue);
		notifySuccess(callback, map, true);
		return null;
	}

	public PendingResult<Market> getFavoriteSimilarArtistsMap(
			String memberId, boolean isLive, boolean isEdit,
			DataCallback<Market> callback) {
		if (Utils.isEmpty(memberId))
			notifyFailure(
					new IllegalArgumentException("memberId is null"),
					callback, true, true);
		LOGGER.debug("getSimilarFavoriteArtistsMap request");
		AdapterListArtist similarArtistsList = null;
		try {
			similarArtistsList = artistDAO.getFavoriteSimilarArtists(isLive);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (similarArtistsList == null) {
			similarArtistsList = new AdapterListArtist(4);
		}
		Market similarArtistsMarket = new Market();
		similarArtistsMarket.setArtistList(similarArtistsList);

		notifyFinished(callback);
		return null;
	}

	public PendingResult<Market> getFavoriteVenuesMap(
			DataCallback<Market> callback) {

		LOGGER.debug("getFavoriteVenuesMap request");
		AdapterListVenue favoriteVenue = null;

		try {
			favoriteVenue = venueDAO.getFavoriteVenues();
		} catch (SQLException e) {
			e.printStackTrace();

			notifyFailure(e, callback, true, true);
		}
		if (favoriteVenue == null) {
			favoriteVenue = new AdapterListVenue(4);
		}
		Market map = new Market();
		map.setVenueList(favoriteVenue);
		notifySuccess(callback, map, true);
		return null;
	}

	/**
	 * Synchronous lookup of the market whose bounding box contains the point; returns null when
	 * latlon is null or the query throws, and otherwise whatever the DAO returns.
	 */
	public MarketId getMarketIdForInternational(LatLon latlon) {
		MarketId marketId = null;
		if (latlon != null) {
			try {
				marketId = boundingBoxDAO.getBoundingBoxMarketId(
						latlon.getLat(), latlon.getLon());
				LOGGER.debug("got market from bounding boxes in db: marketId={}",
						marketId);
			} catch (SQLException e) {
				LOGGER.debug("getMarketIdForInternational() failed because of SQLException:{}",
						e.getMessage());
			}
		}
		return marketId;
	}

	public void clearDeltaForEventSearchLight() {
		webServiceRequestHistory.clearDeltaForEventSearchLight();
	}

	/**
	 * Builds the search request from config, then either answers from cached events when the
	 * previous search is recent or asks the web service as action 26.
	 */
	public PendingResult<List<Event>> doEventSearchLight(
			SearchLightConfig config, LatLon userLocation, Member currentMember,
			boolean useWebHistoryCache, DataCallback<List<Event>> callback) {

		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();

		// Each config field is sent only when present and not empty; a null config sends just the
		// member credentials and the cache flag.
		if (config != null) {
			if (config.getQuery() != null) {
				paramMap.put(ParameterKey.SEARCH_FILTER, config.getQuery());
			}
			if (userLocation != null) {
				// The location is sent only with a non-null config, and as strings built by
				// concatenation, so a latitude of 40.7 becomes "40.7".
				paramMap.put(ParameterKey.LAT, userLocation.getLat() + "");
				paramMap.put(ParameterKey.LONG, userLocation.getLon() + "");
			}
			if (!Utils.isEmpty(config.getRadius())) {
				paramMap.put(ParameterKey.RADIUS, config.getRadius());
			}

			if (!Utils.isEmpty(config.getStart())) {
				paramMap.put(ParameterKey.START, config.getStart());
			}
			if (!Utils.isEmpty(config.getRows())) {
				paramMap.put(ParameterKey.ROWS, config.getRows());
			}
			if (!Utils.isEmpty(config.getSortBy())) {
				paramMap.put(ParameterKey.SORT_BY, config.getSortBy());
			}
			if (!Utils.isEmpty(config.getVenueIds())) {
				paramMap.put(ParameterKey.VENUE_ID, config.getVenueIds());
			}
			if (!Utils.isEmpty(config.getEventIds())) {
				paramMap.put(ParameterKey.EVENT_ID, config.getEventIds());
			}
			if (!Utils.isEmpty(config.getArtistIds())) {
				// artist ids are sent along with the event search request
				paramMap.put(ParameterKey.ARTIST_ID, config.getArtistIds());
			}
			if (!Utils.isEmpty(config.getMarketId())) {
				paramMap.put(ParameterKey.MARKET_ID, config.getMarketId());
			}
			if (!Utils.isEmpty(config.getStartDate())) {
				paramMap.put(ParameterKey.FILTER_START_DATE,
						config.getStartDate());
			}
			if (!Utils.isEmpty(config.getEndDate())) {
				paramMap.put(ParameterKey.FILTER_END_DATE, config.getEndDate());
			}
			if (!Utils.isEmpty(config.getFilterCategories())) {
				paramMap.put(ParameterKey.CATEGORY_FILTER,
						config.getFilterCategories());
			}
			if (!Utils.isEmpty(config.getFilterSubCategories())) {
				paramMap.put(ParameterKey.SUBCATEGORIES_FILTER,
						config.getFilterSubCategories());
			}

		}
		addMemberDetails(paramMap, currentMember);
		// The key is added whatever its value; since the poller checks only that the key exists,
		// every successful search is recorded in the history, even when useWebHistoryCache is
		// false.
		paramMap.put(ParameterKey.USE_WEBHISTORY_CACHE, useWebHistoryCache);

		if (useWebHistoryCache) {
			long delta = webServiceRequestHistory.getLastSuccessTimeDelta(
					paramMap, 26);
			LOGGER.debug("getMyEventsFromServer delta={}", delta);

			// Example: a delta of 600000 ms, ten minutes, is inside the window and the database is
			// tried; a delta of 0 or of 4000000 goes to the web service.
			if (delta > 0 && delta < ONE_HOUR_DATA_THRESHOLD) {
				// check if the cache has enough events fulfill the request,
				// if it does, return those events.
				List<Event> discoverEvents;
				try {
					discoverEvents = fetchDiscoverEventsFromCachedData(config
							.getMarketId());
					// Here config must be non-null with a numeric rows value, or a
					// NullPointerException or NumberFormatException escapes. Example: rows "20"
					// with 12 cached events clears the history entry and asks the web service;
					// with 25 cached events, all 25 are delivered.
					if (discoverEvents == null
							|| discoverEvents.size() < Integer.parseInt(config
									.getRows())) {
						webServiceRequestHistory
								.clearDeltaForAction(paramMap,
										26);
						return makeWebServiceRequest(paramMap,
								26, callback);
					}
					notifySuccess(callback, discoverEvents);
				} catch (SQLException e) {

				}
				// Reached after cached events were delivered and also after an SQLException; in
				// both cases the caller gets onFinish, no web call is made and null is returned.
				notifyFinished(callback);
				return null;
			}
		}
		return makeWebServiceRequest(paramMap, 26,
				callback);
	}

	/**
	 * Loads the cached events of a market from today on, reading the venue
	 * details from the database where the event's venue has no city.
	 */
	private List<Event> fetchDiscoverEventsFromCachedData(
			String marketIdString) throws SQLException {

		List<Event> eventList = getEventDAO().getAllEventsListForMarket(
				"" + marketIdString, Utils.getStartOfToday(), null, false);

		for (Event event : eventList) {
			Venue venue = event.getVenue();
			if (venue.getCity() == null) {
				event.setVenue(getVenueDAO().getVenueDetail(venue.getId()));
			}
		}
		return eventList;
	}

	/**
	 * Keeps the first artist seen for each tap id, in event order, and drops artists the cache
	 * already holds; null artists and null tap ids are skipped. Example: events with artists [x,
	 * y] and [y, z], with a cache holding z, yield [x, y]. dbCache is used without a null check.
	 */
	public List<Artist> getUniqueArtistsFromEvents(List<Event> events,
			ArtistMap dbCache) {
		Set<String> uniqueTapIds = new HashSet<String>();
		List<Artist> uniqueArtists = new ArrayList<Artist>();
		for (Event event : events) {
			if (event.getArtists() == null) {
				continue;
			}
			for (Artist artist : event.getArtists()) {
				if (artist == null || artist.getTapId() == null) {
					continue;
				}
				if (!uniqueTapIds.contains(artist.getTapId())
						&& !dbCache.contains(artist)) {
					uniqueArtists.add(artist);
					uniqueTapIds.add(artist.getTapId());
				}
			}
		}
		return uniqueArtists;
	}

	/**
	 * Same approach keyed by venue id, but dbCache may be null, in which case every distinct venue
	 * that has an id is returned.
	 */
	public List<Venue> getUniqueVenuesFromEvents(List<Event> events,
			Map<String, Venue> dbCache) {
		Set<String> uniqueTapIds = new HashSet<String>();
		List<Venue> uniqueVenues = new ArrayList<Venue>();
		for (Event event : events) {
			if (event.getVenue() == null) {
				continue;
			}
			Venue venue = event.getVenue();
			if (venue.getId() != null && !uniqueTapIds.contains(venue.getId())
					&& (dbCache == null || !dbCache.containsKey(venue.getId()))) {
				uniqueVenues.add(venue);
				uniqueTapIds.add(venue.getId());
			}
		}
		return uniqueVenues;
	}

	/**
	 * shellEvent false makes new events bring their venues and artists into the database too.
	 */
	public void upsertSearchLightEventsToDBcache(List<Event> events,
			String marketId) {
		upsertEventsToMarket(events, marketId, false);

	}

	/**
	 * Merges fetched events into the cache for one market: unknown events are inserted, changed
	 * ones are updated, and known ones not yet tied to this market are linked to it. events must
	 * be non-null; an empty list does nothing.
	 */
	public void upsertEventsToMarket(List<Event> events, String marketId,
			boolean shellEvent) {
		List<Event> newEvents = new ArrayList<Event>();
		try {
			if (events.size() > 0) {
				// Maps each tap id to its cached event, so each incoming event is matched with one
				// lookup.
				Map<String, Event> map = getEventDAO().getTapIdMap(events,
						marketId);
				if (Utils.isEmpty(map)) {
					// newEvents becomes the caller's own list, so the market id stamped below
					// changes the caller's Event objects.
					newEvents = events;
					for (Event event : newEvents) {
						// none of the events are cached yet, so they all
						// get the market id that was passed in
						event.setMarketId(marketId);
					}
				} else {

					// Check date meta data|venue to see if changed
					Collection<Event> eventsToUpdate = new ArrayList<Event>();
					Collection<Event> eventsToMajorUpdate = new ArrayList<Event>();
					
					for (Event event : events) {
						event.setMarketId(marketId);
						
						Event dbCacheEvent = map.get(event.getTapId());

						if (dbCacheEvent != null) {
							// Only events whose data differs from the cached copy are queued for
							// update.
							if (Event.eventDataChanged(dbCacheEvent, event)) {
								// Here we have to set the ID of the event for
								// the DAO to find it on a batch update
								event.setId(dbCacheEvent.getId());
								eventsToUpdate.add(event);
							}
							
							// the cached event is not linked to this market yet
							String dbCacheEventMarketId = dbCacheEvent.getMarketId();
							// An event may be both updated and linked. Example: a cached event
							// with market id "27" that arrives for market "35" goes to
							// insertEventsToMarket; one already stored for "35" does not.
							if(Utils.isEmpty(dbCacheEventMarketId) || !dbCacheEventMarketId.equals(marketId)){
								eventsToMajorUpdate.add(event);
							}
						} else {
							// Here we are inserting a new event
							event.setMarketId(marketId);
							newEvents.add(event);
						}
					}

					if (eventsToUpdate.size() > 0) {
						getEventDAO().updateEvents(eventsToUpdate,
								getVenueDAO());
					}
					if(eventsToMajorUpdate.size() > 0) {
						getEventDAO().insertEventsToMarket(eventsToMajorUpdate, marketId);
					}
				}
			}
			if (newEvents.size() > 0) {
				if(!shellEvent){
					// The full venue map is used twice: to filter out known venues, and as input
					// to upsertVenues.
					Map<String, Venue> map = getVenueDAO().getAllVenues();
					List<Venue> uniqueVenues = getUniqueVenuesFromEvents(
							newEvents, map);
					if (uniqueVenues.size() > 0) {
						// Each new venue is stamped with the current market before it is written.
						for(Venue v : uniqueVenues){
							v.setMarketId(marketId);
						}
						getVenueDAO().upsertVenues(uniqueVenues, map);
					}
					ArtistMap artistMap = getArtistDAO()
							.getArtistsIdMap();
					List<Artist> uniqueArtists = getUniqueArtistsFromEvents(
							newEvents, artistMap);
					if (uniqueArtists.size() > 0) {
						getArtistDAO().upsertArtists(uniqueArtists);
					}
					// Venues and artists are written before the events, and insertEvents receives
					// the ArtistDAO along with the events.
					getEventDAO().insertEvents(newEvents, getArtistDAO());
				}else{
					// Shell events are inserted on their own, without writing their venues or
					// artists.
					getEventDAO().insertEventsOnly(newEvents);
				}
			}
		} catch (SQLException e) {
			// An SQLException stops the remaining steps and is only printed; writes already made
			// by earlier DAO calls are not undone here, and the caller is not told.
			e.printStackTrace();
		}
	}

	/**
	 * Asks the web service for the member's events in a market as action 66 with SUPPORTS_V2 set,
	 * reporting failures to the callback.
	 */
	public PendingResult<AdapterListEvent> getMyEventsFromServer(
			Member currentMember, int marketId,
			DataCallback<AdapterListEvent> callback, boolean doCacheUpdate) {
		LOGGER.debug("getMyEventsFromServer");
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		addMemberDetails(paramMap, currentMember);
		paramMap.put(ParameterKey.MARKET_ID, marketId);
		paramMap.put(ParameterKey.SUPPORTS_V2, true);
		PendingResult<AdapterListEvent> futureResult = null;
		LOGGER.debug("getMyEventsFromServer about to request events from web service");
		futureResult = makeWebServiceRequest(paramMap,
				66, callback, true);
		return futureResult;
	}

	/**
	 * Same request as getMyEventsFromServer, with SUPPORTS_V2 false.
	 */
	public PendingResult<AdapterListEvent> getMyEventsFromServerV1(
			Member currentMember, int marketId,
			DataCallback<AdapterListEvent> callback, boolean doCacheUpdate) {
		LOGGER.debug("getMyEventsFromServerV1");
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		addMemberDetails(paramMap, currentMember);
		paramMap.put(ParameterKey.MARKET_ID, marketId);
		paramMap.put(ParameterKey.SUPPORTS_V2, false);
		PendingResult<AdapterListEvent> futureResult = null;

		futureResult = makeWebServiceRequest(paramMap,
				66, callback, true);

		return futureResult;
	}

	/**
	 * Used by MyEventsCallback after a sign-in; it passes true for doCacheUpdate.
	 */
	private PendingResult<AdapterListEvent> getMyEventsFromServer(
					Member currentMember, int marketId,
					DataCallback<AdapterListEvent> callback) {
		return getMyEventsFromServer(currentMember, marketId, callback, true);
	}
	private PendingResult<AdapterListEvent> getMyEventsFromServerV1(
			Member currentMember, int marketId,
			DataCallback<AdapterListEvent> callback) {
		return getMyEventsFromServerV1(currentMember, marketId, callback, true);
	}

	/**
	 * Short form that reports failures to the callback.
	 */
	private <T> PendingResult<T> makeWebServiceRequest(
			Map<ParameterKey, Object> paramMap, int action,
			DataCallback<T> callback) {
		return makeWebServiceRequest(paramMap, action, callback, true);
	}

	/**
	 * Starts the web service call for the action and queues it for polling.
	 * Failures reach the callback only when callBackOnFail is set.
	 */
	private <T> PendingResult<T> makeWebServiceRequest(
			Map<ParameterKey, Object> paramMap, int action,
			DataCallback<T> callback, boolean callBackOnFail) {
		LOGGER.debug(
				"makeWebServiceRequest() timing: thread={}, action={}, connected={}"
						+ " start.", Thread.currentThread().getName(), action,
				connectivityStatus);

		Future<T> future;
		// A call is attempted only when the status allows online work or is UNKNOWN; any other
		// status fails at once with error code android_4000.
		if (connectivityStatus.shouldActOnline()
				|| connectivityStatus.equals(ConnectivityStatus.UNKNOWN)) {
			Progress currentProgress = null;
			try {
				// The web service for this action is looked up on each call; it starts the call
				// and receives the DAOs along with the callback.
				future = getWebService(action).makeAPICall(action, paramMap,
						callback, getEventDAO(), getVenueDAO(), getArtistDAO(),
						getFavoriteDAO(), getCategoryDAO());
				// The job is queued before the progress notice, so the poller is already watching
				// the Future when the caller hears that the call has started.
				listen(future, callback, action, paramMap, callBackOnFail);
				currentProgress = Progress.STARTING_REMOTE_CALL;
				if (callback != null) {
					callback.onProgress(currentProgress);
				}
				return toPendingResult(future);
			} catch (DataOperationException e) {
				LOGGER.debug("makeWebServiceRequest() dataOperationException",
						e);
				// A DataOperationException caused by an SSLException gets the same android_4000
				// code as having no connection.
				if (e.getCause() instanceof SSLException) {
					e.setErrorCode("android_4000");
					notifyFailure(e, callback, callBackOnFail, true);
				} else {
					// currentProgress is still null whenever makeAPICall throws, so this branch
					// reports the failure with onFinish as well.
					notifyFailure(e, callback, callBackOnFail,
							currentProgress == Progress.STARTING_REMOTE_CALL ? false
									: true);
				}
				if (callback != null && currentProgress != null) {
					callback.onProgress(currentProgress);
				}
				return null;
			}
		} else {
			// Offline: the request is not started; the caller gets onFailure when callBackOnFail
			// is set, and gets onFinish whenever a callback exists.
			DataOperationException e = new DataOperationException(
					"Unable to make web service request("
							+ action
							+ "), no network connection available.");
			e.setErrorCode("android_4000");
			notifyFailure(e, callback, callBackOnFail, true);
			return null;
		}
	}

	/**
	 * Order is onFailure, then onFinish. A null callback is allowed only when callBackOnFail is
	 * false; otherwise IllegalArgumentException is thrown. Example: callBackOnFail false with
	 * finished true gives only onFinish; both false gives nothing.
	 */
	private <T> void notifyFailure(Throwable throwable,
			DataCallback<T> callback, boolean callBackOnFail, boolean finished) {
		LOGGER.debug(
				"notifyFailure(), throwable={}, callbackOnFail={}, finished={}, callback={}",
				throwable, callBackOnFail, finished, callback);
		if (callBackOnFail && callback == null) {
			throw new IllegalArgumentException(
					"notifyFailure() requires a non-null callback parameter when callbackOnFail="
							+ callBackOnFail);
		}
		if (callBackOnFail) {
			callback.onFailure(throwable);
		}
		if (finished && callback != null) {
			callback.onFinish();
		}
	}

	/**
	 * Reports the failure without onFinish.
	 */
	private <T> void notifyFailure(Throwable throwable,
			DataCallback<T> callback, boolean callBackOnFail) {
		notifyFailure(throwable, callback, callBackOnFail, false);
	}

	private <T> void notifyFinished(DataCallback<T> callback) {
		if (callback != null) {
			callback.onFinish();
		}
	}

	/**
	 * Delivers onSuccess without onFinish; a null callback is ignored.
	 */
	private <T> void notifySuccess(DataCallback<T> callback, T result) {
		notifySuccess(callback, result, false);
	}

	/**
	 * A null callback is ignored; onFinish follows onSuccess only when finished is true.
	 */
	private <T> void notifySuccess(DataCallback<T> callback, T result,
			boolean finished) {
		if (callback != null) {
			LOGGER.debug("fav onSuccess callback={}", callback);
			callback.onSuccess(result);
			if (finished) {
				callback.onFinish();
			}
		}
	}

	/**
	 * Each request queues its job and submits a new poller. With one executor thread, a running
	 * poller keeps draining until the queue is empty, so later pollers may find nothing to do and
	 * exit at once.
	 */
	private <T> void listen(Future<T> response, DataCallback<T> callback,
			int action, Map<ParameterKey, Object> paramMap, boolean callBackOnFail) {
		PendingJob<T> pendingJob = new PendingJob<T>(response, callback,
				action, paramMap, callBackOnFail);
		if (pendingJobs == null) {
			pendingJobs = new ConcurrentLinkedQueue<PendingJob>();
		}
		pendingJobs.add(pendingJob);
		webServiceListener.submit(new WSResponsePoller());
	}

	private <T> void listen(Future<T> response, DataCallback<T> callback,
			int action, Map<ParameterKey, Object> paramMap) {
		listen(response, callback, action, paramMap, true);
	}

	private static void debugParams(Map<ParameterKey, ?> paramMap) {
		for (Map.Entry<ParameterKey, ?> param : paramMap.entrySet()) {
			LOGGER.debug("key={} value={}", param.getKey(), param.getValue());
		}
	}

	/**
	 * Fills gaps in the incoming event from the stored copy before upserting it, and reports true
	 * with onFinish even when event is null or the database write fails.
	 */
	public PendingResult<Boolean> upsertEventDatabase(Event event, DataCallback<Boolean> callback) {
		LOGGER.debug("DataManager.upsertEventDatabase()");
		if (event != null) {
			// The derived artist names and search summary are refreshed before the write, so the
			// upsert stores current values.
			event.refreshArtistNames();
			event.refreshSearchSummary();

			try {
				Event storedEvent = eventDAO.getEventByTapId(event.getTapId());
				// Dates are copied only when the incoming event has neither a start date nor date
				// text. Example: an event sent with only a tap id keeps the stored start date, end
				// date, date text and all-day flag.
				if (event.getStartDate() == null && Utils.isEmpty(event.getEventDateText())) {
					if (storedEvent != null) {
						event.setStartDate(storedEvent.getStartDate());
						event.setEndDate(storedEvent.getEndDate());
						event.setEventDateText(storedEvent.getEventDateText());
						event.setAllDayEvent(storedEvent.isAllDayEvent());
					}
				}
				// An empty image URL, or the category default image, is replaced by the stored
				// image URL when a stored event exists.
				if ((Utils.isEmpty(event.getImageURL()) || CategoryImageHelper.isDefaultImageUrl(event.getImageURL()))
						&& storedEvent != null) {
					event.setImageURL(storedEvent.getImageURL());
				}
				eventDAO.upsertEvent(event, artistDAO, venueDAO);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			LOGGER.debug("DataManager.upsertEventDatabase()-Completed");
		}
		notifySuccess(callback, true, true);
		return null;
	}

	/**
	 * Attaches the order to the event row found by tap id. Nothing is written when the tap id is
	 * empty or the order is null, and the callback gets true with onFinish after the attempt.
	 */
	public PendingResult<Boolean> insertOrderDatabase(String tapID, Order order, DataCallback<Boolean> callback) {
		LOGGER.debug("DataManager.insertOrderDatabase()");
		if (!Utils.isEmpty(tapID) && order != null) {
			try {
				Event event = eventDAO.getEventByTapId(tapID);
				eventDAO.insertOrder(order, event.getId());
			} catch (SQLException e) {
				e.printStackTrace();
			}

			LOGGER.debug("DataManager.insertOrderDatabase()-Completed");
		}
		notifySuccess(callback, true, true);
		return null;
	}

	/**
	 * Runs on the poller thread for each non-null response and dispatches by action code; any
	 * exception thrown while handling the result is reported as a failure with onFinish.
	 */
	private void onSuccess(Object result, PendingJob job) {
		LOGGER.debug("{} onSuccess, result={}", job.getAction(), result);
		long onSuccessStartTime = System.currentTimeMillis();
		// Any successful response marks the feedback as ONLINE.
		if (!getConnectivityFeedback().isOnline()) {
			setConnectivityFeedback(ConnectivityStatus.ONLINE);
		}
		DataCallback callback = job.getCallback();
		Map<ParameterKey, Object> paramMap = job.getParamMap();
		try {
			switch (job.getAction()) {

			case 123:
			case 122:

				// A null member, or one without an email, gets no callback from this branch. When
				// online, MyEventsCallback loads the member's events and delivers the member once
				// that request finishes; otherwise the member goes out at once without onFinish.
				if (result != null && !Utils.isEmpty(((Member) result).getEmail())) {
						if (getConnectivityStatus().isOnline()) {
							new MyEventsCallback(callback, (Member) result);
						} else {
							notifySuccess(callback, result);
						}
				}
				break;
			case 44:
				// The bounding boxes replace the stored ones before the caller hears of them; a
				// result of another type throws ClassCastException, which the catch below reports.
				boundingBoxDAO.replaceBoundingBoxes((List<BoundingBox>) result);
				notifySuccess(callback, result, true);
				break;
			case 96:
				notifySuccess(callback, result, true);
				LOGGER.debug("{} result:{}", job.getAction(), result);
				break;
			// Action 82 gets no callback at all, not even onFinish.
			case 82:
				// no callback for this action
				break;
			default:
				notifySuccess(callback, result, true);
				break;
			}

		} catch (Exception e) {
			LOGGER.debug("{} onSuccess had Exception:{}", job.getAction(),
					e.getMessage());
			Utils.logStackTrace(Integer.toString(job.getAction()), e);
			notifyFailure(e, callback, job.callBackOnFail(), true);
		}
		LOGGER.debug("DataManager.onSuccess on {} timing={} for {}",
				Thread.currentThread().getName(), (System.currentTimeMillis()
						- onSuccessStartTime), job.getAction());

	}

	private Event copyDiscoveryEventDetailsToTapEvent(DiscoveryEvent discEvent) {

		Event tapEvent = null;
		try {
			tapEvent = eventDAO.getEventByTapId(discEvent.getId());
			tapEvent.setTapId(discEvent.getId());
			tapEvent.setTitle(discEvent.getName());
			tapEvent.setShortTitle(discEvent.getName());
			tapEvent.setImageURL(discEvent.get16_9Images().get(0).getUrl());
			tapEvent.setShellURL(discEvent.getUrl());
			tapEvent.setMarketId("51");
			tapEvent.setShellEvent(true);

			Venue tapVenue = new Venue();
			tapVenue.setId(discEvent.getVenue().id);
			tapVenue.setVenueName(discEvent.getVenue().name);
			tapEvent.setVenue(tapVenue);

			String timezone = discEvent.getVenue().timezone;
			if (timezone != null) {
				tapEvent.setTimeZone(timezone);
			}

			if (discEvent.getDates().getStartDateDetails().isDateTBA()
					|| discEvent.getDates().getStartDateDetails().isTimeTBA()) {
				tapEvent.setStartDate(null);
				tapEvent.setEndDate(null);
				tapEvent.setEventDateText("Date TBA");
			} else {
				DateFormat formatter = Utils.getStrictISO8601DateFormatter();
				if (timezone != null) {
					formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
				}

				Date date = new Date();
				if (discEvent.getDates().getStartDateDetails().getDateTime() != null) {
					date = formatter.parse(discEvent.getDates()
							.getStartDateDetails().getDateTime());
				}
				tapEvent.setStartDate(date);
				tapEvent.setEndDate(date);

			}
		} catch (SQLException e) {
			LOGGER.error("SQLException:", e);
		} catch (ParseException e) {
			LOGGER.error("ParseException:", e);
		}
		return tapEvent;
	}


	private void updateFavoriteInDatabase(Map<ParameterKey, Object> paramMap,
			Object result) {

		if (result != null) {
			// make sure it was true that the request succeeded:
			if ((result instanceof Boolean) && !(Boolean) result) {
				return;
			}

		}
		String userId = (String) paramMap.get(ParameterKey.USER_ID);
		Integer favoriteRequestType = (Integer) paramMap
				.get(ParameterKey.FAVORITE_REQUEST_TYPE);
		String action = (String) paramMap.get(ParameterKey.ACTION);
		@SuppressWarnings("unchecked")
		List<String> tapIds = (List<String>) paramMap
				.get(ParameterKey.LIST_TAP_IDS);
		LOGGER.debug("DataManager.onSuccess(),DO_FAVORITE,userId=" + userId);
		LOGGER.debug("DataManager.onSuccess(),DO_FAVORITE,favoriteRequestType="
				+ favoriteRequestType);
		LOGGER.debug("DataManager.onSuccess(),DO_FAVORITE,action=" + action);
		LOGGER.debug("DataManager.onSuccess(),DO_FAVORITE,tapIds=" + tapIds);

		String tapId = null;
		if (!Utils.isEmpty(tapIds)) {
			tapId = tapIds.get(0);
		}
		LOGGER.debug("DataManager.onSuccess(),DO_FAVORITE,tapId=" + tapId);
		if (!Utils.isEmpty(tapId)) {
			try {
				// request types: 1 show, 3 venue, 2 artist
				if (favoriteRequestType.intValue() == 1) {
					if (action.equals("add")) {
						LOGGER.debug("DataManager.onSuccess(),adding favorite show to db...");
						favoriteDAO.upsertFavoriteEvent(tapId);
					}
					if (action.equals("delete")) {
						LOGGER.debug("DataManager.onSuccess(),removing favorite show from db...");
						Event event = new Event();
						event.setTapId(tapId);
						favoriteDAO.deleteFavoriteEvent(event);
					}
				} else if (favoriteRequestType.intValue() == 3) {
					if (action.equals("add")) {
						LOGGER.debug("DataManager.onSuccess(),adding favorite venue to db...");
						favoriteDAO.upsertFavoriteVenue(tapId);
					}
					if (action.equals("delete")) {
						LOGGER.debug("DataManager.onSuccess(),removing favorite venue from db...");
						Venue venue = new Venue();
						venue.setId(tapId);
						favoriteDAO.deleteFavoriteVenue(venue);
					}
				} else if (favoriteRequestType.intValue() == 2) {
					if (action.equals("add")) {
						LOGGER.debug("DataManager.onSuccess(),adding favorite artist to db...");
						favoriteDAO.upsertFavoriteArtist(tapId);
					}
					if (action.equals("delete")) {
						LOGGER.debug("DataManager.onSuccess(),removing favorite artist from db...");
						Artist artist = new Artist();
						artist.setTapId(tapId);
						favoriteDAO.deleteFavoriteArtist(artist);
					}
				}
			} catch (SQLException e) {
				LOGGER.debug(
						"DataManager,updateFavoriteInDatabase SQLException:{}",
						e.getMessage());
			}
		}
	}

	/**
	 * Sorts failures before reporting them. throwable is already unwrapped from the
	 * ExecutionException, so getCause() here is the cause of the call's own exception.
	 */
	private void onFailure(Throwable throwable, PendingJob job) {
		if (throwable.getCause() instanceof HttpResponseException) {
			HttpResponseException failureCause = (HttpResponseException) throwable
					.getCause();
			// HTTP 304 Not Modified is not treated as an error: the caller gets only onFinish.
			if (failureCause.getStatusCode() == HttpStatus.SC_NOT_MODIFIED) {
				LOGGER.debug(
						"SC_NOT_MODIFIED job.callBack={}, skipping to onFinish()",job.getAction(),
						job.getCallback());
				notifyFinished(job.getCallback());
				return;
			}
		} else if (throwable.getCause() instanceof SSLException) {
			LOGGER.debug("connection: SSLException caught {}", throwable.getMessage());
			// Only these two certificate messages mark the feedback as REDIRECTED; reporting then
			// continues as for any other failure.
			if (throwable.getMessage().startsWith(
					"hostname in certificate didn't match:")
					|| throwable.getMessage().startsWith(
							"No peer certificate")) {
				LOGGER.debug("connection: SSLException caught {}", throwable.getMessage());
				setConnectivityFeedback(ConnectivityStatus.REDIRECTED);
			}
		}
		LOGGER.debug(
				"{} onFailure() msg={} job.callBackOnFail={}",
				job.getAction(), throwable.getMessage(),
				job.callBackOnFail());
		// A date-time discrepancy is reported without onFinish; every other failure has its stack
		// trace logged and gets onFinish after onFailure.
		if(Utils.isDateTimeDiscrepancyError(throwable)){
			notifyFailure(throwable, job.getCallback(),
							job.callBackOnFail(), false);
		} else {
			Utils.logStackTrace(Integer.toString(job.getAction()), throwable);
			notifyFailure(throwable, job.getCallback(),
					job.callBackOnFail(), true);
		}
	}
	/**
	 * Cancels every queued job, drops the request history and interrupts the poller, then returns
	 * whether the executor is shut down. A later listen call fails, because a shut-down executor
	 * rejects new tasks with RejectedExecutionException.
	 */
	public boolean shutDown() {

		if (!Utils.isEmpty(pendingJobs)) {
			for (PendingJob<?> pendingJob : pendingJobs) {
				pendingJob.cancel();
			}
		}
		webServiceRequestHistory = null;
		if (webServiceListener != null) {
			webServiceListener.shutdownNow();
		}
		if (webServiceListener != null) {
			return webServiceListener.isShutdown();
		}
		return false;
	}

	public void setAvailableCountryList(int[] serviceAvailable) {
		// Stores a copy, so later changes to the caller's array do not reach country queries; the
		// getter returns the stored array itself.
		this.availableCountry = serviceAvailable.clone();
	}

	public int[] getAvailableCountryList() {
		return this.availableCountry;
	}

	public PendingResult<List<BoundingBox>> replaceBoundingBoxes(
			List<BoundingBox> boundingBoxList,
			DataCallback<List<BoundingBox>> callback) {
		List<BoundingBox> boundingBoxes = null;

		// A null or empty list is refused with onFailure and onFinish before the database is
		// touched.
		if (Utils.isEmpty(boundingBoxList)) {
			notifyFailure(new DataOperationException(
					"The list of bounding boxes was empty or null"), callback,
					true, true);
			return null;
		}

		try {
			// Delivers the list the DAO returns, not the input. A database failure is reported
			// with onFailure but without onFinish.
			boundingBoxes = boundingBoxDAO.replaceBoundingBoxes(boundingBoxList);
			notifySuccess(callback, boundingBoxes, true);
		} catch (SQLException e) {
			e.printStackTrace();
			notifyFailure(e, callback, true);
		}
		return null;
	}

	

	/*
	 * Adds the member's credentials to the request parameters unless they are
	 * already present.
	 */
	private Map<ParameterKey, Object> addMemberDetails(
			Map<ParameterKey, Object> paramMap, Member member) {
		if (member != null) {
			String username = member.getEmail();
			String password = member.getPassword();
			// Credentials are added only when both email and password are set, and they never
			// overwrite a USERNAME or PASSWORD already in the map.
			if (username != null && password != null) {
				LOGGER.info(
						"adding parameters for WebService Request, username={}",
						username);
				// Callers in this class pass a map and ignore the return value, so for them the
				// map is changed in place.
				paramMap = paramMap == null ? new HashMap<ParameterKey, Object>()
						: paramMap;
				if (!paramMap.containsKey(ParameterKey.USERNAME)) {
					paramMap.put(ParameterKey.USERNAME, username);
				}
				if (!paramMap.containsKey(ParameterKey.PASSWORD)) {
					paramMap.put(ParameterKey.PASSWORD, password);
				}
			}
		}
		return paramMap;
	}

	public PendingResult<String> initTicketTransfer(Member member,
			Recipient recipient, List<PurchasedTicket> list,
			String t_Invite_note, Event event, String sourceId,
			DataCallback<String> callback) {
		if (Utils.isEmpty(list)) {
			notifyFailure(new IllegalArgumentException(
					"List of Ticket is null or empty"), callback, true, true);
		}
		if (recipient == null) {

			notifyFailure(new IllegalArgumentException(
					"TicketTransfer recipient is null"), callback, true, true);
		}
		if (Utils.isEmpty(recipient.getFname())
				|| Utils.isEmpty(recipient.getLname())
				|| Utils.isEmpty(recipient.getEmail())) {
			notifyFailure(new IllegalArgumentException(
					"TicketTransfer recipient data is empty"), callback, true,
					true);
		}

		if (event == null || Utils.isEmpty(event.getTapId())) {
			notifyFailure(new IllegalArgumentException(
					"TicketTransfer event Tap Id is empty"), callback, true,
					true);
		}

		// Seat ids keep the ticket order; the order id comes from the first ticket whose order
		// number is non-null. Example: tickets with order numbers null, "A1" and "B2" give "A1".
		List<String> seatIds = new ArrayList<String>(list.size());
		String orderId = null;
		for (PurchasedTicket ticket : list) {
			LOGGER.debug("initTicketTransfer() iterating over tickets.  seatid={}", ticket.getTAPSeatId());
			seatIds.add(ticket.getTAPSeatId());

			if (orderId == null) {
				orderId = ticket.getOrderNumber();
			}
		}

		String eventId = event.getTapId();
		if (Utils.isEmpty(orderId)) {
			notifyFailure(new IllegalArgumentException(
					"Purchased Tickets do not have an Order Id"), callback,
					true, true);
		}

		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.EMAIL, recipient.getEmail());
		paramMap.put(ParameterKey.NAME, recipient.getFname());
		paramMap.put(ParameterKey.LNAME, recipient.getLname());
		paramMap.put(ParameterKey.TRANSFER_INVITE_NOTE, t_Invite_note);
		// Seat ids are sent as a String array rather than a List.
		paramMap.put(ParameterKey.SEAT_IDS,
				seatIds.toArray(new String[seatIds.size()]));
		paramMap.put(ParameterKey.EVENT_ID, eventId);
		paramMap.put(ParameterKey.ORDER_ID, orderId);
		paramMap.put(ParameterKey.SOURCE_ID, sourceId);
		addMemberDetails(paramMap, member);
		// Action 33 carries the recipient, note, seats, event, order, source id and the sender's
		// credentials.
		return makeWebServiceRequest(paramMap,
				33, callback, true);
	}

	/**
	 * Action 15 sends the order id, transfer token, source id and the member's credentials.
	 */
	public PendingResult<Boolean> cancelTicketTransferRequest(String orderId,
			String transferToken, Member member, String sourceId,
			DataCallback<Boolean> callback) {

		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();

		paramMap.put(ParameterKey.ORDER_ID, orderId);
		paramMap.put(ParameterKey.TRANSFER_TOKEN, transferToken);
		paramMap.put(ParameterKey.SOURCE_ID, sourceId);
		addMemberDetails(paramMap, member);
		return makeWebServiceRequest(paramMap,
				15, callback, true);
	}

	public PendingResult<Cart> startTicketTransferAcceptCart(
			String transferToken, Member recipient, String sourceId,
			DataCallback<Cart> callback) {

		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.TRANSFER_TOKEN, transferToken);
		paramMap.put(ParameterKey.SOURCE_ID, sourceId);
		// Action 124 sends the transfer token and source id.
		return makeWebServiceRequest(paramMap,
				124, callback, true);
	}

	public PendingResult<Boolean> cancelTicketTransferAcceptCart(
			Member recipient, String sourceId, DataCallback<Boolean> callback) {
		LOGGER.debug("DataManager.cancelTicketTransferAcceptCart()");
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.SOURCE_ID, sourceId);
		// Only the source id and the recipient's credentials are sent, as action 14.
		addMemberDetails(paramMap, recipient);
		return makeWebServiceRequest(paramMap,
				14, callback, true);
	}

	/**
	 * Action 17 sends the token, source id and the recipient's credentials, and delivers the
	 * resulting Order.
	 */
	public PendingResult<Order> completeTicketTransferAcceptCart(
			String transferToken, Member recipient, String sourceId,
			DataCallback<Order> callback) {

		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.TRANSFER_TOKEN, transferToken);
		paramMap.put(ParameterKey.SOURCE_ID, sourceId);
		addMemberDetails(paramMap, recipient);
		return makeWebServiceRequest(paramMap,
				17, callback, true);
	}

	/**
	 * The caller chooses callBackOnFail; with false, a failed eligibility check is not reported
	 * through onFailure.
	 */
	public PendingResult<Boolean> getResaleEligibility(String eventTapId,
			DataCallback<Boolean> callback, boolean callBackOnFail) {
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.EVENT_ID, eventTapId);
		return makeWebServiceRequest(paramMap,
				76, callback,
				callBackOnFail);
	}

	public PendingResult<PostingPriceBreakdown> getPostingBuyersPrice(
			String eventId, double sellingPrice, String currencyCode, Member member,
			String sourceId, DataCallback<PostingPriceBreakdown> callback) {
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.EVENT_ID, eventId);
		// The selling price goes in as a Double under AMOUNT, with the currency code beside it.
		paramMap.put(ParameterKey.AMOUNT, sellingPrice);
		paramMap.put(ParameterKey.CURRENCY, currencyCode);
		paramMap.put(ParameterKey.SOURCE_ID, sourceId);
		addMemberDetails(paramMap, member);
		return makeWebServiceRequest(paramMap,
				68, callback, true);
	}

	public PendingResult<ETAuthTokenResponse> getETAuthToken(
			String clientId, String clientSecretKey,
			DataCallback<ETAuthTokenResponse> callback) {

		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.ET_CLIENT_ID, clientId);
		paramMap.put(ParameterKey.ET_CLIENT_SECRET_KEY, clientSecretKey);
		// Action 154 sends the client id and secret; the token comes back in the response.
		return makeWebServiceRequest(paramMap, 154, callback,
				true);
	}

	public PendingResult<ETTrackParserResponse> subscribeInbox(
			String etDatabaseKey, String etAccessToken, String subscriberKey,
			String deviceId, DataCallback<ETTrackParserResponse> callback) {
		LOGGER.debug("DataManager.subscribeInbox()");
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.ET_DATABASE_KEY, etDatabaseKey);
		paramMap.put(ParameterKey.DEVICE_ID, deviceId);
		paramMap.put(ParameterKey.ET_ACCESS_TOKEN, etAccessToken);
		paramMap.put(ParameterKey.SUBSCRIBER_KEY, subscriberKey);
		paramMap.put(ParameterKey.IDFA, "");
		paramMap.put(ParameterKey.IDFV, "");
		paramMap.put(ParameterKey.TM_USER, "");
		paramMap.put(ParameterKey.DEVICE_NAME, "");
		paramMap.put(ParameterKey.SAFE_SFMC_ID, "");
		paramMap.put(ParameterKey.NOTE, "");
		// Action 174 sends the database key, device id, access token and subscriber key along with
		// the extra keys above.
		return makeWebServiceRequest(paramMap,
				174, callback, true);
	}

	public PendingResult<ETTrackParserResponse> trackETArtist(
			String etDatabaseKey, String etAccessToken, String artistId, String artistName,
			int countryId, String deviceId, String timestamp,
			DataCallback<ETTrackParserResponse> callback) {

		LOGGER.debug("DataManager.trackETArtist()");
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.ET_DATABASE_KEY, etDatabaseKey);
		paramMap.put(ParameterKey.ET_ACCESS_TOKEN, etAccessToken);
		paramMap.put(ParameterKey.ARTIST_ID, artistId);
		paramMap.put(ParameterKey.ARTIST, artistName);
		// The country id is sent under the MARKET_ID key, as in the other tracking calls below.
		paramMap.put(ParameterKey.MARKET_ID, countryId);
		paramMap.put(ParameterKey.DEVICE_ID, deviceId);
		paramMap.put(ParameterKey.TIMESTAMP, timestamp);
		return makeWebServiceRequest(paramMap,
				155, callback, true);
	}

	public PendingResult<ETTrackParserResponse> trackETCartData(
			String etDatabaseKey, String etAccessToken, String eventName,
			String eventId, String eventDate, String artistId, String artist,
			String deliveryOption, String deviceId, int countryId,
			String timestamp,
			DataCallback<ETTrackParserResponse> callback) {

		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.ET_DATABASE_KEY, etDatabaseKey);
		paramMap.put(ParameterKey.ET_ACCESS_TOKEN, etAccessToken);
		paramMap.put(ParameterKey.EVENT_NAME, eventName);
		paramMap.put(ParameterKey.EVENT_ID, eventId);
		paramMap.put(ParameterKey.EVENT_DATE, eventDate);
		paramMap.put(ParameterKey.ARTIST_ID, artistId);
		paramMap.put(ParameterKey.ARTIST, artist);
		paramMap.put(ParameterKey.DELIVERY_OPTION, deliveryOption);
		paramMap.put(ParameterKey.MARKET_ID, countryId);
		paramMap.put(ParameterKey.DEVICE_ID, deviceId);
		paramMap.put(ParameterKey.TIMESTAMP, timestamp);
		return makeWebServiceRequest(paramMap,
				159, callback, true);
	}

	public PendingResult<ETTrackParserResponse> trackOnsaleNotification(
			String etDatabaseKey, String etAccessToken, String userId,
			String eventId, String timestamp, String artistId,
			String eventName, String artistName, String eventDate,
			int countryId, String onsaleTime, String presaleTime,
			String optinStatus,
			DataCallback<ETTrackParserResponse> callback) {

		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.ET_DATABASE_KEY, etDatabaseKey);
		paramMap.put(ParameterKey.ET_ACCESS_TOKEN, etAccessToken);
		paramMap.put(ParameterKey.EVENT_NAME, eventName);
		paramMap.put(ParameterKey.EVENT_ID, eventId);
		paramMap.put(ParameterKey.EVENT_DATE, eventDate);
		paramMap.put(ParameterKey.ARTIST_ID, artistId);
		paramMap.put(ParameterKey.ARTIST, artistName);
		paramMap.put(ParameterKey.ONSALE_DATE, onsaleTime);
		paramMap.put(ParameterKey.PRESALE_DATE, presaleTime);
		paramMap.put(ParameterKey.MARKET_ID, countryId);
		// The user id is sent under DEVICE_ID.
		paramMap.put(ParameterKey.DEVICE_ID, userId);
		paramMap.put(ParameterKey.TIMESTAMP, timestamp);
		paramMap.put(ParameterKey.OPTIN_STATUS, optinStatus);
		return makeWebServiceRequest(paramMap,
				169, callback, true);
	}

	public PendingResult<ETTrackParserResponse> trackETEvent(
			String etDatabaseKey, String etAccessToken, String artistId,
			String artist, int countryId, String deviceId, String timestamp,
			String eventId, String eventName, String eventDate,
			DataCallback<ETTrackParserResponse> callback) {
		LOGGER.debug("DataManager.trackETEvent()");
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.ET_DATABASE_KEY, etDatabaseKey);
		paramMap.put(ParameterKey.ET_ACCESS_TOKEN, etAccessToken);
		paramMap.put(ParameterKey.ARTIST_ID, artistId);
		paramMap.put(ParameterKey.ARTIST, artist);
		paramMap.put(ParameterKey.MARKET_ID, countryId);
		paramMap.put(ParameterKey.DEVICE_ID, deviceId);
		paramMap.put(ParameterKey.TIMESTAMP, timestamp);
		paramMap.put(ParameterKey.EVENT_ID, eventId);
		paramMap.put(ParameterKey.EVENT_NAME, eventName);
		paramMap.put(ParameterKey.EVENT_DATE, eventDate);
		return makeWebServiceRequest(paramMap,
				156, callback, true);
	}

	public PendingResult<ETTrackParserResponse> trackETPurchaseCompleted(
			String etDatabaseKey, String etAccessToken, Artist artistObject,
			Event eventObject, String eventType, double eventPrice,
			int numberOfTickets, String paymentType, String cardType,
			String deliveryType, int countryId, String deviceId,
			String timestamp, String sfmcId, String niId,
			DataCallback<ETTrackParserResponse> callback) {
		LOGGER.debug("DataManager.trackETPurchaseCompleted()");
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.ET_DATABASE_KEY, etDatabaseKey);
		paramMap.put(ParameterKey.ET_ACCESS_TOKEN, etAccessToken);
		paramMap.put(ParameterKey.ARTIST, artistObject);
		paramMap.put(ParameterKey.EVENT, eventObject);
		paramMap.put(ParameterKey.TICKET_TYPE, eventType);
		paramMap.put(ParameterKey.TICKET_VALUE, eventPrice);
		paramMap.put(ParameterKey.TICKET_QUANTITY, numberOfTickets);
		paramMap.put(ParameterKey.PAYMENT_TYPE, paymentType);
		paramMap.put(ParameterKey.CARD_TYPE, cardType);
		paramMap.put(ParameterKey.DELIVERY_TYPE, deliveryType);
		paramMap.put(ParameterKey.MARKET_ID, countryId);
		paramMap.put(ParameterKey.DEVICE_ID, deviceId);
		paramMap.put(ParameterKey.TIMESTAMP, timestamp);
		
		// sfmcId is sent under ORDER_ID; each optional id is sent only when non-empty.
		if(!Utils.isEmpty(sfmcId)){
			paramMap.put(ParameterKey.ORDER_ID, sfmcId);
		}
		if(!Utils.isEmpty(niId)){
			paramMap.put(ParameterKey.NI_ID, niId);
		}
		return makeWebServiceRequest(paramMap,
				157, callback, true);
	}

	public PendingResult<ETTrackParserResponse> trackETSearch(
			String etDatabaseKey, String etAccessToken, int countryId,
			String userId, String timestamp, String searchTerm,
			DataCallback<ETTrackParserResponse> callback) {
		LOGGER.debug("DataManager.trackETSearch()");
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.ET_DATABASE_KEY, etDatabaseKey);
		paramMap.put(ParameterKey.ET_ACCESS_TOKEN, etAccessToken);
		paramMap.put(ParameterKey.MARKET_ID, countryId);
		paramMap.put(ParameterKey.DEVICE_ID, userId);
		paramMap.put(ParameterKey.TIMESTAMP, timestamp);
		paramMap.put(ParameterKey.SEARCH_TERM, searchTerm);
		return makeWebServiceRequest(paramMap,
				158, callback, true);
	}
	
	public PendingResult trackETNotificationClick(String databaseKey, String etAuthToken, String userId, String timestamp, String niId, String uri, DataCallback<ETTrackParserResponse> callback){
		LOGGER.debug("DataManager.trackETNotificationClick()");
		Map<ParameterKey, Object> paramMap = new HashMap<ParameterKey, Object>();
		paramMap.put(ParameterKey.ET_DATABASE_KEY, databaseKey);
		paramMap.put(ParameterKey.ET_ACCESS_TOKEN, etAuthToken);
		paramMap.put(ParameterKey.NI_ID, niId);
		paramMap.put(ParameterKey.DEVICE_ID, userId);
		paramMap.put(ParameterKey.TIMESTAMP, timestamp);
		paramMap.put(ParameterKey.ET_URI, uri);
		// Uses the short overload, so failures are reported to the callback.
		return makeWebServiceRequest(paramMap,
				172, callback);
	}
	
	public WSInterface getWebService(int action) {
		return null;
	}

	public void setWsFactory(WebServiceFactory wsFactory) {
	}

	/**
	 * After a sign-in or sign-up, loads the member's events of the member's market and then hands
	 * the member to the caller's callback, with onFinish. A failure to load the events does not
	 * fail the sign-in: the member is delivered all the same.
	 */
	private class MyEventsCallback implements DataCallback<AdapterListEvent> {

		/**
		 * The caller's member callback; the constructor takes it loosely typed because onSuccess
		 * holds it as a raw DataCallback.
		 */
		private final DataCallback<Member> memberCallback;
		private final Member member;

		@SuppressWarnings("unchecked")
		MyEventsCallback(DataCallback memberCallback, Member member) {
			this.memberCallback = memberCallback;
			this.member = member;
			// Starting the request from the constructor means creating the object is enough. The
			// fields are assigned first because a request that fails at once runs this object's
			// onFinish, which delivers the member, before the constructor returns.
			getMyEventsFromServer(member, member.getMarketId(), this);
		}

		/**
		 * The events list is not used here; only completion matters.
		 */
		@Override
		public void onSuccess(AdapterListEvent result) {
		}

		@Override
		public void onFailure(Throwable throwable) {
			LOGGER.debug("MyEventsCallback onFailure() {}", throwable.getMessage());
		}

		@Override
		public void onProgress(Progress progress) {
		}

		@Override
		public void onFinish() {
			notifySuccess(memberCallback, member, true);
		}
	}

	/**
	 * Drains pendingJobs on the executor thread by polling the Futures rather than blocking on any
	 * one of them.
	 */
	private class WSResponsePoller implements Runnable {

		@Override
		public void run() {
			// Loops until the queue is empty, yielding between passes, so one poller also serves
			// jobs added while it runs.
			while (pendingJobs.peek() != null) {
				processQueue();
				Thread.yield();
			}
		}

		private void processQueue() {
			Iterator<PendingJob> iter = pendingJobs.iterator();
			while (iter.hasNext()) {
				PendingJob<?> job = iter.next();
				Future<?> webServiceResponse = job.getFuture();
				if (webServiceResponse.isCancelled()) {
					iter.remove();
				}
				// A finished job leaves the queue before it is handled, so get() returns without
				// blocking.
				if (webServiceResponse.isDone()) {
					iter.remove();
					try {
						Object result = webServiceResponse.get();
						if (result != null) {
							// Only the key's presence is checked; its value is not read here.
							if (job.getParamMap().containsKey(
									ParameterKey.USE_WEBHISTORY_CACHE)) {
								webServiceRequestHistory.add(job);
							}
							onSuccess(result, job);
						} else {
							// A null result is turned into a DataOperationException with error
							// code null_error and reported as a failure.
							DataOperationException e = new DataOperationException(
									"null_error");
							e.setErrorCode("null_error");
							onFailure(e, job);
						}
					} catch (InterruptedException e) {
						onFailure(e, job);
					} catch (ExecutionException e) {
						// The ExecutionException is unwrapped, so onFailure sees the exception the
						// call itself threw.
						onFailure(e.getCause(), job);
					}
				}
			}
		}
	}
}
