package com.obrenor.app.ws;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Recipient;

import java.util.List;

/**
 * The library screens' requests about artists (details, biography, favourites, set lists, videos)
 * and about the tickets shown with them (order tickets, transfers, resale postings). Each runs off
 * the calling thread and answers the callback on the caller's thread; the returned handler
 * cancels it. What the data manager serves is asked of it; a request that no service of this
 * build answers fails its callback with an {@link UnsupportedOperationException} naming it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArtistFetcher {

    private ArtistFetcher() {
    }

    private static Member member() {
        return MemberPreference.getMember(SharedToolkit.getApplicationContext());
    }

    private static String memberId() {
        Member member = member();
        return member != null ? member.getTapId() : null;
    }

    // --- artist details and favourites ---

    public static DataActionHandler getBiography(final String artistTapId, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                Artist artist = new Artist();
                artist.setTapId(artistTapId);
                return dataManager.getArtistDetails(artist, member(), cb);
            }
        });
    }

    public static DataActionHandler checkFavorite(final Artist artist, DataCallback callback) {
        return isFavorite(artist, callback);
    }

    public static DataActionHandler isFavorite(final Artist artist, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                return dataManager.isArtistFavorite(artist, cb);
            }
        });
    }

    public static DataActionHandler addFavorite(final Artist artist, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                return dataManager.upsertFavoriteArtist(memberId(), artist, cb);
            }
        });
    }

    public static DataActionHandler removeFavorite(final Artist artist, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                return dataManager.deleteFavoriteArtist(memberId(), artist, cb);
            }
        });
    }

    public static DataActionHandler fetch(List<String> artistNames, DataCallback callback) {
        return Requests.unsupported(callback, "artist lookup by name");
    }

    public static DataActionHandler requestArtistsForEvent(String eventId, DataCallback callback) {
        return Requests.unsupported(callback, "event artists");
    }

    public static DataActionHandler requestArtistsByIndex(String index, String[] letters, DataCallback callback) {
        return Requests.unsupported(callback, "artist index");
    }

    // --- set lists and videos ---

    public static DataActionHandler getSetLists(Artist artist, DataCallback callback) {
        return Requests.unsupported(callback, "set lists");
    }

    public static DataActionHandler requestSetLists(Artist artist, DataCallback callback) {
        return Requests.unsupported(callback, "set lists");
    }

    public static DataActionHandler fetchSetLists(Artist artist, DataCallback callback) {
        return Requests.unsupported(callback, "set lists");
    }

    public static DataActionHandler fetchSetList(String setListId, DataCallback callback) {
        return Requests.unsupported(callback, "set list");
    }

    public static DataActionHandler getVideos(Artist artist, DataCallback callback) {
        return Requests.unsupported(callback, "artist videos");
    }

    public static DataActionHandler fetchVideos(Artist artist, DataCallback callback) {
        return Requests.unsupported(callback, "artist videos");
    }

    // --- tickets, transfers and resale ---

    public static DataActionHandler fetchOrderTickets(Event event, Order order, DataCallback callback) {
        return Requests.unsupported(callback, "order tickets");
    }

    public static DataActionHandler initiateTransfer(final Recipient recipient, final List<PurchasedTicket> tickets,
                                                     final String note, final Event event, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                return dataManager.initTicketTransfer(member(), recipient, tickets, note, event, null, cb);
            }
        });
    }

    public static DataActionHandler cancelTransfer(final String orderId, final String transferToken, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                return dataManager.cancelTicketTransferRequest(orderId, transferToken, member(), null, cb);
            }
        });
    }

    public static DataActionHandler getPriceQuote(final String eventId, final double sellingPrice,
                                                  final String currencyCode, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                return dataManager.getPostingBuyersPrice(eventId, sellingPrice, currencyCode, member(), null, cb);
            }
        });
    }

    public static DataActionHandler fetchMemberPosting(String postRequestId, DataCallback callback) {
        return Requests.unsupported(callback, "resale posting");
    }

    public static DataActionHandler getPostingSetup(String id, String token, List<PurchasedTicket> tickets,
                                                    DataCallback callback) {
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
