/*
 * Wraps each artist, venue, category and ticket request in a Requests.Request whose start method
 * receives the DataManager and the callback, and hands it to Requests.run. Some requests return
 * the data manager's PendingResult and let it answer the callback, optionally through Mapped to
 * reshape the result. Others do their work inside start, call onSuccess or onFailure followed by
 * onFinish themselves, and return null. The Discovery searches are suspending library calls driven
 * to completion with runBlocking inside start. The member for member-scoped calls is read from
 * preferences when start runs, not when the request is created.
 */
package com.obrenor.app.ws;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.Progress;
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager;
import com.dranotix.android.shared.util.UtilsKt;
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.discoveryapi.DiscoveryAttractionService;
import com.dranotix.discoveryapi.DiscoveryVenueService;
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams;
import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.discoveryapi.enums.Unit;
import com.dranotix.discoveryapi.models.DiscoveryGeoPoint;
import com.dranotix.discoveryapi.models.DiscoveryLocationQuery;
import com.dranotix.discoveryapi.models.DiscoveryVenue;
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria;
import com.dranotix.mobile.android.library.iccp.discovery.mapper.VenueMapper;
import com.dranotix.discoveryapi.models.DiscoveryAttraction;
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria;
import com.dranotix.discoveryapi.usecase.Resource;
import com.dranotix.mobile.android.library.iccp.discovery.mapper.ArtistMapper;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryMap;
import com.obrenor.app.db.CategoryDAO;
import com.dranotix.voltron.Ticketmaster;
import com.dranotix.voltron.datamodel.common.CategoryData;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.SearchLightConfig;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ArtistSummary;
import com.obrenor.app.model.Biography;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Recipient;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * The library screens' requests about artists (details, biography, favourites, set lists, videos)
 * and about the tickets shown with them (order tickets, transfers, resale postings). Each runs off
 * the calling thread and answers the callback on the caller's thread; the returned handler
 * cancels it. What the data manager serves is asked of it, artist and venue searches go to the
 * Discovery API; a request that no service of this build answers (artist index, set lists,
 * videos, order tickets, resale postings) fails its callback with an
 * {@link UnsupportedOperationException} naming it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArtistFetcher {

    // Only static methods, so no instances are made.
    private ArtistFetcher() {
    }

    // Read afresh through the application context on every call, so each request uses the member
    // stored at the moment its start runs.
    private static Member member() {
        return MemberPreference.getMember(SharedToolkit.getApplicationContext());
    }

    // Null when no member is stored; that null is passed on unchanged as the member id of the
    // favourite calls.
    private static String memberId() {
        Member member = member();
        return member != null ? member.getTapId() : null;
    }

    // --- artist details and favourites ---

    /**
     * The biography of the artist, from the artist's details.
     */
    public static DataActionHandler getBiography(final String artistTapId, DataCallback callback) {
        // The false flag makes the result a Biography.
        return requestBiography(artistTapId, callback, false);
    }

    /**
     * The summary (biography) of the artist, from the artist's details.
     */
    public static DataActionHandler fetchSummary(final String artistTapId, DataCallback callback) {
        // The true flag makes the result an ArtistSummary; both variants read the same biography
        // field of the details.
        return requestBiography(artistTapId, callback, true);
    }

    /**
     * The biography of the artist's details, as an ArtistSummary or as a Biography.
     */
    private static DataActionHandler requestBiography(final String artistTapId, DataCallback callback,
                                                      final boolean summary) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, final DataCallback cb) {
                // getArtistDetails takes an Artist, so a fresh one carrying only the tap id is
                // built; the lookup depends on that id alone.
                Artist artist = new Artist();
                artist.setTapId(artistTapId);
                return dataManager.getArtistDetails(artist, member(), new Mapped<Artist>(cb) {
                    @Override
                    Object map(Artist details) {
                        // A null details result still gives a wrapper holding a null biography, so
                        // the callback never receives a null success from here.
                        String biography = details != null ? details.getBiography() : null;
                        return summary ? new ArtistSummary(biography) : new Biography(biography);
                    }
                });
            }
        });
    }

    /**
     * Hands the data manager's answer on to a request's callback as map turns it; failure,
     * progress and the end pass on as they are.
     */
    private abstract static class Mapped<T> implements DataCallback<T> {
        /**
         * The request's own callback, which receives every event after map has reshaped a success.
         */
        private final DataCallback cb;

        Mapped(DataCallback cb) {
            this.cb = cb;
        }

        /**
         * Whatever this returns, null included, is exactly what the wrapped callback's onSuccess
         * receives.
         */
        abstract Object map(T result);

        @Override
        public void onSuccess(T result) {
            // map runs inside onSuccess, so an exception it throws leaves onSuccess rather than
            // being turned into onFailure.
            cb.onSuccess(map(result));
        }

        @Override
        public void onFailure(Throwable throwable) {
            cb.onFailure(throwable);
        }

        @Override
        public void onProgress(Progress progress) {
            cb.onProgress(progress);
        }

        @Override
        public void onFinish() {
            cb.onFinish();
        }
    }

    /**
     * The details of the artist (name, images, biography, ...).
     */
    public static DataActionHandler getArtistDetails(final Artist artist, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                // The Artist goes through as given, with the current member, and the callback gets
                // the data manager's result unchanged.
                return dataManager.getArtistDetails(artist, member(), cb);
            }
        });
    }

    public static DataActionHandler checkFavorite(final Artist artist, DataCallback callback) {
        // Forwards to isFavorite with the same arguments.
        return isFavorite(artist, callback);
    }

    public static DataActionHandler isFavorite(final Artist artist, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                // No member is passed here, unlike addFavorite and removeFavorite, which pass the
                // member id.
                return dataManager.isArtistFavorite(artist, cb);
            }
        });
    }

    public static DataActionHandler addFavorite(final Artist artist, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                // memberId may be null when no member is stored; the data manager receives it as
                // it is.
                return dataManager.upsertFavoriteArtist(memberId(), artist, cb);
            }
        });
    }

    public static DataActionHandler removeFavorite(final Artist artist, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                // Mirrors addFavorite with the same member id lookup, including the null case.
                return dataManager.deleteFavoriteArtist(memberId(), artist, cb);
            }
        });
    }

    /**
     * Looks the names up in the Discovery API's attraction search of the current market: each name
     * gives the attraction of exactly that name (case aside) that ranks first, as an Artist with
     * its Discovery id; names without such an attraction give none. A failed search fails the
     * request.
     */
    public static DataActionHandler fetch(final List<String> artistNames, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                // The market domain is read once per request and set on the shared Discovery
                // manager before the service is taken, so every name of this request is searched
                // in the same market.
                DiscoveryAttractionService service = TMDiscoveryManager.getInstance()
                        .updateMarket(UtilsKt.getCurrentMarketDomain()).getAttractionService();
                ArtistMapper mapper = new ArtistMapper();
                List<Artist> artists = new ArrayList<Artist>();
                // artistNames must not be null, since the loop reads it directly. Names are
                // searched one by one in list order and the results keep that order, so the output
                // can be shorter than the input but never reordered.
                for (String name : artistNames) {
                    // The name is the only search text and results come by relevance, descending,
                    // so the first exact match found below is the highest-ranked one.
                    final DiscoveryAttractionSearchCriteria criteria = new DiscoveryAttractionSearchCriteria(
                            null, null, name, null, null, null,
                            TMDiscoveryQueryBuilder.SortBy.RELEVANCE_DESC.getValue(),
                            null, null, null, null, null, null, null, null);
                    Resource<List<DiscoveryAttraction>> result = searchAttractions(service, criteria);
                    // The first failed search ends the whole request: artists found for earlier
                    // names are dropped, onFailure and onFinish are called here, and start returns
                    // null.
                    if (!(result instanceof Resource.Success)) {
                        cb.onFailure(result.getError());
                        cb.onFinish();
                        return null;
                    }
                    // A successful search with no data means no hits for this name; it is skipped
                    // rather than treated as a failure.
                    if (result.getData() == null) {
                        continue;
                    }
                    for (DiscoveryAttraction attraction : result.getData()) {
                        // A match ignores case only: for "Muse", an attraction named "Muse
                        // Tribute" is passed over and a later "muse" is taken, and break keeps
                        // just that first one. A null name never matches.
                        if (name != null && name.equalsIgnoreCase(attraction.getName())) {
                            artists.add(mapper.mapDiscoveryAttractionsContainerDataToArtist(attraction));
                            break;
                        }
                    }
                }
                // When no name matched, the callback gets an empty list rather than a failure.
                cb.onSuccess(artists);
                cb.onFinish();
                return null;
            }
        });
    }

    /**
     * The event categories that the discover filter offers: the ones stored on the device, else
     * the ticket service's list (each a top-level category), which is then stored.
     */
    public static DataActionHandler fetch(DataCallback<CategoryMap> callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) throws DataOperationException {
                // With no DAO, categories are neither read from nor written to the device, so
                // every call fetches them again.
                CategoryDAO dao = dataManager.getCategoryDAO();
                try {
                    CategoryMap stored = dao != null ? dao.getCategories() : null;
                    // A stored map counts only when it has at least one parent category; an empty
                    // stored map leads to a fresh fetch.
                    if (stored != null && !stored.getParentCategories().isEmpty()) {
                        cb.onSuccess(stored);
                        cb.onFinish();
                        return null;
                    }
                    CategoryMap categories = new CategoryMap();
                    // executeBlocking makes the network call on the thread that runs start;
                    // anything it throws reaches the catch below and becomes onFailure.
                    List<CategoryData> list = Ticketmaster.getInstance().getCategoriesList().executeBlocking();
                    if (list != null) {
                        for (CategoryData data : list) {
                            Category category = new Category();
                            // The cast keeps only the id's low 32 bits.
                            category.setId((int) data.id());
                            // A parent id of -1 makes every fetched category top-level, which is
                            // what the getParentCategories checks rely on.
                            category.setParentId(-1);
                            category.setLabel(data.name());
                            // Every fetched category starts out selected.
                            category.setSelected(true);
                            categories.addCategory(category);
                        }
                    }
                    // Only a non-empty result is stored, so an empty list from the service is
                    // answered but not cached, and the next call fetches again.
                    if (dao != null && !categories.getParentCategories().isEmpty()) {
                        dao.updateCategories(categories);
                    }
                    cb.onSuccess(categories);
                } catch (Exception e) {
                    // This also catches DAO errors on read or write, so a stored-map failure
                    // reaches the callback as a failure.
                    cb.onFailure(e);
                }
                // Reached on both the success and the failure path, so onFinish always follows
                // exactly one outcome call here.
                cb.onFinish();
                return null;
            }
        });
    }

    // runBlocking drives the suspending search to completion on the current thread. An
    // interruption becomes a Resource.Error so the caller's non-success branch handles it, while
    // other exceptions from the search propagate out.
    @SuppressWarnings("unchecked")
    private static Resource<List<DiscoveryAttraction>> searchAttractions(final DiscoveryAttractionService service,
                                                                         final DiscoveryAttractionSearchCriteria criteria) {
        try {
            return (Resource<List<DiscoveryAttraction>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    new Function2<CoroutineScope, Continuation<Object>, Object>() {
                        @Override
                        public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
                            // The raw Continuation cast adapts the Object-typed continuation that
                            // runBlocking supplies to the service's result type.
                            return service.getAttractionSearchResults(criteria, (Continuation) continuation);
                        }
                    });
        } catch (InterruptedException e) {
            // The interruption itself becomes the error that fetch hands to onFailure.
            return new Resource.Error<List<DiscoveryAttraction>>(e, null);
        }
    }

    /**
     * The artists of an event, from the event's details (a cached copy answers first, then the
     * web service's).
     */
    public static DataActionHandler requestArtistsForEvent(final String eventId, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, final DataCallback cb) {
                // map runs on each answer the data manager delivers, so the callback may receive
                // the artist list more than once; a null event gives a null success.
                return dataManager.getTAPEventDetails(eventId, member(), new Mapped<Event>(cb) {
                    @Override
                    Object map(Event event) {
                        return event != null ? event.getArtists() : null;
                    }
                });
            }
        });
    }

    public static DataActionHandler requestArtistsByIndex(String index, String[] letters, DataCallback callback) {
        // The index and letters are not used; only the "artist index" label is passed on.
        return Requests.unsupported(callback, "artist index");
    }

    /**
     * A page of the venues of the current market, from the Discovery API's venue search of the
     * current market domain: sorted by the request's sort key (ascending), rows venues from start
     * on, within the user's radius (miles) of the market's location when both are stored.
     */
    public static DataActionHandler fetchVenues(final SearchLightConfig request, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                // Both values arrive as strings: a non-numeric value throws NumberFormatException
                // here, and rows of "0" throws ArithmeticException at start / rows below.
                int rows = Integer.parseInt(request.getRows());
                int start = Integer.parseInt(request.getStart());
                LatLon market = UserPreference.getMarketLocation(SharedToolkit.getApplicationContext());
                // The distance filter is applied only when a market location is stored and the
                // radius is above zero; otherwise the location is null and venues of the whole
                // domain come back.
                DiscoveryLocationQuery location = market != null && UserPreference.getRadius() > 0
                        ? new DiscoveryLocationQuery(new DiscoveryGeoPoint(market.getLatitude(), market.getLongitude()),
                        UserPreference.getRadius(), Unit.MILES)
                        : null;
                TMMarketDomain domain = UtilsKt.getCurrentMarketDomain();
                // The page is start / rows in integer division, so start 40 with rows 20 asks for
                // page 2, while start 30 gives page 1 as well. The sort is the request's key plus
                // ",asc", for example "name" becomes "name,asc".
                final GetDiscoveryVenueSearchParams params = new GetDiscoveryVenueSearchParams(domain,
                        new DiscoveryVenueSearchCriteria(null, null, location, null, rows, start / rows,
                                request.getSortBy() + ",asc", domain, null, null, null, null, null));
                // The manager's market is set to the same domain as the search parameters, so the
                // service and the query agree.
                final DiscoveryVenueService service = TMDiscoveryManager.getInstance().updateMarket(domain).getVenueService();
                Resource<List<DiscoveryVenue>> result;
                try {
                    result = (Resource<List<DiscoveryVenue>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            new Function2<CoroutineScope, Continuation<Object>, Object>() {
                                @Override
                                public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
                                    return service.getSearchResults(params, (Continuation) continuation);
                                }
                            });
                } catch (InterruptedException e) {
                    result = new Resource.Error<List<DiscoveryVenue>>(e, null);
                }
                // On an error or interruption nothing is mapped, and the callback gets the error
                // then onFinish.
                if (!(result instanceof Resource.Success)) {
                    cb.onFailure(result.getError());
                    cb.onFinish();
                    return null;
                }
                VenueMapper mapper = new VenueMapper();
                List<Venue> venues = new ArrayList<Venue>();
                // A success with no data is answered as an empty venue list.
                if (result.getData() != null) {
                    for (DiscoveryVenue venue : result.getData()) {
                        venues.add(mapper.mapDiscoveryVenuesContainerDataToVenue(venue));
                    }
                }
                cb.onSuccess(venues);
                cb.onFinish();
                return null;
            }
        });
    }

    // --- set lists and videos ---

    public static DataActionHandler getSetLists(Artist artist, DataCallback callback) {
        // The artist is not used; all three set-list variants pass the same "set lists" label.
        return Requests.unsupported(callback, "set lists");
    }

    public static DataActionHandler requestSetLists(Artist artist, DataCallback callback) {
        return Requests.unsupported(callback, "set lists");
    }

    public static DataActionHandler fetchSetLists(Artist artist, DataCallback callback) {
        return Requests.unsupported(callback, "set lists");
    }

    // Uses the singular "set list" label, unlike the three artist-based variants.
    public static DataActionHandler fetchSetList(String setListId, DataCallback callback) {
        return Requests.unsupported(callback, "set list");
    }

    // The artist is not used; getVideos and fetchVideos share the "artist videos" label.
    public static DataActionHandler getVideos(Artist artist, DataCallback callback) {
        return Requests.unsupported(callback, "artist videos");
    }

    public static DataActionHandler fetchVideos(Artist artist, DataCallback callback) {
        return Requests.unsupported(callback, "artist videos");
    }

    // --- tickets, transfers and resale ---

    /**
     * The order with the tickets that the local database holds for it (the event's stored tickets
     * of the order and the order's user); an order without a user or event is answered as it is.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static DataActionHandler fetchOrderTickets(final Event event, final Order order, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) throws DataOperationException {
                // The local lookup needs the event and the order's id and user; otherwise the
                // order, possibly null, is answered untouched.
                if (event != null && order != null && order.getId() != null && order.getUserId() != null) {
                    try {
                        java.util.Map<String, PurchasedTicket> tickets = dataManager.getEventDAO()
                                .getPurchasedTicketsMap(event, order.getId(), order.getUserId());
                        // A null map leaves the order's purchased tickets as they were; otherwise
                        // they are replaced, in the map's iteration order, on the caller's own
                        // Order object.
                        if (tickets != null) {
                            order.setPurchasedTickets(new ArrayList<PurchasedTicket>(tickets.values()));
                        }
                    } catch (java.sql.SQLException e) {
                        // The wrapped exception leaves start, which declares it, so onSuccess and
                        // onFinish below are not called on this path.
                        throw new DataOperationException(e);
                    }
                }
                // Success carries the same Order instance the caller passed in.
                cb.onSuccess(order);
                cb.onFinish();
                return null;
            }
        });
    }

    public static DataActionHandler initiateTransfer(final Recipient recipient, final List<PurchasedTicket> tickets,
                                                     final String note, final Event event, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                // The member is read when start runs, and null goes in the data manager call's
                // sixth parameter.
                return dataManager.initTicketTransfer(member(), recipient, tickets, note, event, null, cb);
            }
        });
    }

    public static DataActionHandler cancelTransfer(final String orderId, final String transferToken, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                // Same pattern as initiateTransfer: the current member and a null argument are
                // passed next to the callback.
                return dataManager.cancelTicketTransferRequest(orderId, transferToken, member(), null, cb);
            }
        });
    }

    public static DataActionHandler getPriceQuote(final String eventId, final double sellingPrice,
                                                  final String currencyCode, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                // The price and currency code are passed as given; the callback receives the data
                // manager's answer unchanged.
                return dataManager.getPostingBuyersPrice(eventId, sellingPrice, currencyCode, member(), null, cb);
            }
        });
    }

    public static DataActionHandler fetchMemberPosting(String postRequestId, DataCallback callback) {
        // The posting request id is not used; only the "resale posting" label is passed on.
        return Requests.unsupported(callback, "resale posting");
    }

    public static DataActionHandler getPostingSetup(String id, String token, List<PurchasedTicket> tickets,
                                                    DataCallback callback) {
        // The id, token and tickets are not read; the same holds for the create, update and cancel
        // posting calls below, each with its own label.
        return Requests.unsupported(callback, "resale posting setup");
    }

    public static DataActionHandler createPosting(String orderId, Price sellersFaceValue, String eventId,
                                                  List<PurchasedTicket> tickets, DataCallback callback) {
        return Requests.unsupported(callback, "resale posting create");
    }

    public static DataActionHandler updatePosting(Price sellersFaceValue, String eventId, String postingId,
                                                  List<PurchasedTicket> tickets, DataCallback callback) {
        return Requests.unsupported(callback, "resale posting update");
    }

    public static DataActionHandler cancelPosting(String postingId, DataCallback callback) {
        return Requests.unsupported(callback, "resale posting cancel");
    }
}
