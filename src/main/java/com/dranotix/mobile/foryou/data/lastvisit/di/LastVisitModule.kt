package com.dranotix.mobile.foryou.data.lastvisit.di

import com.dranotix.mobile.foryou.data.lastvisit.local.UserLastVisitedLocalDataSource
import com.dranotix.mobile.foryou.data.lastvisit.local.UserLastVisitedLocalDataSourceImpl

import dagger.Binds
import dagger.Module

/**
 * Binds the source of the last visit of the For You page to its implementation.
 */
@Module
interface LastVisitModule {
    @Binds
    fun bindUserLastVisitedLocalDataSource(dataSource: UserLastVisitedLocalDataSourceImpl): UserLastVisitedLocalDataSource
}
