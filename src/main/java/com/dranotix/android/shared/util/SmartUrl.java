package com.dranotix.android.shared.util;

import java.util.Map;

/**
 * SmartUrl is an interface responsible for creating urls based on FLAGS and parameters.
 */
public interface SmartUrl {

    /**
     * a method that append all parameter to the url safety pass without encoding.
     *
     * @return a parameter setter
     */
    ParameterSetter append();

    /**
     * a method that append all parameter to the url safety pass.
     * this method encode the string before passing it
     *
     * @return a parameter setter
     */
    ParameterSetter appendEncoded();

    /**
     * @return {@code true} when a SmartUrl is from ICCP application.
     */
    boolean isICCPApplication();

    /**
     * @return {@code true} when a SmartUrl is for ICCP user.
     */
    boolean isICCPUser();

    /**
     * @return {@code true} when a SmartUrl is from mobile platform.
     */
    boolean isPlatformAndroid();

    /**
     * @return {@code true} when a SmartUrl is for ticketmaster domain.
     */
    boolean isTicketmaster();

    /**
     * @return {@code true} when a SmartUrl is for third party domain.
     */
    boolean isThirdParty();

    /**
     * @return {@code true} when a SmartUrl is for user's event.
     */
    boolean isEvent();

    /**
     * @return {@code true} when a SmartUrl is for venue.
     */
    boolean isVenue();

    /**
     * @return {@code true} when a SmartUrl is for artist.
     */
    boolean isArtist();

    /**
     * @return {@code true} when a SmartUrl is for checkout.
     */
    boolean isCheckout();


    /**
     * @return {@code true} when a SmartUrl is in restricted lockdown mode.
     */
    boolean isRestricted();

    /**
     * @return {@code true} when a SmartUrl is to check editBilling.
     */
    boolean isEditBilling();

    /**
     * @return {@code true} when a SmartUrl event is QUEUE enabled.
     */
    boolean isQueue();

    /**
     * @return {@code true} when a SmartUrl is for Ticketweb domain.
     */
    boolean isTicketweb();

    /**
     * @return {@code true} when a SmartUrl is for Distill domains.
     */
    boolean isDistil();

    /**
     * @return {@code true} when a SmartUrl is from obrenor domain.
     */
    boolean isObrenor();

    /**
     * @return {@code true} when a SmartUrl is for event represented by google map.
     */
    boolean isGoogleMap();

    /**
     * @return {@code true} when a SmartUrl event is for My Events.
     */
    boolean isMyEvents();

    /**
     * @return {@code true} when a SmartUrl event is for My events details.
     */
    boolean isMyEventsDetails();

    /**
     * @return {@code true} when a SmartUrl event is for My events past.
     */
    boolean isMyEventsPast();

    /**
     * @return {@code true} when a SmartUrl event is for My events upcoming.
     */
    boolean isMyEventsUpcoming();

    /**
     * @return {@code true} when a SmartUrl event is for My order.
     */
    boolean isMyOrdersSell();

    /**
     * @return {@code true} when a SmartUrl event is for My order transfer.
     */
    boolean isMyOrdersTransfer();

    /**
     * Whether is Australia country.
     *
     * @return true, if it is Australia country
     */
    boolean isAustralia();

    /**
     * Whether is New Zealand country.
     *
     * @return true, if it is New Zealand country
     */
    boolean isNewZealand();

    /**
     * Whether is United Kingdom country.
     *
     * @return true, if it is United Kingdom country
     */
    boolean isUnitedKingdom();

    /**
     * Whether is Mexico country.
     *
     * @return true, if it is Mexico country
     */
    boolean isMexico();

    /**
     * Whether is Ireland country.
     *
     * @return true, if it is Ireland country
     */
    boolean isIreland();

    /**
     * Whether is a TMOL app view.
     *
     * @return true, if it is a TMOL app view
     */
    boolean isTMOLAppView();

    /**
     * @return {@code true} when a SmartUrl is for android pay activation url.
     */
    boolean isAndroidPayRedirection();

    /**
     * @return {@code true} when a SmartUrl url is blacklisted.
     */
    boolean isBlacklisted();

    /**
     * @return {@code true} when a SmartUrl url is using www.
     */
    boolean isWww();

    /**
     * a method to return current event id queried by setter.
     *
     * @return current eventId
     */
    String getEventId();

    /**
     * a method to return current artistId queried by setter.
     *
     * @return current artistId
     */
    String getArtistId();

    /**
     * a method to return current venueId queried by setter.
     *
     * @return current venueId
     */
    String getVenueId();

    /**
     * Entry points for building a SmartUrl. Each method picks what the url targets (payment
     * management, an artist, an event or a venue) and returns a ParameterSetter. Flags such as
     * tmol(), platform() or language() are chained on that setter, and build() then yields the
     * final url string. The artist, event and venue ids are taken as plain strings; nothing in
     * this interface rejects a null or empty id.
     */
    interface Builder {
        /**
         * Instance builder method.
         *
         * @return ParameterSetter an instance to the interface
         */
        ParameterSetter managePayments();

        /**
         * Instance builder method.
         *
         * @param artistId finds the artist assigned to this id
         * @return ParameterSetter an instance to the interface
         */
        ParameterSetter artist(String artistId);

        /**
         * Instance builder method.
         *
         * @param eventId filter the url with this event id
         * @return ParameterSetter an instance to the interface
         */
        ParameterSetter event(String eventId);

        /**
         * Instance builder method.
         *
         * @param venueId filter the url with this venue id
         * @return ParameterSetter an instance to the interface
         */
        ParameterSetter venue(String venueId);
    }

    /**
     * ParameterSetter interface acts like a provider for the url adjustment before calling it.
     */
    interface ParameterSetter {

        /**
         * Provides the generated url with the set parameters.
         *
         * @return Generated String uri with the parameters
         */
        String build();

        /**
         * a method to set the global feature.
         *
         * @return this instance
         */
        ParameterSetter global();

        /**
         * a method to set the Demand feature.
         *
         * @return this instance
         */
        ParameterSetter demand();

        /**
         * a method to append SmartQueue feature.
         *
         * @return this instance
         */
        ParameterSetter smartQue();

        /**
         * a method to set custom features for the smartUrl.
         *
         * @param key features key
         * @return this instance
         */
        ParameterSetter custom(String key, String value);

        /**
         * a method to set custom features for the smartUrl.
         *
         * @return this instance
         */
        ParameterSetter custom(Map<String, String> features);

        /**
         * a method to append tmol TMOL feature flag for the smartUrl.
         *
         * @return this instance
         */
        ParameterSetter tmol();

        /**
         * a method to set iccp TMOL feature flag for the smartUrl.
         *
         * @return this instance
         */
        ParameterSetter iccp();

        /**
         * a method to set the app's platform.
         *
         * @return this instance
         */
        ParameterSetter platform();

        /**
         * a method to automatically append the app's language.
         *
         * @return this instance
         */
        ParameterSetter language();

        /**
         * a method to automatically append the consent_vendors property to the url.
         *
         * @return this instance
         */
        ParameterSetter consentVendors();

        /**
         * a method to automatically append the consent_categories property to the url.
         *
         * @return this instance
         */
        ParameterSetter consentCategories();

    }

}
