/*
 * Builds Firebase App Indexing entries and view actions for orders, events, artists and venues.
 * Each public update or remove method builds an Indexable, or takes a URL, and hands it to
 * FirebaseAppIndex. It then only logs the outcome of the asynchronous Task, so callers never learn
 * whether indexing succeeded. Two model families feed it: the app's own Order, Event, Artist and
 * Venue, and the discovery API's DiscoveryEvent, DiscoveryAttraction and DiscoveryVenue. Each
 * family has its own private helpers, which build nested Person, LocalBusiness and PostalAddress
 * entries. Entry URLs use the app's custom scheme with the record's id as the last path segment.
 */
package com.dranotix.mobile.android.library.tracking;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.appindexing.builders.Indexables;
import com.google.firebase.appindexing.builders.PersonBuilder;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryAttraction;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.discoveryapi.models.DiscoveryImageMetadata;
import com.dranotix.discoveryapi.models.DiscoveryVenue;

import java.util.List;

public class FirebaseIndexingUtil {

    /**
     * Separator placed between the parts of the discovery-event description; it is also the
     * fallback date. It holds a single space.
     */
    private static String EMPTY_STRING = " ";

    /**
     * The update runs asynchronously and its result is only logged, so returning from this method
     * does not mean the order was indexed.
     */
    public static void updateIndexableFromOrderEvent(Order order, Event event) {

        Indexable mOrder = FirebaseIndexingUtil.getOrderEventIndexable(order, event);

        Task<Void> task = FirebaseAppIndex.getInstance().update(mOrder);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("Firebase", "Order Indexed Success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d("Firebase", "Order Indexed failure");
            }
        });
    }

    /**
     * Removal is keyed by URL, so the URL built here must match the one getOrderEventIndexable
     * sets: the order base with order.getId() appended as a path segment.
     */
    public static void removeIndexableFromOrderEvent(Order order, Event event) {

        Uri baseAppUri = Uri.parse("ticketmaster://order/");
        Uri baseWebUri = baseAppUri.buildUpon().appendPath(order.getId()).build();

        Task<Void> task = FirebaseAppIndex.getInstance().remove(baseWebUri.toString());
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("Firebase", "Order Indexed Success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d("Firebase", "Order Indexed failure");
            }
        });
    }

    /**
     * With title "Summer Fest", short title "Fest" and display id "A1", the description becomes
     * "Your Tickets to Summer Fest Order:A1". The name becomes "Your Tickets to Fest order id:
     * A1". The URL uses the internal id, not the display id.
     */
    private static Indexable getOrderEventIndexable(Order order, Event event) {

        String name = "";
        String description = "";

        String defaultImage = "";

        String eventName = "";
        String eventShortName = "";
        String imageUrl = "";
        String orderId = "";

        Uri baseAppUri = Uri.parse("ticketmaster://order/");
        // Stays 0 when the event has no start date, so the date property then holds 0 epoch
        // milliseconds rather than being absent.
        Long finalDate = 0L;

        if (!TmUtil.isEmpty(event.getTitle())) {
            eventName = event.getTitle();
        }

        if (!TmUtil.isEmpty(event.getShortTitle())) {
            eventShortName = event.getShortTitle();
        }

        if (!TmUtil.isEmpty(order.getDisplayId())) {
            orderId = order.getDisplayId();
        }

        description = "Your Tickets to " + eventName + " Order:" + orderId;
        name = "Your Tickets to " + eventShortName + " order id: " + orderId;
        baseAppUri = baseAppUri.buildUpon().appendPath(order.getId()).build();


        if (event.getStartDate() != null) finalDate = event.getStartDate().getTime();

        if (!TmUtil.isEmpty(event.getImageURL())) {
            imageUrl = event.getImageURL();
        } else {
            imageUrl = defaultImage;
        }

        return new Indexable.Builder()
                .setDescription(description)
                .setName(name)
                .setImage(imageUrl)
                .setUrl(baseAppUri.toString())
                .put("date", finalDate)
                .setMetadata(new Indexable.Metadata.Builder()
                        .setWorksOffline(true))
                .build();

    }

    /**
     * Indexes a discovery-API event only when it has at least one attraction; otherwise it returns
     * without indexing anything. Only the first venue and the first attraction's name feed the
     * description. For example, name "Tour", performer "Band", venue "Arena" and local start date
     * D give "Tour Band Arena on D".
     */
    public static void updateEventIndexable(DiscoveryEvent event) throws FirebaseAppIndexingInvalidArgumentException {

        List<DiscoveryAttraction> performerList = null;
        String performerName = "";
        String imageUrl = "";
        String description = "";
        String eventName = "";
        // Falls back to the single-space separator when there is no local start date, so both the
        // description and the date property then end with a space.
        String eventDate = EMPTY_STRING;

        if (event.getLocalStartDate() != null) eventDate = event.getLocalStartDate();

        DiscoveryVenue venue = null;

        // Only the first listed venue is used; it stays null when the list is empty, and the venue
        // helper accepts that.
        if (!TmUtil.isEmpty(event.getVenues()))
            venue = event.getVenues().get(0);

        if (!TmUtil.isEmpty(event.getAttractions())) {
            performerList = event.getAttractions();
            DiscoveryAttraction performer = event.getAttractions().get(0);
            if (performer.getName() != null) performerName = performer.getName();
        }

        // Without an event name the description stays blank, even when the performer and venue are
        // known.
        if (!TmUtil.isEmpty(event.getName()))
            description = event.getName() + EMPTY_STRING + performerName + EMPTY_STRING
                    + (venue != null && !TmUtil.isEmpty(venue.getName()) ? venue.getName() : "") + " on " + eventDate;


        if (!TmUtil.isEmpty(event.getImageMetadataList()) && !TextUtils.isEmpty(event.getImageMetadataList().get(0).getUrl())) {
            imageUrl = event.getImageMetadataList().get(0).getUrl();
        } else {
            imageUrl = "";
        }

        if (!TmUtil.isEmpty(performerList)) {

            // Every attraction becomes a performer entry, not just the first. The venue is wrapped
            // even when it is null, in which case it becomes an empty LocalBusiness entry.
            Indexable mEvent = new Indexable.Builder("Event")
                    .setDescription(description)
                    .setName(!TmUtil.isEmpty(event.getName()) ? event.getName() : eventName)
                    .setImage(imageUrl)
                    .setUrl("ticketmaster://event/" + event.getDiscoveryID())
                    .put("date", eventDate)
                    .put("LocalBusiness", new Indexable[]{getVenueIndexableWithDiscoveryData(venue, false)})
                    .put("performer", getPerformersIndexableWithDiscoveryData(performerList))
                    .setMetadata(new Indexable.Metadata.Builder()
                            .setWorksOffline(true)).build();


            Task<Void> task = FirebaseAppIndex.getInstance().update(mEvent);
            task.addOnSuccessListener(aVoid -> Log.d("Firebase", "Event Indexed Success"));
            task.addOnFailureListener(e -> Log.d("Firebase", "Event Indexed failure:" + e.toString()));
        }
    }

    /**
     * The action's URL is the given base with the discovery id appended as a path segment. A
     * missing event name becomes a single space.
     */
    public static Action getEventViewAction(DiscoveryEvent event, Uri baseWebUri) {
        String eventName = " ";
        Uri baseWeb = null;
        if (event.getName() != null) eventName = event.getName();
        baseWeb = baseWebUri.buildUpon().appendPath(event.getDiscoveryID()).build();
        return Actions.newView(eventName, baseWeb.toString());
    }


    /**
     * Indexes an event of the old model (the tickets tab's): name, image and its app url by tap
     * id, as the artist's. An event without a tap id cannot be indexed.
     */
    public static void updateEventIndexable(Event event) throws FirebaseAppIndexingInvalidArgumentException {
        // Rejects the event before building, so no entry is submitted whose URL lacks the id; a
        // null event is rejected here too.
        if (event == null || TmUtil.isEmpty(event.getTapId())) {
            throw new FirebaseAppIndexingInvalidArgumentException("the event has no id to index");
        }
        String eventName = TmUtil.isEmpty(event.getTitle()) ? "" : event.getTitle();
        Indexable.Builder eventBuilder = new Indexable.Builder("Event")
                .setName(eventName)
                .setDescription(eventName)
                .setUrl("ticketmaster://event/" + event.getTapId());
        if (!TmUtil.isEmpty(event.getImageURL())) {
            eventBuilder.setImage(event.getImageURL());
        }
        // Unlike the order entry, the date is left out rather than set to 0 when it is missing.
        if (event.getStartDate() != null) {
            eventBuilder.put("date", event.getStartDate().getTime());
        }
        eventBuilder.setMetadata(new Indexable.Metadata.Builder().setWorksOffline(true));

        Task<Void> task = FirebaseAppIndex.getInstance().update(eventBuilder.build());
        task.addOnSuccessListener(aVoid -> Log.d("Firebase", "Event Indexed Success"));
        task.addOnFailureListener(e -> Log.d("Firebase", "Event Indexed failure:" + e.toString()));
    }

    /**
     * Throws rather than return an action whose URL lacks the tap id. The action points at the app
     * base with the tap id appended.
     */
    public static Action getEventViewAction(Event event, Uri baseAppUri, Uri baseWebUri) throws FirebaseAppIndexingInvalidArgumentException {
        if (baseAppUri == null || TmUtil.isEmpty(event.getTapId())) {
            throw new FirebaseAppIndexingInvalidArgumentException("the event has no app url");
        }
        String eventName = TmUtil.isEmpty(event.getTitle()) ? "" : event.getTitle();
        baseAppUri = baseAppUri.buildUpon().appendPath(event.getTapId()).build();
        return Actions.newView(eventName, baseAppUri.toString());
    }

    /**
     * Fields are set only when they are non-empty, so an artist without a tap id is submitted with
     * no URL. The artist is also nested as its own performer entry, built from the same fields.
     */
    public static void updateArtistIndexable(Artist artist) throws FirebaseAppIndexingInvalidArgumentException {

        Indexable.Builder artistBuilder = new Indexable.Builder();
        //DESCRIPTION AND NAME
        if (!TmUtil.isEmpty(artist.getArtistName())) {
            artistBuilder.setDescription(artist.getArtistName());
            artistBuilder.setName(artist.getArtistName());
        }

        //IMAGE
        if (!TmUtil.isEmpty(artist.getImageUrl())) {
            artistBuilder.setImage(artist.getImageUrl());
        }

        //URL
        if (!TmUtil.isEmpty(artist.getTapId())) {
            artistBuilder.setUrl("ticketmaster://artist/" + artist.getTapId());
        }
        artistBuilder.put("performer", new Indexable[]{getPerformerIndexable(artist)});

        Indexable.Metadata.Builder metadata = new Indexable.Metadata.Builder()
                .setWorksOffline(true);
        artistBuilder.setMetadata(metadata);

        Indexable mArtist = artistBuilder.build();

        Task<Void> task = FirebaseAppIndex.getInstance().update(mArtist);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("Firebase", "Artist Indexed Success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d("Firebase", "Artist Indexed failure");
            }
        });
    }


    /**
     * The action points at the app base URI with the tap id appended; a missing artist name
     * becomes an empty title.
     */
    public static Action getArtistViewAction(Artist artist, Uri baseAppUri, Uri baseWebUri) throws FirebaseAppIndexingInvalidArgumentException {
        String artistName = TmUtil.isEmpty(artist.getArtistName()) ? "" : artist.getArtistName();
        baseAppUri = baseAppUri.buildUpon().appendPath(artist.getTapId()).build();
        baseWebUri = baseWebUri.buildUpon().appendPath(artist.getTapId()).build();
        return Actions.newView(artistName, baseAppUri.toString());
    }

    /**
     * Builds the venue as a top-level entry, so it carries the works-offline metadata that nested
     * venue entries leave off.
     */
    public static void updateVenueIndexable(Venue venue) throws FirebaseAppIndexingInvalidArgumentException {

        Indexable mVenue = FirebaseIndexingUtil.getVenueIndexable(venue, true);

        Task<Void> task = FirebaseAppIndex.getInstance().update(mVenue);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("Firebase", "Venue Indexed Success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d("Firebase", "Venue Indexed failure");
            }
        });
    }

    public static Action getVenueViewAction(Venue venue, Uri baseAppUri, Uri baseWebUri) throws FirebaseAppIndexingInvalidArgumentException {
        String venueName = TmUtil.isEmpty(venue.getVenueName()) ? "" : venue.getVenueName();

        baseAppUri = baseAppUri.buildUpon().appendPath(venue.getId()).build();
        baseWebUri = baseWebUri.buildUpon().appendPath(venue.getId()).build();
        return Actions.newView(venueName,
                baseAppUri.toString());
    }


    /**
     * Produces one Person entry per artist, in list order. The array length equals the list size,
     * so an empty list gives an empty array.
     */
    private static Indexable[] getPerformersIndexable(List<Artist> performerList) {

        Indexable[] indexables = new Indexable[performerList.size()];
        int index = 0;
        for (Artist performer : performerList
        ) {
            indexables[index++] = getPerformerIndexable(performer);
        }

        return indexables;
    }

    private static Indexable getPerformerIndexable(Artist performer) {
        PersonBuilder personAttrib = Indexables.personBuilder();

        //NAME
        if (!TmUtil.isEmpty(performer.getArtistName())) {
            personAttrib.setName(performer.getArtistName());

        }
        //IMAGE
        if (!TmUtil.isEmpty(performer.getImageUrl())) {
            personAttrib.setImage(performer.getImageUrl());
        }

        //URL
        if (!TmUtil.isEmpty(performer.getTapId())) {
            personAttrib.setUrl("ticketmaster://artist/" + performer.getTapId());
        }

        return personAttrib.build();

    }

    /**
     * topLevel decides whether offline metadata is attached. The address is nested only when a
     * formatted address exists, even though its parts come from street, city and post code
     * separately.
     */
    private static Indexable getVenueIndexable(Venue venue, boolean topLevel) throws FirebaseAppIndexingInvalidArgumentException {

        Indexable.Builder localBussinessAttrib = new Indexable.Builder("LocalBusiness");

        //DESCRIPTION AND NAME
        if (!TmUtil.isEmpty(venue.getVenueName())) {
            localBussinessAttrib.setDescription(venue.getVenueName());
            localBussinessAttrib.setName(venue.getVenueName());
        }

        //URL
        if (!TmUtil.isEmpty(venue.getId()))
            localBussinessAttrib.setUrl("ticketmaster://venue/" + venue.getId());

        //PHONE
        if (!TmUtil.isEmpty(venue.getPhone()))
            localBussinessAttrib.put("telephone", venue.getPhone());
        //ADRESS

        if (!TmUtil.isEmpty(venue.getFormattedAddress()))
            localBussinessAttrib.put("address", new Indexable[]{getAdressIndexable(venue)});

        if (topLevel) {
            Indexable.Metadata.Builder metadata = new Indexable.Metadata.Builder()
                    .setWorksOffline(true);
            localBussinessAttrib.setMetadata(metadata);
        }

        return localBussinessAttrib.build();

    }

    /**
     * Each schema.org PostalAddress field is added only when it is non-empty, so the entry may
     * hold any subset of the three.
     */
    private static Indexable getAdressIndexable(Venue venue) {
        Indexable.Builder postalAddressAttrub = new Indexable.Builder("PostalAddress");
        //STREET
        if (!TmUtil.isEmpty(venue.getStreet()))
            postalAddressAttrub.put("streetAddress", venue.getStreet());

        //CITY
        if (!TmUtil.isEmpty(venue.getCity()))
            postalAddressAttrub.put("addressLocality", venue.getCity());

        //POSTAL CODE
        if (!TmUtil.isEmpty(venue.getPostCode()))
            postalAddressAttrub.put("postalCode", venue.getPostCode());

        return postalAddressAttrub.build();
    }

    /**
     * Accepts a null venue and then returns an empty LocalBusiness entry, because
     * updateEventIndexable passes either the first venue or null.
     */
    private static Indexable getVenueIndexableWithDiscoveryData(DiscoveryVenue venue, boolean topLevel) {
        Indexable.Builder localBussinessAttrib = new Indexable.Builder("LocalBusiness");

        if (venue != null) {
            //DESCRIPTION AND NAME
            if (!TmUtil.isEmpty(venue.getName())) {
                localBussinessAttrib.setDescription(venue.getName());
                localBussinessAttrib.setName(venue.getName());
            }

            //URL
            if (!TmUtil.isEmpty(venue.getDiscoveryID()))
                localBussinessAttrib.setUrl("ticketmaster://venue/" + venue.getDiscoveryID());

        }


        if (topLevel) {
            Indexable.Metadata.Builder metadata = new Indexable.Metadata.Builder()
                    .setWorksOffline(true);
            localBussinessAttrib.setMetadata(metadata);
        }


        return localBussinessAttrib.build();

    }

    /**
     * The list itself must not be null; null elements are allowed and become empty Person entries.
     */
    private static Indexable[] getPerformersIndexableWithDiscoveryData(List<DiscoveryAttraction> performerList) {

        Indexable[] indexables = new Indexable[performerList.size()];
        int index = 0;
        for (DiscoveryAttraction performer : performerList
        ) {
            indexables[index++] = getPerformerIndexableWithDiscoverData(performer);
        }

        return indexables;
    }

    private static Indexable getPerformerIndexableWithDiscoverData(DiscoveryAttraction performer) {
        PersonBuilder personAttrib = Indexables.personBuilder();

        if (performer == null) return personAttrib.build();
        //NAME
        if (!TmUtil.isEmpty(performer.getName())) {
            personAttrib.setName(performer.getName());

        }
        //IMAGE
        if (!TmUtil.isEmpty(performer.getImageMetadataList())) {
            // Only the first image's URL is used, and only when that URL is non-empty.
            if (!TmUtil.isEmpty(performer.getImageMetadataList().get(0).getUrl())) {
                personAttrib.setImage(performer.getImageMetadataList().get(0).getUrl());

            }
        }

        //URL
        if (!TmUtil.isEmpty(performer.getDiscoveryID())) {
            personAttrib.setUrl("ticketmaster://artist/" + performer.getDiscoveryID());
        }

        return personAttrib.build();

    }
}
