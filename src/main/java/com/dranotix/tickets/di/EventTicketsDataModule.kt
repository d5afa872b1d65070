/*
 * Registers Koin factories that build the ticket data sources over Retrofit. A session Data
 * snapshot is read from the token and user stores, the configured Retrofit is built with it, and
 * each remote data source gets a service created from that Retrofit. The assign services reuse the
 * same OkHttp client under a base URL cut back by one path segment, each with its own JSON
 * converter. Because all entries are factories, every resolution rebuilds the chain and reads
 * current tokens.
 */
package com.dranotix.tickets.di

import android.content.Context
import com.dranotix.tickets.common.PackageName
import com.dranotix.tickets.event_tickets.ArchticsTicketsRemoteDataSource
import com.dranotix.tickets.event_tickets.ArchticsTicketsRemoteDataSourceImpl
import com.dranotix.tickets.event_tickets.HostTicketsRemoteDataSource
import com.dranotix.tickets.event_tickets.HostTicketsRemoteDataSourceImpl
import com.dranotix.tickets.event_tickets.MfxTicketsFetcherRemoteDataSource
import com.dranotix.tickets.event_tickets.MfxTicketsRemoteDataSourceImpl
import com.dranotix.tickets.event_tickets.TicketPostingsRemoteDataSource
import com.dranotix.tickets.event_tickets.TmxTicketPostingsRemoteDataSourceImpl
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.assign.PendingAssignService
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal val eventTicketsDataModule = module {

    // The labels name the two receivers, so TokenManager supplies the tokens and UserInfoManager
    // the member id and emails; a missing stored member yields an empty email, not null.
    factory { get<TokenManager>().run userManager@{
        get<UserInfoManager>().run login@{
            SessionInterceptor.Data(
                hostAccessToken = this@userManager.getAccessToken(TMLoginApi.BackendName.HOST),
                archticsAccessToken = this@userManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
                masterAccountId = this@login.getMemberId(),
                hostMemberEmail =
                    this@login.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email.orEmpty(),
                userEmail =
                    this@login.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email.orEmpty()
            )
        }
    } }

    factory {
        val context = get<Context>()
        val auth = get<SessionInterceptor.Data>()
        get<ConfigManager>().run {
            getConfigurationWrapper().getRetrofit(
                context = context,
                auth = auth
            )
        }
    }

    // The host and Archtics sources take the resolved PackageName alongside their service; the Mfx
    // source takes the token and user managers instead.
    factory<HostTicketsRemoteDataSource> { get<Retrofit>().run {
        HostTicketsRemoteDataSourceImpl(
            service = create(HostTicketsRemoteDataSourceImpl.Service::class.java),
            packageName = get()
        )
    } }

    factory<ArchticsTicketsRemoteDataSource> { get<Retrofit>().run {
        ArchticsTicketsRemoteDataSourceImpl(
            service = create(ArchticsTicketsRemoteDataSourceImpl.Service::class.java),
            packageName = get<PackageName>()
        )
    } }

    factory<MfxTicketsFetcherRemoteDataSource> { get<Retrofit>().run {
        MfxTicketsRemoteDataSourceImpl(
            service = create(MfxTicketsRemoteDataSourceImpl.Service::class.java),
            tokenManager = get(),
            userInfoManager = get()
        )
    } }

    factory<TicketPostingsRemoteDataSource> {get<Retrofit>().run {
        TmxTicketPostingsRemoteDataSourceImpl(create(TmxTicketPostingsRemoteDataSourceImpl.Service::class.java))
    } }

    // The assign services name their paths from the API version on ("v1/...", "v2/..."), as the
    // Ktor services do against the same base. The pending assigns are kotlinx-serialization
    // models, the sender's requests Gson ones.
    factory<PendingAssignRemoteDataSource> {
        // Uses the Koin-provided Json as the converter, sending and reading application/json.
        assignRetrofit(get<Json>().asConverterFactory("application/json".toMediaType()))
            .create(PendingAssignService::class.java)
    }

    factory<AssignSenderService> {
        assignRetrofit(GsonConverterFactory.create()).create(AssignSenderService::class.java)
    }
}

/**
 * The session client of the SDK's Retrofit with the given converter, its base the config path
 * without its version segment (the one that a Ktor request path such as "v1/..." replaces).
 */
private fun Scope.assignRetrofit(converter: Converter.Factory): Retrofit {
    // Takes the OkHttp client out of the configured Retrofit so assign calls share its setup; the
    // cast throws if that Retrofit was built with another call factory.
    val client = get<Retrofit>().callFactory() as OkHttpClient
    // Drops everything after the last slash, so "host/api/v2" becomes "host/api"; with no slash
    // the whole string stays.
    val base = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}".substringBeforeLast('/')
    // Retrofit requires a base URL ending in '/', so the slash cut off above is added back here.
    return Retrofit.Builder()
        .baseUrl("$base/")
        .client(client)
        .addConverterFactory(converter)
        .build()
}
