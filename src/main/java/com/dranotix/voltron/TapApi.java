/*
 * Declares the TAP REST calls as a Retrofit interface. Each method only describes the request, and
 * the Call it returns is run later, for example through RetrofitExecutor. The relative paths have
 * no leading slash, so Retrofit appends them to the path of the TAP base URL.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.internal.response.ArtistBioResponse;
import com.dranotix.voltron.internal.response.ArtistDetailResponse;
import com.dranotix.voltron.internal.response.CartResponse;
import com.dranotix.voltron.internal.response.CountryListResponse;
import com.dranotix.voltron.internal.response.EventDetailResponse;
import com.dranotix.voltron.internal.response.EventsListResponse;
import com.dranotix.voltron.internal.response.LightEventsListResponse;
import com.dranotix.voltron.internal.response.MarketDetailsResponse;
import com.dranotix.voltron.internal.response.MemberDetailResponse;
import com.dranotix.voltron.internal.response.OrderHistoryResponse;
import com.dranotix.voltron.internal.response.PollResponse;
import com.dranotix.voltron.internal.response.VenueDetailResponse;
import com.dranotix.voltron.internal.response.common.CategoryResponse;
import com.dranotix.voltron.param.ReserveTicketsParam;
import com.dranotix.voltron.param.TmUserParam;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The TAP REST API, relative to {@link EndpointHelper#getTapEndpoint()}.
 */
interface TapApi {

    /**
     * Asks again for an answer that was not ready, at the URL the server gave.
     */
    @GET
    Call<PollResponse> getPoll(@Url String pollUrl);

    @GET("events/{eventId}")
    Call<EventDetailResponse> getEventDetails(@Path("eventId") String eventId);

    @GET("events")
    Call<EventsListResponse> getEventsList(@QueryMap Map<String, String> query);

    /**
     * Takes the same kind of query map as getEventsList but uses the light path, and the answer is
     * parsed into LightEventsListResponse instead of EventsListResponse.
     */
    @GET("events/light")
    Call<LightEventsListResponse> getLightEventsList(@QueryMap Map<String, String> query);

    /**
     * Reserving tickets needs a service token; TapUWDInterceptor puts the token it holds (or gets
     * through the captcha) in place of this header's value.
     */
    @Headers(TapUWDInterceptor.NAME_SERVICE_TOKEN + ": required")
    @POST("cart")
    Call<CartResponse> reserveTicketsNewCart(@Body ReserveTicketsParam param);

    /**
     * Names no cart in the request. Call<Void> discards the answer's body, so only its status
     * reaches the caller.
     */
    @DELETE("cart")
    Call<Void> deleteCurrentCart();

    @GET("artists/{artistId}")
    Call<ArtistDetailResponse> getArtistDetail(@Path("artistId") long artistId);

    @GET("artists/{artistId}/bio")
    Call<ArtistBioResponse> getArtistBio(@Path("artistId") long artistId);

    /**
     * The answer is a bare JSON array, parsed straight into a list with no wrapping response
     * object.
     */
    @GET("categories")
    Call<List<CategoryResponse>> getCategoriesList();

    /**
     * A POST, so the member's TmUserParam travels in the request body rather than in the URL;
     * getOrderHistory sends it the same way.
     */
    @POST("member")
    Call<MemberDetailResponse> getMemberDetails(@Body TmUserParam memberDetails);

    @GET("venues/{venueId}")
    Call<VenueDetailResponse> getVenueDetails(@Path("venueId") long venueId);

    @GET("markets")
    Call<MarketDetailsResponse> getMarketDetails(@QueryMap Map<String, String> query);

    @POST("member/orders")
    Call<OrderHistoryResponse> getOrderHistory(@Body TmUserParam memberDetails);

    /**
     * Takes no parameters; the whole list comes back as one CountryListResponse.
     */
    @GET("countries")
    Call<CountryListResponse> getCountries();
}
