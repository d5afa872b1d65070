/*
 * Wires the data extension stack: one Retrofit client talks to the auth server to fetch tokens,
 * and a second talks to the REST server with an interceptor that attaches the stored token and an
 * authenticator that refreshes it. Both share one local token store, so a token saved by the
 * authenticator is picked up by the interceptor on later requests. Clients and services are built
 * lazily on first use, and each getter hands out a new remote data source with its own mapper over
 * the same DataExtensionService.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.di

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.data.salesforce.dataextension.artist.mapper.ArtistDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.artist.remote.ArtistDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.artist.remote.ArtistDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.auth.local.DataExtensionAuthLocalDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.auth.local.DataExtensionAuthLocalDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.auth.mapper.DataExtensionCredentialsMapper
import com.dranotix.android.shared.data.salesforce.dataextension.auth.remote.DataExtensionAccessTokenInterceptor
import com.dranotix.android.shared.data.salesforce.dataextension.auth.remote.DataExtensionAuthRemoteRepository
import com.dranotix.android.shared.data.salesforce.dataextension.auth.remote.DataExtensionAuthRemoteRepositoryImpl
import com.dranotix.android.shared.data.salesforce.dataextension.auth.remote.DataExtensionAuthService
import com.dranotix.android.shared.data.salesforce.dataextension.auth.remote.DataExtensionAuthenticator
import com.dranotix.android.shared.data.salesforce.dataextension.cart.mapper.CartDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.cart.remote.CartDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.cart.remote.CartDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.event.mapper.EventDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.event.remote.EventDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.event.remote.EventDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.inbox.mapper.SubscribeInboxDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.inbox.remote.SubscribeInboxDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.inbox.remote.SubscribeInboxDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.notification.mapper.NotificationDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.notification.remote.NotificationDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.notification.remote.NotificationDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.order.mapper.OrderDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.order.remote.OrderDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.order.remote.OrderDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.data.salesforce.dataextension.search.mapper.SearchDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.search.remote.SearchDataExtensionRemoteDataSource
import com.dranotix.android.shared.data.salesforce.dataextension.search.remote.SearchDataExtensionRemoteDataSourceImpl
import com.dranotix.android.shared.network.Retrofit

/**
 * clientId and clientSecret go only to the remote repository, which sends them whenever a new
 * token is requested.
 */
class DataExtensionAuthProvider(private val clientId: String, private val clientSecret: String) {

    /**
     * The interceptor and the authenticator are both given this one instance, which is how a
     * refreshed token reaches later requests.
     */
    private val dataExtensionAuthLocalDataSource: DataExtensionAuthLocalDataSource by lazy { DataExtensionAuthLocalDataSourceImpl() }

    private val dataExtensionCredentialsMapper: DataExtensionCredentialsMapper by lazy { DataExtensionCredentialsMapper() }

    /**
     * Unlike the lazy properties, this URL is chosen while the provider is being constructed; the
     * same region check picks the REST host below.
     */
    private val authServerUrl = if (isNABuild()) "https://tenant-na.auth.marketingcloud.example" else "https://tenant-intl.auth.marketingcloud.example"

    /**
     * The auth client gets only its host, while the REST client below is also given the
     * interceptor and authenticator.
     */
    private val authRetrofit by lazy { Retrofit.getRetrofitBuilder(authServerUrl) }

    private val dataExtensionAuthService by lazy { authRetrofit.create(DataExtensionAuthService::class.java) }

    /**
     * Built on first use of the authenticator, which happens only when a REST call needs a new
     * token.
     */
    private val dataExtensionAuthRemoteRepository: DataExtensionAuthRemoteRepository by lazy { DataExtensionAuthRemoteRepositoryImpl(dataExtensionAuthService, dataExtensionCredentialsMapper, clientId, clientSecret) }

    private val dataExtensionAuthenticator by lazy { DataExtensionAuthenticator(dataExtensionAuthRemoteRepository, dataExtensionAuthLocalDataSource) }

    private val accessTokenInterceptor by lazy { DataExtensionAccessTokenInterceptor(dataExtensionAuthLocalDataSource) }

    /**
     * Read during construction like the auth URL, so both hosts always come from the same region.
     */
    private val getRestUrl = if (isNABuild()) "https://tenant-na.rest.marketingcloud.example" else "https://tenant-intl.rest.marketingcloud.example"

    /**
     * Requests on this client first get the stored token from the interceptor; on an auth
     * challenge the authenticator fetches a new one, saves it and retries. It counts earlier
     * responses for the call: the first challenge has 0 and is retried, and when the count reaches
     * 3 it returns null and the failing response goes back to the caller.
     */
    private val restRetrofit by lazy { Retrofit.getRetrofitBuilder(getRestUrl, accessTokenInterceptor, dataExtensionAuthenticator) }

    /**
     * Created once and shared by every data source the getters below return.
     */
    private val dataExtensionService by lazy { restRetrofit.create(DataExtensionService::class.java) }

    /**
     * Called by the URL initializers above during construction, so the region it reports at that
     * moment decides both hosts for the provider's lifetime.
     */
    fun isNABuild() = SharedToolkit.isNorthAmericaBuild()

    /**
     * Each call builds a new data source and mapper; only dataExtensionService and the clients
     * behind it are shared.
     */
    fun getCartDataExtensionRemoteDataSource(): CartDataExtensionRemoteDataSource = CartDataExtensionRemoteDataSourceImpl(dataExtensionService, CartDataExtensionMapper())

    fun getArtistDataExtensionRemoteDataSource(): ArtistDataExtensionRemoteDataSource = ArtistDataExtensionRemoteDataSourceImpl(dataExtensionService, ArtistDataExtensionMapper())

    fun getEventDataExtensionRemoteDataSource(): EventDataExtensionRemoteDataSource = EventDataExtensionRemoteDataSourceImpl(dataExtensionService, EventDataExtensionMapper())

    fun getSubscribeInboxDataExtensionRemoteDataSource(): SubscribeInboxDataExtensionRemoteDataSource = SubscribeInboxDataExtensionRemoteDataSourceImpl(dataExtensionService, SubscribeInboxDataExtensionMapper())

    fun getNotificationDataExtensionRemoteDataSource(): NotificationDataExtensionRemoteDataSource = NotificationDataExtensionRemoteDataSourceImpl(dataExtensionService, NotificationDataExtensionMapper())

    fun getOrderDataExtensionRemoteDataSource(): OrderDataExtensionRemoteDataSource = OrderDataExtensionRemoteDataSourceImpl(dataExtensionService, OrderDataExtensionMapper())

    fun getSearchDataExtensionRemoteDataSource(): SearchDataExtensionRemoteDataSource = SearchDataExtensionRemoteDataSourceImpl(dataExtensionService, SearchDataExtensionMapper())

}
