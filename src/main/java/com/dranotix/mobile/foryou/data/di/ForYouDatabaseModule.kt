package com.dranotix.mobile.foryou.data.di

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import com.dranotix.mobile.foryou.data.ForYouDatabase
import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

/**
 * Provides the For You database, its DAOs and the preferences that keep the For You refresh state
 * (location, market, last visit, favorite count).
 */
@Module
class ForYouDatabaseModule {

    /**
     * The database is a cache of remote data, so a version change drops and rebuilds it.
     */
    @Provides
    @Singleton
    fun provideForYouDatabase(@ApplicationContext appContext: Context): ForYouDatabase {
        return Room.databaseBuilder(
            appContext,
            ForYouDatabase::class.java,
            "for_you_database"
        ).fallbackToDestructiveMigration(true).build()
    }

    @Provides
    fun provideForYouFavoritesDao(forYouDatabase: ForYouDatabase): ForYouFavoritesDao {
        return forYouDatabase.getForYouFavoritesDao()
    }

    @Provides
    fun provideForYouAttractionsDao(forYouDatabase: ForYouDatabase): ForYouAttractionsDao {
        return forYouDatabase.getForYouAttractionsDao()
    }

    @Provides
    fun provideForYouEventsDao(forYouDatabase: ForYouDatabase): ForYouEventsDao {
        return forYouDatabase.getForYouEventsDao()
    }

    @Provides
    @Singleton
    fun providesSharedPreference(@ApplicationContext appContext: Context): SharedPreferences {
        return appContext.getSharedPreferences("for_you_preferences", Context.MODE_PRIVATE)
    }
}
