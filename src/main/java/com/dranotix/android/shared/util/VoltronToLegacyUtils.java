/*
 * Converts Voltron search and account data objects into the legacy model types Venue, Member and
 * Artist. mapToMember encrypts the email and the password with Utils.encrypt, copies the name and
 * postcode, parses the market id, and takes the country from an integer resource instead of the
 * account data. The mappers share no state, and each one returns a new object or list.
 */
package com.dranotix.android.shared.util;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.voltron.datamodel.SearchResultsAttractionData;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;
import com.dranotix.voltron.datamodel.UserAccountData;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VoltronToLegacyUtils {
    public static List<Event> mapToEvent(SearchResultsData resultsData) {
        return new ArrayList<>();
    }

    private static Venue mapToVenue(SearchResultsVenueData data) {
        Venue venue = new Venue();
        venue.setId(data.id());
        venue.setVenueName(data.name());
        venue.setCity(data.address().city());
        venue.setTimeZone(data.timezone());

        // Latitude and longitude are copied only when they are non-null; otherwise the Venue keeps
        // whatever values it had after construction.
        if (data.latitude() != null) {
            venue.setLatitude(data.latitude());
        }

        if (data.longitude() != null) {
            venue.setLongitude(data.longitude());
        }

        venue.setRegion(data.address().state());

        return venue;
    }

    /**
     * If encryption throws, the message is only logged at info level, and the member still gets
     * its name, postcode, market and country. The email or password may then be left unset. A null
     * password is simply not set.
     */
    public static Member mapToMember(UserAccountData userAccountData, String password) {
        Member member = new Member();

        try {
            member.setEmail(Utils.encrypt(userAccountData.email()));
            if (password != null) {
                member.setPassword(Utils.encrypt(password));
            }
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            Timber.i(e.getMessage());
        }

        member.setFirstName(userAccountData.firstName());
        member.setLastName(userAccountData.lastName());
        member.setPostcode(userAccountData.postCode());

        // The market id is parsed only when it is non-empty. Integer.valueOf throws
        // NumberFormatException if it is not a whole number.
        if (!TmUtil.isEmpty(userAccountData.marketId())){
            member.setMarketId(Integer.valueOf(userAccountData.marketId()));
        }

        // The country comes from the app's default-country resource, not from the account data.
        member.setCountry(SharedToolkit.getApplicationContext().getResources().
                        getInteger(R.integer.tm_default_selected_country));

        return member;
    }

    /**
     * Entries that lack an id or a name are skipped. For example, entries (1, "A") and (2, "")
     * give a list with one artist.
     */
    private static List<Artist> mapArtist(List<SearchResultsAttractionData> artistData) {
        List<Artist> artistList = new ArrayList<>();
        for (SearchResultsAttractionData data : artistData) {
            Artist artist = new Artist();

            if (!TmUtil.isEmpty(data.id()) && !TmUtil.isEmpty(data.name())) {
                artist.setTapId(data.id());
                artist.setArtistName(data.name());
                artistList.add(artist);
            }
        }
        return artistList;
    }
}
