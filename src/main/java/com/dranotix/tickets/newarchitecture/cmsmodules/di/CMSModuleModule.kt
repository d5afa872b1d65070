package com.dranotix.tickets.newarchitecture.cmsmodules.di

import android.content.Context
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

/**
 * Koin module of the CMS modules: the two Retrofit services; the repositories and use cases of the
 * package are found by the component scan.
 */
@Module
@ComponentScan("com.dranotix.tickets.newarchitecture.cmsmodules")
class CMSModuleModule {

    @Single
    fun provideCMSModuleRemoteDataSource(context: Context): CMSModuleRemoteDataSource =
        RetrofitObject.build(context).create(CMSModuleRemoteDataSource::class.java)

    @Single
    fun provideCMSPromoModuleRemoteDataSource(context: Context): CMSPromoModuleRemoteDataSource =
        RetrofitObject.build(context).create(CMSPromoModuleRemoteDataSource::class.java)
}
