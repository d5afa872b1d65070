package com.obrenor.app.ws;

import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Recipient;

import java.util.List;

/**
 * The library screens' entry to artist data (details, biography, favourites, set lists, videos)
 * and to the ticket requests made from them (order tickets, transfers, resale postings). What
 * the data manager serves is asked of it; a request that no service of this build answers fails
 * its callback with an {@link UnsupportedOperationException} naming the request.
 */
public final class ArtistFetcher {

    private ArtistFetcher() {
    }

    private static DataManager dataManager() {
        return AndroidLibToolkit.getInstance().getDataManager();
    }

    private static Member member() {
        return MemberPreference.getMember(SharedToolkit.getApplicationContext());
    }

    private static String memberId(Member member) {
        return member != null ? member.getTapId() : null;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void unsupported(String request, DataCallback callback) {
        if (callback != null) {
            callback.onFailure(new UnsupportedOperationException(request + " has no service in this build"));
            callback.onFinish();
        }
    }

    // --- artist details and favourites ---

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void getBiography(String artistTapId, DataCallback callback) {
        Artist artist = new Artist();
        artist.setTapId(artistTapId);
        dataManager().getArtistDetails(artist, member(), callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void checkFavorite(Artist artist, DataCallback callback) {
        dataManager().isArtistFavorite(artist, callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void isFavorite(Artist artist, DataCallback callback) {
        dataManager().isArtistFavorite(artist, callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void addFavorite(Artist artist, DataCallback callback) {
        dataManager().upsertFavoriteArtist(memberId(member()), artist, callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void removeFavorite(Artist artist, DataCallback callback) {
        dataManager().deleteFavoriteArtist(memberId(member()), artist, callback);
    }

    @SuppressWarnings("rawtypes")
    public static void fetch(List<String> artistNames, DataCallback callback) {
        unsupported("artist lookup by name", callback);
    }

    @SuppressWarnings("rawtypes")
    public static void requestArtistsForEvent(String eventId, DataCallback callback) {
        unsupported("event artists", callback);
    }

    @SuppressWarnings("rawtypes")
    public static void requestArtistsByIndex(String index, String[] letters, DataCallback callback) {
        unsupported("artist index", callback);
    }

    // --- set lists and videos ---

    @SuppressWarnings("rawtypes")
    public static void getSetLists(Artist artist, DataCallback callback) {
        unsupported("set lists", callback);
    }

    @SuppressWarnings("rawtypes")
    public static void requestSetLists(Artist artist, DataCallback callback) {
        unsupported("set lists", callback);
    }

    @SuppressWarnings("rawtypes")
    public static void fetchSetLists(Artist artist, DataCallback callback) {
        unsupported("set lists", callback);
    }

    @SuppressWarnings("rawtypes")
    public static void fetchSetList(String setListId, DataCallback callback) {
        unsupported("set list", callback);
    }

    @SuppressWarnings("rawtypes")
    public static void getVideos(Artist artist, DataCallback callback) {
        unsupported("artist videos", callback);
    }

    @SuppressWarnings("rawtypes")
    public static void fetchVideos(Artist artist, DataCallback callback) {
        unsupported("artist videos", callback);
    }

    // --- tickets, transfers and resale ---

    @SuppressWarnings("rawtypes")
    public static void fetchOrderTickets(Event event, Order order, DataCallback callback) {
        unsupported("order tickets", callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void initiateTransfer(Recipient recipient, List<PurchasedTicket> tickets, String note,
                                        Event event, DataCallback callback) {
        dataManager().initTicketTransfer(member(), recipient, tickets, note, event, null, callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void cancelTransfer(String orderId, String transferToken, DataCallback callback) {
        dataManager().cancelTicketTransferRequest(orderId, transferToken, member(), null, callback);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void getPriceQuote(String eventId, double sellingPrice, String currencyCode, DataCallback callback) {
        dataManager().getPostingBuyersPrice(eventId, sellingPrice, currencyCode, member(), null, callback);
    }

    @SuppressWarnings("rawtypes")
    public static void cancelPosting(String postingId, DataCallback callback) {
        unsupported("resale posting cancel", callback);
    }
}
