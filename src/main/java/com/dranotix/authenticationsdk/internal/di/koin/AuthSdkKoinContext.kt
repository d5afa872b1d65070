/*
 * Builds a private Koin container for the SDK. At object initialization it gets the generated
 * default module, the feature modules and the Moshi module. The Android context, the core network
 * module and an AuthNetworkConfig are added only when loadModules runs, so anything that needs
 * them must be resolved after that call.
 */
package com.dranotix.authenticationsdk.internal.di.koin

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.newarchitecture.network.AuthNetworkConfig
import com.dranotix.authenticationsdk.internal.newarchitecture.network.CoreAuthenticationNetworkModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.defaultModule
import org.koin.ksp.generated.module

internal object AuthSdkKoinContext {

    private val featureModules = module {
        includes(
            SafetixDeviceModule().module
        )
    }

    // Combine all SDK modules into one
    val modules: Module = module {
        includes(defaultModule)
        includes(featureModules)
        includes(
            MoshiModule().module
        )
    }

    /**
     * koinApplication creates a standalone instance instead of the global one that startKoin would
     * start, so the SDK's definitions stay out of any Koin setup in the host app.
     */
    private val koinApp: KoinApplication = koinApplication { modules(modules) }
    val koin: Koin = koinApp.koin

    fun loadModules(
        context: Context,
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion,
        apiKey: String,
        appName: String
    ) {
        // With allowOverride = true, calling this again replaces the earlier context and config
        // singletons instead of throwing.
        koin.loadModules(listOf(
            module {
                single { context }
            },
            CoreAuthenticationNetworkModule().module,
            module {
                single {
                    AuthNetworkConfig(
                        environment,
                        region,
                        apiKey,
                        appName
                    )
                }
            }
        ), allowOverride = true)
    }
}
