/*
 * Entry unit for the backend API. It keeps the endpoint, authentication type and client
 * certificate given at construction, plus its own ApiProvider and MapperProvider. Each request
 * method takes the data mapper for its response type from the MapperProvider and a Retrofit Call
 * from the TapApi. It wraps both in an executor inside a NetworkCall, so nothing is sent until the
 * NetworkCall is run. getInstance returns the instance registered with Voltron rather than
 * creating one, and TapUWDInterceptor reads the MapperProvider through that instance.
 */
package com.dranotix.voltron;

import android.os.Parcelable;

import com.dranotix.voltron.datamodel.ArtistBioData;
import com.dranotix.voltron.datamodel.ArtistDetailData;
import com.dranotix.voltron.datamodel.CartData;
import com.dranotix.voltron.datamodel.CountryListData;
import com.dranotix.voltron.datamodel.EventDetailData;
import com.dranotix.voltron.datamodel.EventsListData;
import com.dranotix.voltron.datamodel.LightEventsListData;
import com.dranotix.voltron.datamodel.MarketDetailData;
import com.dranotix.voltron.datamodel.MemberDetailData;
import com.dranotix.voltron.datamodel.OrdersHistoryData;
import com.dranotix.voltron.datamodel.VenueDetailData;
import com.dranotix.voltron.datamodel.common.CategoryData;
import com.dranotix.voltron.datamodel.query.EventQuery;
import com.dranotix.voltron.datamodel.query.MarketQuery;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.ArtistBioMapper;
import com.dranotix.voltron.internal.datamapper.ArtistDetailMapper;
import com.dranotix.voltron.internal.datamapper.CartMapper;
import com.dranotix.voltron.internal.datamapper.CategoryListMapper;
import com.dranotix.voltron.internal.datamapper.CountryListMapper;
import com.dranotix.voltron.internal.datamapper.EventDetailMapper;
import com.dranotix.voltron.internal.datamapper.EventsListMapper;
import com.dranotix.voltron.internal.datamapper.LightEventsListMapper;
import com.dranotix.voltron.internal.datamapper.MarketDetailMapper;
import com.dranotix.voltron.internal.datamapper.MemberDetailMapper;
import com.dranotix.voltron.internal.datamapper.OrderHistoryMapper;
import com.dranotix.voltron.internal.datamapper.PollDataMapper;
import com.dranotix.voltron.internal.datamapper.VenueDetailMapper;
import com.dranotix.voltron.internal.datamapper.VoidMapper;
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

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Ticketmaster implements VoltronUnit{

    /**
     * Shared by every request method; all Retrofit calls come from its TapApi.
     */
    protected final ApiProvider apiProvider;
    /**
     * Also handed to TapUWDInterceptor through getMapperProvider, so the interceptor maps its
     * service token response with this same provider.
     */
    private final MapperProvider mapperProvider;
    /**
     * Meant to hold an Endpoint constant. The annotation has source retention, so at runtime any
     * int is accepted and stored without checks.
     */
    private final int endpoint;
    private final TapCertificate certificate;
    /**
     * Meant to hold an Authentication constant. Like endpoint, it is stored without validation.
     */
    private final int authenticationType;

    /**
     * The backend endpoint used by Ticketmaster.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Endpoint{
        /** The production endpoint for Ticketmaster backend */
        int ENDPOINT_PRODUCTION = 0;
        /** The integration QA endpoint for Ticketmaster backend */
        int ENDPOINT_INTQA = 1;
    }

    /**
     * The type of authentication used by Ticketmaster.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Authentication{
        /** Rest requests will use WebServiceProxy to validate user*/
        int AUTHENTICATION_WSPROXY = 0;
        /** Rest requests will use UWD to validate user*/
        int AUTHENTICATION_UWD = 1;
    }

    /**
     * Public constructor.
     *
     * @param endpoint The endpoint for Ticketmaster backend
     * @param authenticationType The authentication for Ticketmaster backend
     * @param certificate The client certificate
     */
    public Ticketmaster(@Endpoint int endpoint,
                        @Authentication int authenticationType,
                        TapCertificate certificate){
        // Each instance creates its own providers, so separate instances share neither.
        apiProvider = new ApiProvider();
        mapperProvider = new MapperProvider();
        this.endpoint = endpoint;
        this.certificate = certificate;
        this.authenticationType = authenticationType;
    }

    public static Ticketmaster getInstance() throws InitializationException {
        // Looks up the registered instance; a failed lookup surfaces as InitializationException.
        return Voltron.getUnit(Ticketmaster.class);
    }

    public TapCertificate getTapCertificate(){
        // Returned exactly as passed to the constructor, so it is null if null was given.
        return certificate;
    }

    @Endpoint
    int getEndpoint(){
        return endpoint;
    }

    @Authentication
    int getAuthenticationType(){
        return authenticationType;
    }

    MapperProvider getMapperProvider(){
        return mapperProvider;
    }

    public <D extends Parcelable> NetworkCall<D> requestPoll(Poll<D> poll){

        PollDataMapper pollDataMapper =
                mapperProvider.getDataMapper(PollDataMapper.class);

        NetworkExecutor.NetworkRequester<PollResponse> networkRequester =
                new NetworkExecutor.NetworkRequester<PollResponse>() {
            @Override
            public PollResponse makeRequest() {
                // Executes synchronously. It returns null on IOException and also when Retrofit
                // gives no body, as it does for a non-2xx reply.
                try {
                    Response<PollResponse> response = apiProvider.getTapApi().getPoll(poll.pollUrl()).execute();
                    return response.body();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void cancel() {

            }
        };

        // Retrofit Executor
        Call<PollResponse> call = apiProvider.getTapApi().getPoll(poll.pollUrl());
        // The poll's URL picks the request, and PollExecutor receives the poll with the unstarted
        // call.
        return new NetworkCall<>(new PollExecutor<D>(poll, call));
    }

    public NetworkCall<EventDetailData> getEventDetails(String eventId) {

        EventDetailMapper eventDetailMapper =
                mapperProvider.getDataMapper(EventDetailMapper.class);

        Call<EventDetailResponse> call = apiProvider.getTapApi().getEventDetails(eventId);
        // Each method builds a new Call, so every NetworkCall has its own request.
        return new NetworkCall<>(new RetrofitExecutor<>(eventDetailMapper, call));
    }

    public NetworkCall<EventsListData> getEventsList(EventQuery query) {

        EventsListMapper listMapper =
                mapperProvider.getDataMapper(EventsListMapper.class);

        // A null query gives a null map here, whereas getMarketData substitutes an empty map.
        Map<String, String> queryMap = query == null ? null : query.getMap();

        Call<EventsListResponse> call = apiProvider.getTapApi().getEventsList(queryMap);
        return new NetworkCall<>(new RetrofitExecutor<>(listMapper, call));
    }

    public NetworkCall<LightEventsListData> getLightEventList(EventQuery query){

        LightEventsListMapper listMapper =
                mapperProvider.getDataMapper(LightEventsListMapper.class);

        Map<String, String> queryMap = query == null ? null : query.getMap();

        Call<LightEventsListResponse> call = apiProvider.getTapApi().getLightEventsList(queryMap);
        return new NetworkCall<>(new RetrofitExecutor<>(listMapper, call));
    }

    public NetworkCall<CartData> reserveTicketsNewCart(ReserveTicketsParam param) {

        CartMapper cartMapper =
                mapperProvider.getDataMapper(CartMapper.class);

        // The reservation parameter is handed to the API as given, with no checks here.
        Call<CartResponse> call = apiProvider.getTapApi().reserveTicketsNewCart(param);
        return new NetworkCall<>(new RetrofitExecutor<>(cartMapper, call));
    }

    public NetworkCall<Void> deleteCurrentCart() {

        VoidMapper voidMapper =
                mapperProvider.getDataMapper(VoidMapper.class);

        // The reply has no body type; VoidMapper handles the Void result.
        Call<Void> call = apiProvider.getTapApi().deleteCurrentCart();
        return new NetworkCall<>(new RetrofitExecutor<>(voidMapper, call));
    }

    public NetworkCall<ArtistDetailData> getArtistDetails(long artistId) {

        ArtistDetailMapper artistDetailMapper =
                mapperProvider.getDataMapper(ArtistDetailMapper.class);

        Call<ArtistDetailResponse> call = apiProvider.getTapApi().getArtistDetail(artistId);
        return new NetworkCall<>(new RetrofitExecutor<>(artistDetailMapper, call));
    }

    public NetworkCall<ArtistBioData> getArtistBios(long artistId) {

        ArtistBioMapper artistBioMapper =
                mapperProvider.getDataMapper(ArtistBioMapper.class);

        Call<ArtistBioResponse> call = apiProvider.getTapApi().getArtistBio(artistId);
        // Uses the same artistId path as getArtistDetails, but a different endpoint and mapper.
        return new NetworkCall<>(new RetrofitExecutor<>(artistBioMapper, call));
    }

    public NetworkCall<List<CategoryData>> getCategoriesList() {

        CategoryListMapper categoryListMapper =
                mapperProvider.getDataMapper(CategoryListMapper.class);

        // The reply is a bare list; CategoryListMapper turns each CategoryResponse into
        // CategoryData.
        Call<List<CategoryResponse>> call = apiProvider.getTapApi().getCategoriesList();
        return new NetworkCall<>(new RetrofitExecutor<>(categoryListMapper, call));
    }

    public NetworkCall<MemberDetailData> getMemberDetails(TmUserParam memberDetails) {

        MemberDetailMapper memberDetailMapper =
                mapperProvider.getDataMapper(MemberDetailMapper.class);

        // Takes the same TmUserParam type that getOrderHistory uses.
        Call<MemberDetailResponse> call = apiProvider.getTapApi().getMemberDetails(memberDetails);
        return new NetworkCall<>(new RetrofitExecutor<>(memberDetailMapper, call));
    }

    public NetworkCall<VenueDetailData> getVenueDetailData(long venueId) {

        VenueDetailMapper venueDetailMapper =
                mapperProvider.getDataMapper(VenueDetailMapper.class);

        Call<VenueDetailResponse> call = apiProvider.getTapApi().getVenueDetails(venueId);
        return new NetworkCall<>(new RetrofitExecutor<>(venueDetailMapper, call));
    }

    public NetworkCall<MarketDetailData> getMarketData(MarketQuery marketQuery) {

        MarketDetailMapper marketDetailMapper =
                mapperProvider.getDataMapper(MarketDetailMapper.class);

        // A null query becomes an empty HashMap, so the API always receives a map.
        Map<String, String> queryMap = marketQuery == null ? new HashMap<String, String>() : marketQuery.getMap();

        Call<MarketDetailsResponse> call = apiProvider.getTapApi().getMarketDetails(queryMap);
        return new NetworkCall<>(new RetrofitExecutor<>(marketDetailMapper, call));
    }

    public NetworkCall<OrdersHistoryData> getOrderHistory(TmUserParam memberDetails) {

        OrderHistoryMapper orderHistoryMapper =
                mapperProvider.getDataMapper(OrderHistoryMapper.class);

        Call<OrderHistoryResponse> call = apiProvider.getTapApi().getOrderHistory(memberDetails);
        return new NetworkCall<>(new RetrofitExecutor<>(orderHistoryMapper, call));
    }

    public NetworkCall<CountryListData> getCountries() {

        CountryListMapper listMapper =
                mapperProvider.getDataMapper(CountryListMapper.class);

        Call<CountryListResponse> call = apiProvider.getTapApi().getCountries();
        // Takes no arguments; the whole country list comes back in one reply.
        return new NetworkCall<>(new RetrofitExecutor<>(listMapper, call));
    }
}
