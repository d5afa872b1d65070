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
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Every definition here is a factory, so each injection builds a new instance and reads tokens and
 * config at that moment.
 */
internal val eventTicketsDataModule = module {

    // The labels distinguish the two receivers: this@userManager is the TokenManager and
    // this@login is the UserInfoManager.
    factory { get<TokenManager>().run userManager@{
        get<UserInfoManager>().run login@{
            // A missing stored member info gives an empty email instead of null.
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

    // Supplies Retrofit. A new instance is built per resolve from the current context and the
    // SessionInterceptor.Data above, so later token changes are picked up.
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

    // Each data source below gets its own Retrofit through get(), and therefore the credentials
    // current when it is created.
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
}
