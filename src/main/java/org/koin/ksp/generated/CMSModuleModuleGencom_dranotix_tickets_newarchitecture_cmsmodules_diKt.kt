/*
 * Builds the Koin module for CMSModuleModule, handed out through the CMSModuleModule.module
 * property, which calls the builder on every read.
 */
package org.koin.ksp.generated

import android.content.Context
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.cmsmodules.data.CMSPromoModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.di.CMSModuleModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FilterCmsModulesBySegmentationUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSNavigation
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public val CMSModuleModule.module: Module get() = getCom_dranotix_tickets_newarchitecture_cmsmodules_di_CMSModuleModule()

// The two Retrofit services of the module class, and the annotated classes that its component scan
// of com.dranotix.tickets.newarchitecture.cmsmodules finds, each bound to the supertype it declares.
public fun getCom_dranotix_tickets_newarchitecture_cmsmodules_di_CMSModuleModule(): Module = module(createdAtStart=false) {
	// Made once when the module is built rather than per lookup, and shared by both provider
	// lambdas below.
	val moduleInstance: CMSModuleModule = CMSModuleModule()
	// With createdAtStart false, these singles are made on first lookup rather than when Koin
	// starts; each needs a Context from another loaded module.
	single { moduleInstance.provideCMSModuleRemoteDataSource(get<Context>()) } bind CMSModuleRemoteDataSource::class
	single { moduleInstance.provideCMSPromoModuleRemoteDataSource(get<Context>()) } bind CMSPromoModuleRemoteDataSource::class
	factory { CMSModuleRepositoryImpl(get()) } bind CMSModuleRepository::class
	factory { CMSPromoModuleRepositoryImpl(get()) } bind CMSPromoModuleRepository::class
	factory { FilterCmsModulesBySegmentationUseCase() }
	factory { FetchCMSModuleRemoteUseCase(get(), get()) }
	// getOrNull yields null when no ModuleBaseDelegate is declared in any loaded module, so
	// CMSNavigation is still built; the Context has no such fallback.
	factory { CMSNavigation(get<Context>(), getOrNull<ModuleBaseDelegate>()) }
}
