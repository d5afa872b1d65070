/*
 * Backs a favorites screen: it hands favorite inserts, deletes and list saves to the injected use
 * cases on the IO dispatcher, and tells observers about sign-in. It registers with the EventBus
 * when built and unregisters in onCleared, so sign-in events reach it only while it lives. Work
 * runs in viewModelScope and is cancelled when the ViewModel is cleared.
 */
package com.dranotix.mobile.foryou.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.android.shared.preferences.UserSignInEvent
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.InsertUserFavoriteUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import com.dranotix.voltron.datamodel.UserItem

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class DiscoveryFavoriteViewModel @Inject constructor(
    private val userFavorites: UserFavorites,
    private val forYouFavoriteMapper: ForYouFavoriteMapper,
    val insertFavoriteUseCase: InsertUserFavoriteUseCase,
    val deleteFavoriteUseCase: DeleteUserFavoriteUseCase,
    private val deleteForYouDB: DeleteForYouUseCase,
    private val eventBus: EventBus
) : ViewModel() {

    /**
     * Only this private mutable side is written; callers observe the read-only view through
     * isSignedIn().
     */
    private val _isSignedIn: MutableLiveData<SingleLiveDataValue<Boolean>> = MutableLiveData()
    private val isSignedIn: LiveData<SingleLiveDataValue<Boolean>> = _isSignedIn

    /**
     * Pairs with unregister in onCleared; without that, the bus would keep a reference to this
     * ViewModel after it is cleared.
     */
    init {
        eventBus.register(this)
    }

    fun isSignedIn(): LiveData<SingleLiveDataValue<Boolean>> {
        return isSignedIn
    }

    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSignInEvent(@Suppress("UNUSED_PARAMETER") event: UserSignInEvent) {
        // postValue hands the value to the main thread; nothing here sets false, so observers only
        // ever get true.
        _isSignedIn.postValue(SingleLiveDataValue(true))
    }

    fun invalidateMember(): Job = viewModelScope.launch(Dispatchers.IO) {
        deleteForYouDB.invoke(Unit)
    }

    /**
     * A null list counts as zero: null gives 0, a three-item list gives 3.
     */
    suspend fun getCurrentFavoriteSize(): Int {
        val list = userFavorites.getData()
        return list?.size ?: 0
    }

    fun updateFavoritesList(forYouFavorite: List<ForYouFavorite>) {
        viewModelScope.launch(Dispatchers.IO) {
            userFavorites.saveData(forYouFavorite)
        }
    }

    /**
     * True inserts the entry and false deletes it; the call returns before the work finishes.
     */
    fun updateFavorite(forYouFavorite: ForYouFavorite, favorite: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (favorite) {
                insertFavoriteUseCase(forYouFavorite)
            } else {
                deleteFavoriteUseCase(forYouFavorite)
            }
        }
    }

    fun insertUserFavorites(favoriteList: List<UserItem>): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // A null mapping falls back to an empty list, so saveData always gets a non-null list.
            val list = forYouFavoriteMapper.mapFromUserItemList(favoriteList) ?: emptyList()
            userFavorites.saveData(list)
        }
}
