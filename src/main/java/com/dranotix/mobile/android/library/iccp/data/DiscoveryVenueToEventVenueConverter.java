/*
 * Maps a discovery venue to a Venue with a nested Country. The country code is parsed to an int,
 * longitude and latitude are parsed to doubles, the two address lines are joined into one street,
 * and the first market becomes the market id. strict lets any null or unparsable field throw.
 * tolerant guards each risky step on its own, so one bad field leaves only that field unset and
 * the rest is still mapped.
 */
package com.dranotix.mobile.android.library.iccp.data;

import com.obrenor.app.model.Country;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryVenue;

import timber.log.Timber;

public class DiscoveryVenueToEventVenueConverter extends AbstractConverter<DiscoveryVenue, Venue> {
    @Override
    public Venue strict(DiscoveryVenue input) {
        Venue result = new Venue();
        result.setId(input.getHostID());
        result.setDiscoveryID(input.getDiscoveryID());
        result.setVenueName(input.getName());
        Country country = new Country();
        country.setCountryName(input.getCountryName());
        // Integer.parseInt throws NumberFormatException on null or non-numeric text, such as a
        // code containing letters.
        country.setCountryCode(Integer.parseInt(input.getCountryCode()));
        result.setCountry(country);
        result.setVenueState(input.getStateCode());
        result.setCity(input.getCity());
        result.setPostCode(input.getPostalCode());
        // Each line is trimmed and the two are joined with no separator; a null line throws here.
        result.setStreet(input.getAddressLine1().trim() + input.getAddressLine2().trim());
        result.setParkingInfo(input.getParkingDetails());
        result.setLongitude(Double.parseDouble(input.getLongitude()));
        result.setLatitude(Double.parseDouble(input.getLatitude()));
        result.setTimeZone(input.getTimeZone());
        // Throws on a null or empty market list.
        result.setMarketId(input.getMarketList().get(0));
        return result;
    }

    @Override
    public Venue tolerant(DiscoveryVenue input) {
        Venue result = new Venue();
        // Nothing is mapped unless TmUtil.isEmpty reports the input as non-empty; otherwise an
        // empty Venue is returned.
        if (!TmUtil.isEmpty(input)) {
            result.setId(input.getHostID());
            result.setDiscoveryID(input.getDiscoveryID());
            result.setVenueName(input.getName());
            // Country is set only if both the name read and the code parse succeed; on failure the
            // venue has no country at all.
            try {
                Country country = new Country();
                country.setCountryName(input.getCountryName());
                country.setCountryCode(Integer.parseInt(input.getCountryCode()));
                result.setCountry(country);
            } catch (NullPointerException e) {
                Timber.d(e.getMessage());
            }catch(NumberFormatException e){
                Timber.d(e.getMessage());
            }
            result.setVenueState(input.getStateCode());
            result.setCity(input.getCity());
            result.setPostCode(input.getPostalCode());
            // A missing address line is treated as empty on this path.
            result.setStreet(((input.getAddressLine1() == null ? "" : input.getAddressLine1().trim()) + (input.getAddressLine2() == null ? "" : input.getAddressLine2().trim())).trim());
            result.setParkingInfo(input.getParkingDetails());
            // Each coordinate has its own try block, so a bad longitude does not stop the latitude
            // from being set.
            try {
                result.setLongitude(Double.parseDouble(input.getLongitude()));
            } catch (NullPointerException e) {
                Timber.d(e.getMessage());
            }catch(NumberFormatException e){
                Timber.d(e.getMessage());
            }
            try {
                result.setLatitude(Double.parseDouble(input.getLatitude()));
            } catch (NullPointerException e) {
                Timber.d(e.getMessage());
            }catch(NumberFormatException e){
                Timber.d(e.getMessage());
            }
            result.setTimeZone(input.getTimeZone());
            // The market id is left unset for a null or empty list.
            if (!TmUtil.isEmpty(input.getMarketList())) {
                try {
                    result.setMarketId(input.getMarketList().get(0));
                } catch (NullPointerException e) {
                    Timber.d(e.getMessage());
                }
            }
        }

        return result;
    }
}
