package com.dranotix.mobile.foryou.ui

import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.InsertUserFavoriteUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * The favorites manager of the screens outside For You (the drawer and the favorites details):
 * it keeps the For You favorites in step with the user's favorites, as DiscoveryFavoriteViewModel
 * does, and also holds the For You attraction cache.
 */
class DiscoveryFavoriteDataManager @Inject constructor(
    userFavorites: UserFavorites,
    private val attractionLocalDataSource: AttractionLocalDataSource,
    forYouFavoriteMapper: ForYouFavoriteMapper,
    insertFavoriteUseCase: InsertUserFavoriteUseCase,
    deleteFavoriteUseCase: DeleteUserFavoriteUseCase,
    deleteForYouDB: DeleteForYouUseCase,
    eventBus: EventBus
) : DiscoveryFavoriteViewModel(
    userFavorites,
    forYouFavoriteMapper,
    insertFavoriteUseCase,
    deleteFavoriteUseCase,
    deleteForYouDB,
    eventBus
)
