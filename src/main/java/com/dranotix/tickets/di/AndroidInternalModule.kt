package com.dranotix.tickets.di

import android.content.Context
import com.dranotix.tickets.common.PackageName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The SDK's older singletons (configuration, login state, tokens, member) and the Android
 * services they rest on, for the SDK's Koin container.
 */
class AndroidInternalModule {

    val module: Module
        get() = module {
            single { ConfigManager.getInstance(get<Context>()) }
            single { TMLoginApi.getInstance() }
            single { TokenManager.getInstance() }
            single { UserInfoManager.getInstance() }
            factory { TmxLoginConfigManager(get()) }
            factory<PackageName> { get<Context>().packageName }
        }
}
