/*
 * Supplies the Room database and its event DAO to Dagger. The @Singleton scope keeps one database
 * instance, and every DAO request reads the DAO from that shared instance.
 */
package com.dranotix.mobile.fansell.di

import android.content.Context

import androidx.room.Room

import com.dranotix.mobile.fansell.data.database.FanSellerDatabase
import com.dranotix.mobile.fansell.data.database.FanSellerEventDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext appContext: Context): FanSellerDatabase {
        return Room.databaseBuilder(
            appContext,
            FanSellerDatabase::class.java,
            "fan_seller_db"
        ).build()
    }

    /**
     * Unscoped, so each injection calls the DAO getter again on the same singleton database.
     */
    @Provides
    fun provideFanSellerEventDao(fanSellerDatabase: FanSellerDatabase): FanSellerEventDao {
        return fanSellerDatabase.fanSellerEventDao()
    }
}
