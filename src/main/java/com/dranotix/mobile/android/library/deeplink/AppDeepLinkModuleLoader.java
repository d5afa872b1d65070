/*
 * Maps incoming link URIs to the screen that should open them. A static block fills one ordered,
 * read-only list of DeepLinkEntry templates, each pairing a URI pattern with an activity class.
 * parseUri walks that list from the top and returns the first entry whose matches check accepts
 * the string, or null when none does. Patterns use {name} placeholders for the variable parts of a
 * link, which the DeepLinkDispatch library reads out as named values for the target activity. The
 * only shared state is REGISTRY, built once during class initialization and never changed
 * afterwards, so list order is the sole tie-breaker between overlapping patterns and is the main
 * thing to preserve when editing.
 */
package com.dranotix.mobile.android.library.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry.Type;
import com.airbnb.deeplinkdispatch.Parser;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.ICCPManagePaymentsActivity;
import com.dranotix.mobile.android.library.activity.RetailDeepLinkActivity;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.TicketsTransferReviewActivity;
import com.dranotix.mobile.android.library.ui.activity.FanBasedMarketingWebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.FanSellerDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.FavoritesDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.ForYouDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.InboxDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyAccountDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyEventsDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.SignInDeeplinkActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parser implementation whose only behaviour is the lookup in parseUri. It has no instance fields,
 * so every instance reads the same static REGISTRY and returns the same answer for the same
 * string. Creating one is cheap: the costly work, building the entry list, happens once when the
 * JVM initializes the class, which it does before REGISTRY is first read or the first instance is
 * made, not once per object.
 */
public final class AppDeepLinkModuleLoader implements Parser {

    /**
     * Every pattern this loader recognizes, in the exact order parseUri tests them. It is assigned
     * once at the end of the static block and declared final, so the reference never changes, and
     * the list behind it is an unmodifiable view, so add, remove or set calls through it throw
     * UnsupportedOperationException. Because it is public, other code can iterate it, for example
     * to check that a pattern is registered, but cannot edit it. Its order is part of its meaning:
     * moving an entry can change which activity a given URI opens, even when no entry is added or
     * removed.
     */
    public static final List<DeepLinkEntry> REGISTRY;

    static {
        // Entries are collected in an ArrayList because it keeps insertion order, which parseUri
        // relies on, and the list stays local to this block so nothing else can reach the mutable
        // copy. Each add below builds one DeepLinkEntry from four arguments: the URI template,
        // Type.CLASS marking the target as an activity class to start rather than a static method
        // to call, that class, and null for the method name, which only the method form needs. New
        // entries must be added before the wrap at the end of this block.
        List<DeepLinkEntry> list = new ArrayList<>();
        // First group: four-segment paths made of a literal new segment, a free-text segment, a
        // literal kind word and an identifier. For a path /new/some-name/artist/42 on this host
        // the template yields artist_seo_string = some-name and artist_id = 42, and the library
        // hands both to ArtistDetailActivity as named values. The words new and artist are
        // literal, so /new/some-name/event/42 does not fit here and the scan moves on to later
        // entries; no event template of this four-segment shape exists anywhere in the list.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // Venue twin of the entry above for the same host, with venue as the third segment:
        // /new/hall-name/venue/7 gives venue_seo_string = hall-name and venue_id = 7 and opens
        // VenueDetailActivity. Not every host in this group gets this form. Some later hosts
        // appear here with the artist entry only, and for them a venue link of this four-segment
        // shape is not claimed by this group; their venue links rely on the other venue shapes
        // further down.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // A host on a different domain gets the same artist and venue pair. It recurs across the
        // later groups, including the query-bearing, short /new/, plain, two-segment, discover,
        // search and account groups, over both schemes, so when the group structure is edited it
        // needs the same treatment as the main hosts rather than being treated as a one-off.
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The next several hosts differ only in one numbered label. Each is its own literal
        // template, and the same hosts recur in the query, short /new/, plain, two-segment, search
        // and account groups further down, over http only. Removing or adding one of these hosts
        // therefore means touching every group, or links of some shapes will stop resolving for it
        // while others still do.
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // These two hosts share a parent domain and get the artist and venue pair here and again
        // in the https half of this group. Like the numbered hosts above, they appear in every
        // later group as well, so their coverage is broad and any change should be mirrored across
        // schemes.
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Hosts carrying an explicit port start here; the port is written into the template's
        // authority and so is part of what each entry describes. In this group these port-bearing
        // hosts get the artist form only. Venue entries for the same hosts use other shapes
        // further down: the three-placeholder /venue/ form, the plain /{seo}/venue/{id} form and
        // the two-segment /venue/{id} form.
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-nz.example:8081/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-uk.example:8081/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-au.example:8081/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-mx.example:8081/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-ie.example:8081/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // Port-free www hosts of the http half begin. The first one here and the main-domain host
        // a few lines down get both the artist and the venue form; the others in this run get the
        // artist form only, so a /new/.../venue/... link on them is left to later groups, where it
        // finds no four-segment match.
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-nz.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-uk.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-au.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // The main-domain host gets both forms in both halves of this group. It is also one of
        // only two hosts with the payment-options entry and the only host with the summerconcerts
        // entries near the end, so it has the widest set of special-purpose paths in the list.
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ie.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // These five hosts share one parent domain and differ in a single leading label. Only the
        // artist form is registered for them here, and across the whole list they appear over http
        // only, so an https link to any of them matches no entry.
        list.add(new DeepLinkEntry("http://www.au.dev95.websys.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.ie.dev95.websys.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.mx.dev95.websys.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.nz.dev95.websys.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.uk.dev95.websys.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The https half of the group starts here. Scheme is part of each literal template, so the
        // http entries above do not cover https links; a host that should answer on both schemes
        // needs an entry in each half. The host on this line, for instance, appears only under
        // https in this group and gets both the artist and the venue form.
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-nz.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-uk.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-au.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-mx.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ie.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Two hosts with a my label start here. Across the entire list they are registered over
        // https only, in every group that includes them, so an http link to either host is not
        // matched by any entry.
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // A long run of https www hosts that get the artist form only in this group. Their venue
        // links are registered elsewhere, in the three-placeholder venue group that follows and in
        // the plain and two-segment groups, so a /new/x/venue/1 link on these hosts finds no entry
        // of this shape.
        list.add(new DeepLinkEntry("https://www.eventshop-ae.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-at.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-be.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ch.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-nz.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-uk.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-au.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-cz.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-de.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-dk.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-es.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-fi.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ie.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-nl.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-no.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-pl.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-se.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-za.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // This host exists only over https throughout the list, so an http link to it matches
        // nothing even though its paths are registered in several groups.
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/new/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // Last entry of the /new/{seo}/kind/{id} group. The only other four-segment shape, the
        // venue one next, starts with a different literal segment, so as long as each placeholder
        // stands for a single path segment the two groups cannot claim the same path and this
        // group's early position shadows nothing.
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/new/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Venue links with three free segments after a literal venue segment:
        // /venue/hall-name/ABC/9 yields venue_seo_string = hall-name, venue_code_string = ABC and
        // venue_system_id = 9. The key names differ from the venue_id used by the other venue
        // templates, so VenueDetailActivity receives a different set of parameter names depending
        // on which template matched; renaming a key here must be matched in whatever reads these
        // values.
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-nz.example:8081/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-uk.example:8081/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-au.example:8081/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-mx.example:8081/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-ie.example:8081/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Same venue shape for port-free hosts whose domains match the port-bearing ones above.
        // Because the template has four segments with a literal first one, a two-segment
        // /venue/123 never fits here, so the shorter /venue/{venue_id} entries far below stay
        // reachable for these hosts.
        list.add(new DeepLinkEntry("http://www.eventshop-co-nz.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-uk.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-au.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ie.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The same shape for the hosts that share one parent domain; as elsewhere in the list,
        // they are registered over http only.
        list.add(new DeepLinkEntry("http://www.au.dev95.websys.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.ie.dev95.websys.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.mx.dev95.websys.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.nz.dev95.websys.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.uk.dev95.websys.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Over https this shape is registered for the five hosts starting here and the www run
        // that follows the next entry. No https entry in this group carries an explicit port, so a
        // port-bearing host written with https does not match any three-placeholder venue
        // template.
        list.add(new DeepLinkEntry("https://beta.eventshop-co-nz.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-uk.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-au.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-mx.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ie.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        // An event entry sits inside the venue run: any path of exactly three segments under a
        // literal c segment on this host, such as /c/a/b/c, yields param1 = a, param2 = b and
        // param3 = c and opens EventDetailsPageRoutingActivity. Position matters because a broader
        // /c/ entry for the same host and another entry whose host part ends in a wildcard are
        // added much later. A three-segment link is claimed here first and carries the three named
        // values; other shapes under that host can only be caught, if at all, by those later
        // entries.
        list.add(new DeepLinkEntry("https://eventshop.evyy.example/c/{param1}/{param2}/{param3}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // Three-placeholder venue shape for the remaining https www hosts, one per line, all to
        // VenueDetailActivity. These hosts got only the artist form in the /new/ group above, so
        // for them a venue link starting /new/ matches nothing in that group, while a link
        // starting /venue/ followed by exactly three segments lands here.
        list.add(new DeepLinkEntry("https://www.eventshop-ae.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-at.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-be.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ch.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-nz.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-uk.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-au.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-cz.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-de.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-dk.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-es.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-fi.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ie.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-nl.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-no.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-pl.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-se.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Last three-placeholder venue entry. A path with more segments, such as /venue/a/b/c/d,
        // fits none of these templates, since each placeholder stands for one segment, and it
        // reaches no later venue shape of that length either.
        list.add(new DeepLinkEntry("https://www.eventshop-za.example/venue/{venue_seo_string}/{venue_code_string}/{venue_system_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Query-bearing group: the same three-segment /{seo}/artist/{id} shape as the plain
        // entries further down, but with a params placeholder on the query. For
        // /a-name/artist/12?x=1 the path gives artist_seo_string = a-name and artist_id = 12, and
        // the query is what params describes. Because this group is tested before the query-less
        // copies added later, a link this template accepts is resolved here; whether a link
        // without a query also satisfies it is decided by DeepLinkEntry.matches, and either way
        // the target class is the same.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        // Event twin with the same query placeholder, opening EventDetailsPageRoutingActivity with
        // event_seo_string and event_id. This group has no venue entries at all, so a venue link
        // of this shape with a query is left to the plain venue templates below.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // Each host in this group has an artist line and an event line next to each other, and
        // none has only one of them. Adding a host here means adding both lines, or artist and
        // event links with a query would resolve through different groups for that host.
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // The numbered hosts each get both query lines. Since they also have the plain
        // three-segment templates later, a link on them of the form /a/artist/1 with a query
        // string is resolved by this group, and the plain copy is consulted only for strings this
        // one rejects.
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // Only two of the port-free www hosts appear in this group over http. The other www hosts,
        // which do have plain three-segment entries later, have no query-bearing template at all,
        // so their links of this shape are handled by the plain group alone.
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // https half of the query group. It covers a smaller set of hosts than the plain group
        // below; for hosts missing here only the plain templates, and whatever matches decides
        // about queries, are available.
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // The same two www hosts reappear for https; across both schemes they are the only www
        // hosts with query-bearing artist and event templates.
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/{artist_seo_string}/artist/{artist_id}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        // End of the query group. Because it precedes every plain /{seo}/kind/{id} entry, removing
        // it or moving it below them would change which template a query-bearing link matches,
        // though not which activity opens, since the plain copies point to the same two classes.
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/{event_seo_string}/event/{event_id}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // Short /new/ group: three segments with a literal new segment and no free-text segment,
        // so /new/artist/42 gives only artist_id = 42. It sits ahead of the plain
        // /{seo}/artist/{id} group, which would also accept /new/artist/42 by reading new as
        // artist_seo_string. Unless an earlier query-bearing template accepts the link first, this
        // line claims it and the activity receives artist_id alone.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // /new/venue/7 gives venue_id = 7. For the same reason as the artist line, it is resolved
        // here before the later /{seo}/venue/{id} template could read new as venue_seo_string;
        // there is no query-bearing venue template to intervene.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Port-bearing hosts, artist form only. They have no query-bearing templates, so the
        // precedence is clean: /new/artist/42 on one of them reaches this line before the plain
        // /{seo}/artist/{id} entry for the same host, and ArtistDetailActivity gets artist_id = 42
        // with no artist_seo_string.
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-nz.example:8081/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-uk.example:8081/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-au.example:8081/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-mx.example:8081/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-ie.example:8081/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // Paths under a literal app segment exist only for this host, once per scheme.
        // /app/artist/42 yields artist_id = 42 for ArtistDetailActivity. This host has no plain
        // /{seo}/artist/{id} entry, so there is no later artist template of the same length for it
        // to compete with.
        list.add(new DeepLinkEntry("http://m.eventshop-com.example/app/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // /app/event/99 gives event_id = 99 for EventDetailsPageRoutingActivity. The same path
        // also fits the later plain /{seo}/event/{id} entry for this host, with event_seo_string =
        // app, because app is just text in the free first slot there. This line is tested first,
        // so the link arrives with event_id only; moving the app entries below the plain group
        // would add an event_seo_string of app.
        list.add(new DeepLinkEntry("http://m.eventshop-com.example/app/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // performer is a second word for the artist screen: /app/performer/5 gives artist_id = 5
        // to ArtistDetailActivity, exactly as /app/artist/5 does. The word performer is used
        // nowhere else in the list, so no other template competes for these links.
        list.add(new DeepLinkEntry("http://m.eventshop-com.example/app/performer/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // Same precedence as the event line: /app/venue/7 would also fit the later
        // /{seo}/venue/{id} entry for this host, but this line is reached first, so venue_id = 7
        // arrives without a venue_seo_string of app.
        list.add(new DeepLinkEntry("http://m.eventshop-com.example/app/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-nz.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-uk.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-au.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ie.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.au.dev95.websys.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.ie.dev95.websys.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.mx.dev95.websys.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.nz.dev95.websys.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.uk.dev95.websys.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // https half of the short /new/ group. As in the http half, hosts that also have
        // query-bearing templates may see those tested first; hosts without them resolve
        // /new/artist/... and /new/venue/... here before the plain group.
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-nz.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-uk.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-au.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-mx.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ie.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // https copies of the app paths for the same host, with the same four targets and the same
        // precedence over that host's plain templates.
        list.add(new DeepLinkEntry("https://m.eventshop-com.example/app/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://m.eventshop-com.example/app/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://m.eventshop-com.example/app/performer/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://m.eventshop-com.example/app/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ae.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-at.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-be.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // Among the https www hosts only this one and the main-domain host get the venue form in
        // this group, the same two that also have venue in the four-segment /new/ group; the rest
        // have artist only.
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ch.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-nz.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-uk.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-au.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-cz.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-de.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-dk.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-es.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-fi.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ie.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-nl.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-no.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-pl.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-se.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-za.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/new/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // End of the short /new/ group. Every template in it has a literal first segment new, so
        // it cannot shadow any two-segment entry and only overlaps the plain three-segment group
        // that follows.
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/new/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Plain three-segment group: free text, kind word, identifier. /some-name/event/99 gives
        // event_seo_string = some-name and event_id = 99 for EventDetailsPageRoutingActivity.
        // Nearly every host here gets artist, event and venue forms, so the kind word in the
        // middle slot alone selects among the three activities; one host has only event and venue.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // Venue form of the plain shape: /hall-name/venue/7 gives venue_seo_string = hall-name and
        // venue_id = 7. Unlike the three-placeholder venue group, the key here is venue_id, the
        // same name the two-segment venue templates use.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The hosts from here to the numbered run appear only in this plain group and the
        // two-segment group, with no /new/ or query templates. On them, /new/artist/5 is therefore
        // matched by the /{seo}/artist/{id} line with artist_seo_string = new and artist_id = 5,
        // instead of by a dedicated short /new/ entry as on hosts that have one.
        list.add(new DeepLinkEntry("http://controller-staging.prd115.prod5.us-east-1.pub-infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://controller-staging.prd115.prod5.us-east-1.pub-infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://controller-staging.prd115.prod5.us-east-1.pub-infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod5.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod5.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod5.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod9.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // A host differing from the following one in a single label gets its own three lines. Each
        // spelling is a separate literal template, so adding a further variant of a host means
        // copying every line for it in each group where it should work.
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod3.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod3.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod3.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod3.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod3.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod3.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod3.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod3.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod3.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Reversed artist shape for this port-bearing host: literal kind first, then free text,
        // then identifier, so /artist/a-name/12 yields artist_seo_string = a-name and artist_id =
        // 12. It is added before the plain /{seo}/artist/{id} line for the same host, and the two
        // shapes overlap when the free text is itself the word artist: /artist/artist/12 fits
        // both. This line wins, but both give ArtistDetailActivity the same values, so the result
        // is the same either way.
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-nz.example:8081/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // Reversed event shape, where the overlap does change the outcome: /event/artist/7 fits
        // this template, with event_seo_string = artist and event_id = 7, and also the plain
        // /{seo}/artist/{id} template on the next line, with artist_seo_string = event and
        // artist_id = 7. Because this line is earlier, such a link opens
        // EventDetailsPageRoutingActivity; swapping the two lines would send it to
        // ArtistDetailActivity instead.
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-nz.example:8081/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-nz.example:8081/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-nz.example:8081/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-nz.example:8081/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Each port-bearing host repeats the same five lines in the same order, reversed artist,
        // reversed event, then plain artist, event and venue, so the precedence described for the
        // first host holds for every one of them.
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-uk.example:8081/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-uk.example:8081/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-uk.example:8081/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-uk.example:8081/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-uk.example:8081/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-au.example:8081/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-au.example:8081/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-au.example:8081/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-au.example:8081/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-au.example:8081/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-mx.example:8081/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-mx.example:8081/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-mx.example:8081/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-mx.example:8081/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-mx.example:8081/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-ie.example:8081/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-ie.example:8081/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-ie.example:8081/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-ie.example:8081/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-ie.example:8081/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // This host has only the event and venue forms in the plain group, with no artist form, so
        // a link like /a-name/artist/5 on it is not claimed here; its artist links go through the
        // app-prefixed entries registered earlier.
        list.add(new DeepLinkEntry("http://m.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://m.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Port-free hosts that share domains with the port-bearing ones get the same five-line
        // pattern, reversed shapes first, so /event/artist/7 on them also opens
        // EventDetailsPageRoutingActivity.
        list.add(new DeepLinkEntry("http://www.eventshop-co-nz.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-nz.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-nz.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-nz.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-nz.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-uk.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-uk.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-uk.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-uk.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-uk.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-au.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-au.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-au.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-au.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-au.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The main-domain host in this group has only the plain three forms and no reversed
        // shapes. /event/artist/7 on it therefore has the plain artist template as its candidate,
        // here or through the earlier query-bearing artist entry, and opens ArtistDetailActivity,
        // unlike on the hosts that carry the reversed event line.
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ie.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ie.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ie.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ie.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ie.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The hosts sharing one parent domain get the five-line pattern as well, over http only,
        // with the reversed shapes first.
        list.add(new DeepLinkEntry("http://www.au.dev95.websys.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.au.dev95.websys.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.au.dev95.websys.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.au.dev95.websys.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.au.dev95.websys.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.ie.dev95.websys.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.ie.dev95.websys.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.ie.dev95.websys.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.ie.dev95.websys.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.ie.dev95.websys.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.mx.dev95.websys.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.mx.dev95.websys.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.mx.dev95.websys.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.mx.dev95.websys.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.mx.dev95.websys.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.nz.dev95.websys.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.nz.dev95.websys.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.nz.dev95.websys.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.nz.dev95.websys.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.nz.dev95.websys.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.uk.dev95.websys.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.uk.dev95.websys.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.uk.dev95.websys.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.uk.dev95.websys.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.uk.dev95.websys.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The https half begins. The first host here has only the plain three forms, while the
        // next five also carry the reversed shapes, so the same path resolves differently by host:
        // /event/artist/7 on this host fits only artist templates and opens ArtistDetailActivity,
        // but on the following hosts the reversed event line claims it first.
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-nz.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-nz.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-nz.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-nz.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-nz.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-uk.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-uk.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-uk.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-uk.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-uk.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-au.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-au.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-au.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-au.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-au.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-mx.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-mx.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-mx.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-mx.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-mx.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ie.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ie.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ie.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ie.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ie.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The https copy of this host mirrors its http lines: event and venue only in this shape,
        // no artist.
        list.add(new DeepLinkEntry("https://m.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://m.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // This host also appears later with two-segment paths and with fixed template paths. Those
        // start with literal first segments that differ from each other, and they have fewer
        // segments than these three, so none of them competes with the entries here.
        list.add(new DeepLinkEntry("https://eventshop.onelink.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://eventshop.onelink.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://eventshop.onelink.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // https www hosts that carry the reversed shapes ahead of the plain ones; the
        // reversed-before-plain precedence applies on each of them.
        list.add(new DeepLinkEntry("https://www.eventshop-ae.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ae.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ae.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ae.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ae.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-at.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-at.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-at.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-at.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-at.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-be.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-be.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-be.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-be.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-be.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // This www host has the plain three forms only, like its http counterpart, so on it
        // /event/artist/7 is resolved as an artist link.
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ch.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ch.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ch.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ch.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ch.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-nz.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-nz.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-nz.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-nz.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-nz.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-uk.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-uk.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-uk.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-uk.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-uk.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-au.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-au.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-au.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-au.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-au.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-cz.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-cz.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-cz.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-cz.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-cz.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-de.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-de.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-de.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-de.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-de.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-dk.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-dk.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-dk.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-dk.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-dk.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-es.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-es.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-es.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-es.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-es.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-fi.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-fi.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-fi.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-fi.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-fi.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ie.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ie.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ie.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ie.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ie.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-nl.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-nl.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-nl.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-nl.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-nl.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-no.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-no.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-no.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-no.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-no.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-pl.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-pl.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-pl.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-pl.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-pl.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-se.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-se.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-se.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-se.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-se.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-za.example/artist/{artist_seo_string}/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-za.example/event/{event_seo_string}/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-za.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-za.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-za.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // A host that resembles the www1 one further down but lacks the digit is registered
        // separately, with the plain three forms only; a link on either spelling matches only its
        // own lines.
        list.add(new DeepLinkEntry("https://www.us.preprod.eventshop-net.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.us.preprod.eventshop-net.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.us.preprod.eventshop-net.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // End of the plain group. A three-segment link whose middle segment is not artist, event
        // or venue, and whose first segment is not a reversed kind word on a host that has the
        // reversed form, is still unmatched after this point.
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Template paths whose first segment is the fixed text written in the template and whose
        // second segment is a fixed prefix joined directly to the market placeholder. For a path
        // ending in adpXY?k=v, market = XY and the query is covered by params. Across these four
        // lines the prefix in front of market alone decides the activity; a second segment that
        // starts with none of the four prefixes matches none of them.
        list.add(new DeepLinkEntry("https://eventshop.onelink.example/ONELINK_TEMPLATE_ID/adp{market}?{params}", Type.CLASS, ArtistDetailActivity.class, null));
        // This prefix is the only one of the four mapped to RetailDeepLinkActivity; the other
        // three map to the same artist, event and venue classes used by the id templates elsewhere
        // in the list.
        list.add(new DeepLinkEntry("https://eventshop.onelink.example/ONELINK_TEMPLATE_ID/disco{market}?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://eventshop.onelink.example/ONELINK_TEMPLATE_ID/edp{market}?{params}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://eventshop.onelink.example/ONELINK_TEMPLATE_ID/vdp{market}?{params}", Type.CLASS, VenueDetailActivity.class, null));
        // Broad /c/ entry for this host, placed well after the three-placeholder /c/ entry near
        // the top. When a link has exactly three segments under c, that earlier entry claims it
        // and delivers param1 to param3; this line is only reached by links the earlier one
        // rejected, and which of those it accepts depends on how DeepLinkEntry.matches treats the
        // trailing pattern.
        list.add(new DeepLinkEntry("https://eventshop.evyy.example/c/.*", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // Exact-path entries with no placeholders: only this literal path on these two hosts
        // matches, so no named values are extracted for ICCPManagePaymentsActivity. Both lines are
        // https; the http spellings of these hosts have no such entry, and no other host has it
        // under either scheme.
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/member/payment_options", Type.CLASS, ICCPManagePaymentsActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/member/payment_options", Type.CLASS, ICCPManagePaymentsActivity.class, null));
        // Two-segment group: a literal kind word and one identifier, so /artist/42 gives only
        // artist_id = 42 and /venue/7 only venue_id = 7. These cannot collide with the three- and
        // four-segment groups above because the segment count differs, so their late position
        // costs only scan time, not precedence.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        // discover with a placeholder as the second path segment: /discover/concerts gives params
        // = concerts for RetailDeepLinkActivity. Here params names a path segment, unlike the
        // query-side params in the search templates below, so a value containing a slash spans
        // more than one segment and does not fit.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Hosts that appear in the plain group without any /new/ or query entries get this
        // two-segment set of artist, event and venue, and no discover line, so /discover/x on them
        // is not matched.
        list.add(new DeepLinkEntry("http://controller-staging.prd115.prod5.us-east-1.pub-infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://controller-staging.prd115.prod5.us-east-1.pub-infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://controller-staging.prd115.prod5.us-east-1.pub-infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod5.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod5.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod5.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod9.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod9.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://controller.prd115.nonprod9.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The single-label sibling hosts get their own lines here, also without discover; the
        // sibling that follows does have a discover line, so the two spellings accept different
        // sets of links.
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod3.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod3.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod3.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod3.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod3.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod3.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod3.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod3.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod3.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Port-bearing hosts: artist, event and venue only, with no discover line, and they also
        // have no search entries further down.
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-nz.example:8081/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-nz.example:8081/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-nz.example:8081/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-uk.example:8081/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-uk.example:8081/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-co-uk.example:8081/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-au.example:8081/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-au.example:8081/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-au.example:8081/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-mx.example:8081/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-mx.example:8081/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-com-mx.example:8081/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-ie.example:8081/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-ie.example:8081/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://iccp.eventshop-ie.example:8081/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // This host has event, ticket and venue here but no artist; artist links on it match only
        // through the app-prefixed form registered earlier.
        list.add(new DeepLinkEntry("http://m.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // ticket with a token placeholder opens TicketsTransferReviewActivity: /ticket/abc123
        // gives token = abc123. It exists only on this host, once per scheme, so a ticket link on
        // any other host finds no entry in the list.
        list.add(new DeepLinkEntry("http://m.eventshop-com.example/ticket/{token}", Type.CLASS, TicketsTransferReviewActivity.class, null));
        list.add(new DeepLinkEntry("http://m.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Over http, the port-free www hosts other than this one and the main-domain host get
        // artist, event and venue but no discover, so /discover/x on them is not matched here.
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-nz.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-nz.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-nz.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-uk.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-uk.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-co-uk.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-au.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-au.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-au.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com-mx.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ie.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ie.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ie.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The hosts sharing one parent domain get artist, event and venue over http, no discover,
        // consistent with their lack of search entries.
        list.add(new DeepLinkEntry("http://www.au.dev95.websys.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.au.dev95.websys.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.au.dev95.websys.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.ie.dev95.websys.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.ie.dev95.websys.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.ie.dev95.websys.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.mx.dev95.websys.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.mx.dev95.websys.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.mx.dev95.websys.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.nz.dev95.websys.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.nz.dev95.websys.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.nz.dev95.websys.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.uk.dev95.websys.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www.uk.dev95.websys.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www.uk.dev95.websys.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // https half of the two-segment group; hosts here follow the same per-host split between
        // the trio alone and the trio plus discover.
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-nz.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-nz.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-nz.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-uk.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-uk.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-co-uk.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-au.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-au.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-au.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-mx.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-mx.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com-mx.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ie.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ie.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ie.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The https copy for this host: event, ticket and venue, again without an artist line.
        list.add(new DeepLinkEntry("https://m.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://m.eventshop-com.example/ticket/{token}", Type.CLASS, TicketsTransferReviewActivity.class, null));
        list.add(new DeepLinkEntry("https://m.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The host from the fixed-template entries also gets two-segment artist, event and venue
        // forms with no discover; their first segments differ from the fixed template text, so the
        // two kinds never claim the same link.
        list.add(new DeepLinkEntry("https://eventshop.onelink.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://eventshop.onelink.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://eventshop.onelink.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // The https www hosts from here get artist, event and venue; only two of them also get a
        // discover line.
        list.add(new DeepLinkEntry("https://www.eventshop-ae.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ae.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ae.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-at.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-at.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-at.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-be.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-be.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-be.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ch.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ch.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ch.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-nz.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-nz.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-nz.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-uk.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-uk.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-co-uk.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-au.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-au.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-au.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com-mx.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        // summerconcerts followed by exactly one segment opens FanBasedMarketingWebViewActivity
        // with path set to that segment, so /summerconcerts/lineup gives path = lineup. The bare
        // /summerconcerts path is not this template; it has its own exact entry near the end of
        // the list, and paths with more than one segment after summerconcerts match neither.
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/summerconcerts/{path}", Type.CLASS, FanBasedMarketingWebViewActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-cz.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-cz.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-cz.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-de.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-de.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-de.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-dk.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-dk.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-dk.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-es.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-es.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-es.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-fi.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-fi.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-fi.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ie.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ie.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ie.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-nl.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-nl.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-nl.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-no.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-no.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-no.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-pl.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-pl.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-pl.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-se.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-se.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-se.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-za.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-za.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-za.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.us.preprod.eventshop-net.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www.us.preprod.eventshop-net.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.us.preprod.eventshop-net.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/discover/{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // End of the two-segment group. A two-segment link whose first segment is not one of the
        // literal words used here, such as /sell/1, is not matched by this group and has no
        // fixed-path counterpart later.
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Three entries on the non-web scheme used here, written with four slashes; the same three
        // follow with three slashes. Under the generic URI syntax both spellings have an empty
        // host, but with four slashes the path starts with an extra empty segment, so the two are
        // different strings and each needs its own template. With three slashes, /name/artist/5
        // after the scheme gives artist_seo_string = name and artist_id = 5.
        list.add(new DeepLinkEntry("ticketmaster:////{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Three-slash versions of the three shapes above, with the same targets and parameter
        // names.
        list.add(new DeepLinkEntry("ticketmaster:///{artist_seo_string}/artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///{event_seo_string}/event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///{venue_seo_string}/venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Search links: a literal search path whose query is the params placeholder, sent to
        // RetailDeepLinkActivity. For /search?q=band the query part is what params stands for; the
        // path itself must be exactly search.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        // Among the www hosts only these two have search entries, the same two that also carry
        // discover and the query-bearing detail templates.
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        // https half of the search entries; the host set matches the hosts that have discover
        // lines over https.
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/search?{params}", Type.CLASS, RetailDeepLinkActivity.class, null));
        // Fixed account-area paths, listed per host in alphabetical path order. Three spellings,
        // account, accounts and myaccount, all open MyAccountDeeplinkActivity; login and signin
        // both open SignInDeeplinkActivity; favorites, inbox and sell each have their own class.
        // No placeholders, so each line matches only its exact path and passes no named values.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        // favorites maps to FavoritesDeeplinkActivity with a single spelling, unlike the account
        // and sign-in targets, which each accept more than one path word.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        // login and the signin line three entries down share SignInDeeplinkActivity, so either
        // path word opens the same screen with nothing extracted.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        // sell opens FanSellerDeeplinkActivity. Like the other lines in this run it matches only
        // the bare path, so /sell/123 is not matched by any of these fixed entries.
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://beta.eventshop-com.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://concerts.gigpromoter.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa11.prd115.nonprod9.us-east-1.infra.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa12.prd115.nonprod9.us-east-1.infra.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa13.prd115.nonprod9.us-east-1.infra.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa14.prd115.nonprod9.us-east-1.infra.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-qa15.prd115.nonprod9.us-east-1.infra.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s1.stage.eventshop-com.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://edp-s2.stage.eventshop-com.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        // This host gets only inbox and sell from the account set; its other account paths, such
        // as /login, have no entry on it.
        list.add(new DeepLinkEntry("http://m.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://m.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-ca.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www.eventshop-com.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1-int.eventshop-net.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("http://www1.us.preprod.eventshop-net.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        // https half of the account set, with the same eight path words per host as the http half.
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-ca.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://beta.eventshop-com.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://concerts.gigpromoter.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-checkout-qa2.prd115.nonprod9.us-east-1.infra.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s1.stage.eventshop-com.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://edp-s2.stage.eventshop-com.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        // Bare host with no path, opening FanBasedMarketingWebViewActivity. Only the root of this
        // host matches here; a link with a path on the same host needs the /{path} entry added
        // near the end of the list, which takes exactly one segment.
        list.add(new DeepLinkEntry("https://sponsorhub.example", Type.CLASS, FanBasedMarketingWebViewActivity.class, null));
        // https copy of the reduced set for this host: inbox and sell only.
        list.add(new DeepLinkEntry("https://m.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://m.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-ca.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://my.eventshop-com.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        // Entry for the host used by the /c/ entries, with a template whose host part ends in a
        // wildcard. It sits after both /c/ entries, so links they accept are resolved by them
        // first, and this line is reached only by links they reject. Which strings it then accepts
        // is decided by DeepLinkEntry.matches.
        list.add(new DeepLinkEntry("https://eventshop.evyy.example.*", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-ca.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        // The bare summerconcerts path for the main-domain host, with no placeholder;
        // /summerconcerts/lineup goes to the one-segment template registered earlier instead.
        list.add(new DeepLinkEntry("https://www.eventshop-com.example/summerconcerts", Type.CLASS, FanBasedMarketingWebViewActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1-int.eventshop-net.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.stage.eventshop-com.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("https://www1.us.preprod.eventshop-net.example/signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        // The non-web scheme gets a larger fixed-path set than the web hosts: besides the account,
        // sign-in, favorites, inbox and sell paths it adds foryou for ForYouDeeplinkActivity, and
        // order and orders for MyEventsDeeplinkActivity. These three path words exist only on this
        // scheme, in both slash spellings.
        list.add(new DeepLinkEntry("ticketmaster:////account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////foryou", Type.CLASS, ForYouDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        // order and the next line's orders are two path words for the same target, just as
        // account, accounts and myaccount share one class.
        list.add(new DeepLinkEntry("ticketmaster:////order", Type.CLASS, MyEventsDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////orders", Type.CLASS, MyEventsDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        // Three-slash versions of the fixed paths above, with the same targets.
        list.add(new DeepLinkEntry("ticketmaster:///account", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///accounts", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///favorites", Type.CLASS, FavoritesDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///foryou", Type.CLASS, ForYouDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///inbox", Type.CLASS, InboxDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///login", Type.CLASS, SignInDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///myaccount", Type.CLASS, MyAccountDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///order", Type.CLASS, MyEventsDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///orders", Type.CLASS, MyEventsDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///sell", Type.CLASS, FanSellerDeeplinkActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///signin", Type.CLASS, SignInDeeplinkActivity.class, null));
        // One free segment after this host's root, passed as path to
        // FanBasedMarketingWebViewActivity: /offers gives path = offers. Together with the
        // bare-host entry earlier, this covers the root and single-segment paths of the host and
        // nothing deeper.
        list.add(new DeepLinkEntry("https://sponsorhub.example/{path}", Type.CLASS, FanBasedMarketingWebViewActivity.class, null));
        // Two-segment id forms on the non-web scheme, four-slash spelling: /artist/5 gives
        // artist_id = 5. They come after the free-text forms for the same scheme but have one
        // segment fewer, so the order between the two sets does not change any result.
        list.add(new DeepLinkEntry("ticketmaster:////artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:////venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Three-slash versions of the id forms, with the same targets and parameter names.
        list.add(new DeepLinkEntry("ticketmaster:///artist/{artist_id}", Type.CLASS, ArtistDetailActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///event/{event_id}", Type.CLASS, EventDetailsPageRoutingActivity.class, null));
        list.add(new DeepLinkEntry("ticketmaster:///venue/{venue_id}", Type.CLASS, VenueDetailActivity.class, null));
        // Wraps the finished list so REGISTRY is read-only. New entries belong above this line,
        // since the position of each add is what fixes its precedence in parseUri.
        REGISTRY = Collections.unmodifiableList(list);
    }

    /**
     * Returns the first registered entry whose template accepts the given string, or null. Cost
     * grows with the list: a URI that matches nothing is checked against every one of the more
     * than twelve hundred entries before null comes back, while one matched early, such as a /new/
     * artist link, stops after a handful. The returned DeepLinkEntry is the shared instance from
     * REGISTRY, so callers read from it rather than receiving a private object.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        // The enhanced for loop walks REGISTRY in list order, which is insertion order; this is
        // what turns the layout of the static block into precedence rules. The list cannot change
        // during the walk, so no ConcurrentModificationException can arise here, and concurrent
        // callers all see the same sequence.
        for (DeepLinkEntry entry : REGISTRY) {
            // The whole decision of whether a string fits a template lives in
            // DeepLinkEntry.matches; this loop adds only the ordering.
            if (entry.matches(uri)) {
                // Returning on the first hit is the rule every ordering note above depends on: a
                // later entry that would also accept the same string is never consulted, so
                // /event/artist/7 on a port-bearing host never reaches the artist template behind
                // the reversed event one.
                return entry;
            }
        }
        // null means no template accepted the string at all, for example a path with too many
        // segments or a host not listed; callers must check for it before using the result,
        // because nothing else signals the miss.
        return null;
    }
}
