/*
 * Backs a "For You" screen: onLoad refreshes the token and, if the user is signed in, downloads
 * data, reads seven cached lists back through use cases, publishes them as LiveData and moves the
 * screen state from Loading to AddMoreFavorites/Complete. EventBus handlers for sign-in, sign-out,
 * failed and cancelled sign-in update the same layout, model and signed-in LiveData, and sign-out
 * also wipes the stored data. The nullable backing lists are filled by getFavoritesDataFromCache
 * and only reach observers through setLiveData. The favoriteSize and upcomingEvents counters from
 * the last load decide hideFavorites. The instance registers with the bus in init and unregisters
 * in onCleared.
 */
package com.dranotix.mobile.foryou.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.android.shared.preferences.UserSignInCancelledEvent
import com.dranotix.android.shared.preferences.UserSignInEvent
import com.dranotix.android.shared.preferences.UserSignInFailedEvent
import com.dranotix.android.shared.preferences.UserSignOutEvent
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.ForYouDataState
import com.dranotix.android.shared.util.ForYouTrackingUtil
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase
import com.dranotix.mobile.foryou.usecase.DownloadForYouUseCase
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractionForYouUseCase
import com.dranotix.mobile.foryou.usecase.attraction.GetFavoriteAttractionsUseCase
import com.dranotix.mobile.foryou.usecase.attraction.GetSimilarAttractionsUseCase
import com.dranotix.mobile.foryou.usecase.attraction.UpdateAttractionForYouUseCase
import com.dranotix.mobile.foryou.usecase.event.GetEventListWithSalesUseCase
import com.dranotix.mobile.foryou.usecase.event.GetEventsFromFavoriteAndSimilarAttractionsUseCase
import com.dranotix.mobile.foryou.usecase.event.GetUpcomingEventListByPopularSubGenreUseCase
import com.dranotix.mobile.foryou.usecase.event.GetUserFavoriteEventsUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.GetUserFavoriteListUseCase
import com.dranotix.mobile.foryou.util.EventClassification
import com.dranotix.mobile.foryou.util.ForYouLayoutText
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * All collaborators are constructor-injected. updateState reads login through
 * TMAuthenticationManager.getInstance() rather than the injected authManager.
 */
class ForYouViewModel @Inject constructor(
    private val downloadForYouUseCase: DownloadForYouUseCase,
    private val getUserFavoriteListUseCase: GetUserFavoriteListUseCase,
    private val getFavoriteAttractionsUseCase: GetFavoriteAttractionsUseCase,
    private val getSimilarAttractionsUseCase: GetSimilarAttractionsUseCase,
    private val getUserFavoriteEventsUseCase: GetUserFavoriteEventsUseCase,
    private val getEventListWithSalesUseCase: GetEventListWithSalesUseCase,
    private val getEventsFromFavoriteAndSimilarAttractionsUseCase: GetEventsFromFavoriteAndSimilarAttractionsUseCase,
    private val getUpcomingEventListByPopularSubGenreUseCase: GetUpcomingEventListByPopularSubGenreUseCase,
    private val deleteForYouDB: DeleteForYouUseCase,
    private val updateAttractionForYouUseCase: UpdateAttractionForYouUseCase,
    private val favoriteAttractionsUseCase: FavoriteAttractionForYouUseCase,
    private val eventBus: EventBus,
    private val authManager: TMAuthenticationManager,
    private val analyticRepository: AnalyticRepository
) : ViewModel() {

    init {
        // Registration is what lets the @Subscribe handlers below receive posts. It is undone in
        // onCleared.
        eventBus.register(this)
    }

    /**
     * These stay null until a load stores them. Each can keep a previous load's value when its use
     * case fails. setLiveData turns null into an empty list before publishing.
     */
    private var favoriteList: List<ForYouFavorite>? = null
    private var favoriteAttractionList: List<ForYouAttraction>? = null
    private var similarAttractionList: List<ForYouAttraction>? = null
    private var favoriteEventList: List<ForYouEvent>? = null
    private var eventSaleList: List<ForYouEvent>? = null
    private var eventListFromFavoriteAndSimilarAttraction: List<ForYouEvent>? = null
    private var eventListBySubGenre: List<ForYouEvent>? = null

    private val favoriteListMutableLiveData: MutableLiveData<List<ForYouFavorite>> =
        MutableLiveData()
    private val favoriteAttractionListMutableLiveData: MutableLiveData<List<ForYouAttraction>> =
        MutableLiveData()
    private val similarAttractionListMutableLiveData: MutableLiveData<List<ForYouAttraction>> =
        MutableLiveData()
    private val favoriteEventListMutableLiveData: MutableLiveData<List<ForYouEvent>> =
        MutableLiveData()
    private val eventSaleListMutableLiveData: MutableLiveData<List<ForYouEvent>> =
        MutableLiveData()
    private val eventListFromFavoriteAndSimilarAttractionMutableLiveData: MutableLiveData<List<ForYouEvent>> =
        MutableLiveData()
    private val eventListBySubGenreMutableLiveData: MutableLiveData<List<ForYouEvent>> =
        MutableLiveData()
    private val _isSignedIn = MutableLiveData<SingleLiveDataValue<Boolean>>()
    private val isSignedIn: LiveData<SingleLiveDataValue<Boolean>> = _isSignedIn

    fun isSignedIn(): LiveData<SingleLiveDataValue<Boolean>> {
        return isSignedIn
    }

    /**
     * Posted only by setData, when it finds the user not logged into the host.
     */
    private val _shouldRefreshAccessToken = MutableLiveData<SingleLiveDataValue<Unit>>()
    val shouldRefreshAccessToken: LiveData<SingleLiveDataValue<Unit>> =
        _shouldRefreshAccessToken
    /**
     * This guards against overlapping loads from repeated onLoad calls. It is cleared after a
     * completed load, when signed out, and in onCleared.
     */
    private var setDataAlreadyCalled: Boolean = false


    val favoriteListLiveData: LiveData<List<ForYouFavorite>> =
        favoriteListMutableLiveData
    val favoriteAttractionListLiveData: LiveData<List<ForYouAttraction>> =
        favoriteAttractionListMutableLiveData
    val similarAttractionListLiveData: LiveData<List<ForYouAttraction>> =
        similarAttractionListMutableLiveData
    val favoriteEventListLiveData: LiveData<List<ForYouEvent>> =
        favoriteEventListMutableLiveData
    val eventSaleListLiveData: LiveData<List<ForYouEvent>> =
        eventSaleListMutableLiveData
    val eventListFromFavoriteAndSimilarAttractionLiveData: LiveData<List<ForYouEvent>> =
        eventListFromFavoriteAndSimilarAttractionMutableLiveData
    val eventListBySubGenreLiveData: LiveData<List<ForYouEvent>> =
        eventListBySubGenreMutableLiveData
    /**
     * Starts true and turns false only when favoriteSize > 5 and upcomingEvents != 0 (and, in
     * updateState, the user is logged in). With 6 favorites and 3 upcoming events it is false;
     * with 5 favorites it stays true.
     */
    private var hideFavorites: Boolean = true
    /**
     * The hideFavorites expression repeats the login check, but it reduces to !(loggedIn &&
     * favoriteSize > 5 && upcomingEvents != 0). It uses counters from the last load, which are
     * zero after sign-out or failed sign-in.
     */
    fun updateState() {
        Timber.i("XXX-ForYouViewModel updateState")
        _isSignedIn.postValue(SingleLiveDataValue(TMAuthenticationManager.getInstance().isLoggedIntoHost()))
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            _getCurrentLayoutState.postValue(ForYouLayoutText.Loading)
            _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Loading))
        } else {
            _getCurrentLayoutState.postValue(ForYouLayoutText.Login)
            _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Login))
        }
        hideFavorites = !(TMAuthenticationManager.getInstance()
            .isLoggedIntoHost() && (TMAuthenticationManager.getInstance()
            .isLoggedIntoHost() && ((favoriteSize > 5) && upcomingEvents != 0)))
    }

    /**
     * Starts as Loading, so observers see a loading layout before any load or event.
     */
    private val _getCurrentLayoutState: MutableLiveData<ForYouLayoutText> =
        MutableLiveData(ForYouLayoutText.Loading)
    val getCurrentLayoutState: MutableLiveData<ForYouLayoutText> = _getCurrentLayoutState

    private val _getCurrentModelState: MutableLiveData<SingleLiveDataValue<ForYouDataState>> =
        MutableLiveData(SingleLiveDataValue(ForYouDataState.Loading))
    val getCurrentModelState: MutableLiveData<SingleLiveDataValue<ForYouDataState>> = _getCurrentModelState

    private val _hasEvents = MutableLiveData(false)
    val hasEvents: LiveData<Boolean> = _hasEvents

    /**
     * The flag follows whether the list is non-empty, but the layout and model are set to
     * AddMoreFavorites/Complete either way.
     */
    fun hasEvents(mList: List<ForYouEvent>) {
        _hasEvents.postValue(mList.isNotEmpty())
        _getCurrentLayoutState.postValue(ForYouLayoutText.AddMoreFavorites)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Complete))
    }

    /**
     * The order here is the order the filters are returned in: All, Favorites, Concerts, Sports,
     * Theater.
     */
    fun createFilterData(): List<EventClassification> {
        val list: MutableList<EventClassification> = mutableListOf()
        list.add(EventClassification.All)
        list.add(EventClassification.Favorites)
        list.add(EventClassification.Concerts)
        list.add(EventClassification.Sports)
        list.add(EventClassification.Theater)
        return list
    }

    var userLocation: String = ""
    var favoriteSize = 0
    var upcomingEvents = 0
    var currentActiveFilter: Pair<String, Int> = Pair("ALL", 0)
    /**
     * Cleared and refilled with the user's favorite events, but only when that use case succeeds.
     * A failed load leaves the previous contents.
     */
    var list: MutableList<ForYouEvent> = mutableListOf()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSignInEvent(event: UserSignInEvent) {

        // This acts only while the model state is neither Empty nor Complete. After a finished
        // load or onCleared, a sign-in event changes nothing here. The read sees the last applied
        // value, so states posted but not yet applied are not counted.
        if (_getCurrentModelState.value?.content != ForYouDataState.Empty && _getCurrentModelState.value?.content != ForYouDataState.Complete) {
            _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Loading))
            _getCurrentLayoutState.postValue(ForYouLayoutText.Loading)
            _isSignedIn.postValue(SingleLiveDataValue(true))
            analyticRepository.trackAction("For You", "Sign in or Create Account", "Click")
        }

    }

    /**
     * Resets the screen to Login, forces favorites hidden and zeroes both counters. deleteData
     * only launches its work on IO and is not awaited, so the counters are reset before the
     * deletion finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSignOutEvent(event: UserSignOutEvent?) {
        _getCurrentLayoutState.postValue(ForYouLayoutText.Login)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Login))
        hideFavorites = true
        _isSignedIn.postValue(SingleLiveDataValue(false))
        hasLoginStateChanged = true
        deleteData()
        favoriteSize = 0
        upcomingEvents = 0
    }

    /**
     * Same reset as sign-out, except the stored data is not deleted. The attempt is tracked as
     * "Failure".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSignInFailedEvent(event: UserSignInFailedEvent?) {
        _getCurrentLayoutState.postValue(ForYouLayoutText.Login)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Login))
        hideFavorites = true
        _isSignedIn.postValue(SingleLiveDataValue(false))
        hasLoginStateChanged = true
        favoriteSize = 0
        upcomingEvents = 0
        analyticRepository.trackAction("For You", "Sign in or Create Account", "Failure")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSignInCancelled(event: UserSignInCancelledEvent?) {
        _getCurrentLayoutState.postValue(ForYouLayoutText.Login)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Login))
        hideFavorites = true
        _isSignedIn.postValue(SingleLiveDataValue(false))
        hasLoginStateChanged = true
        analyticRepository.trackAction("For You", "Sign in or Create Account", "Failure")
    }


    /**
     * Joins the current LiveData values: events from favorite/similar attractions first, then sale
     * events, with no de-duplication. Before setLiveData has run, either part is missing and the
     * result can be empty.
     */
    fun getViewAllEvents(): List<ForYouEvent> {
        val returnList = mutableListOf<ForYouEvent>()
        eventListFromFavoriteAndSimilarAttractionLiveData.value?.let { returnList.addAll(it) }
        eventSaleListLiveData.value?.let { returnList.addAll(it) }
        return returnList
    }

    fun getWeThinkYouLoveEvents(): List<ForYouEvent> {
        // Returns a random pick of up to 20; a shorter list is returned whole in shuffled order.
        // Returns empty when nothing has been published yet.
        eventListFromFavoriteAndSimilarAttractionLiveData.value?.let {
            return it.shuffled().take(20)
        }
        return emptyList()
    }

    /**
     * Calls the seven use cases one after another, then stores each successful result. A failed
     * result keeps the field's previous value, except favoriteList, which becomes empty with
     * favoriteSize 0. setData ignores the returned list.
     */
    private suspend fun getFavoritesDataFromCache(): List<ForYouFavorite>? {
        Timber.d("XXX-fav -> executing getFavoritesDataFromCache")
        val fetchUserFavoriteListResults = getUserFavoriteListUseCase.invoke(Unit)
        val fetchFavoriteAttractionsResults = getFavoriteAttractionsUseCase.invoke(Unit)
        val fetchSimilarAttractionsResult = getSimilarAttractionsUseCase.invoke(Unit)
        val fetchUserFavoriteEventsResult = getUserFavoriteEventsUseCase.invoke(Unit)
        val fetchEventListWithSalesResult = getEventListWithSalesUseCase.invoke(Unit)
        val fetchEventsFromFavoriteAndSimilarAttractionsResult =
            getEventsFromFavoriteAndSimilarAttractionsUseCase.invoke(Unit)
        val fetchUpcomingEventListByPopularSubGenreResult =
            getUpcomingEventListByPopularSubGenreUseCase.invoke(Unit)

        if (fetchUserFavoriteListResults.isSuccess()) {
            favoriteSize = fetchUserFavoriteListResults.data?.size ?: 0
            favoriteList = fetchUserFavoriteListResults.data
        } else {
            favoriteList = emptyList()
            favoriteSize = 0
        }

        if (fetchFavoriteAttractionsResults.isSuccess()) {
            // Orders favorite attractions with the largest dateAdded first.
            favoriteAttractionList = fetchFavoriteAttractionsResults.data?.sortedByDescending {
                it.dateAdded
            }
            Timber.i("XXX-ForYouViewModel getFavoritesDataFromCache favoriteAttractionList: $favoriteAttractionList")
        }

        if (fetchSimilarAttractionsResult.isSuccess()) {
            similarAttractionList = fetchSimilarAttractionsResult.data
        }

        if (fetchUserFavoriteEventsResult.isSuccess()) {
            favoriteEventList = fetchUserFavoriteEventsResult.data
            list.clear()
            list.addAll(fetchUserFavoriteEventsResult.data.orEmpty())
        }

        // Reset before counting so repeated loads do not add up.
        upcomingEvents = 0
        if (fetchEventListWithSalesResult.isSuccess()) {
            // Only 20 random sale events are kept, but the count below uses the full size. For
            // example, 30 sale events and 12 attraction events give upcomingEvents 42.
            eventSaleList = fetchEventListWithSalesResult.data?.shuffled()?.take(20)
            // upcomingEvents is reset above on each load and then added to from both event
            // lists.
            upcomingEvents += fetchEventListWithSalesResult.data?.size ?: 0
        }

        if (fetchEventsFromFavoriteAndSimilarAttractionsResult.isSuccess()) {
            upcomingEvents += fetchEventsFromFavoriteAndSimilarAttractionsResult.data?.size ?: 0
            eventListFromFavoriteAndSimilarAttraction =
                fetchEventsFromFavoriteAndSimilarAttractionsResult.data
        }

        if (fetchUpcomingEventListByPopularSubGenreResult.isSuccess()) {
            eventListBySubGenre = fetchUpcomingEventListByPopularSubGenreResult.data
        }
        // Uses data.orEmpty() whether or not each call succeeded, so a missing list simply counts
        // as empty when picking the header.
        loadForYouHeaderArtist(
            fetchUpcomingEventListByPopularSubGenreResult.data.orEmpty(),
            fetchEventsFromFavoriteAndSimilarAttractionsResult.data.orEmpty(),
            fetchEventListWithSalesResult.data.orEmpty()
        )

        // No login check is needed here because setData reaches this point only when logged in.
        hideFavorites = !(favoriteSize > 5 && upcomingEvents != 0)
        Timber.d("XXX-fav -> executing getDataFromCache favoriteList: $favoriteList")
        return favoriteList
    }

    // Takes a random header event from the first list that has any event with an attraction image.
    private fun loadForYouHeaderArtist(
        eventListBySubGenre: List<ForYouEvent>,
        eventsFromFavoriteAndSimilarAttractions: List<ForYouEvent>,
        eventListWithSales: List<ForYouEvent>
    ) {
        // Only a non-empty filtered list is taken, so random() cannot throw; with none, the header
        // is left as it is.
        val eventsWithImage = listOf(
            eventListBySubGenre,
            eventsFromFavoriteAndSimilarAttractions,
            eventListWithSales
        ).firstNotNullOfOrNull { events ->
            events.filter { it.attractionImageUrl.isNotEmpty() }.takeIf { it.isNotEmpty() }
        } ?: return
        // setValue needs the main thread. This runs inside the viewModelScope coroutine started by
        // onLoad, which uses the main dispatcher.
        _headerEventLiveData.value = eventsWithImage.random()
    }

    var marketID = 0

    /**
     * Fire-and-forget on IO. Callers continue before the For You database is cleared.
     */
    private fun deleteData() {
        viewModelScope.launch(Dispatchers.IO) {
            Timber.d("fav -> executing Delete For You DataBase")
            deleteForYouDB.invoke(Unit)
        }
    }

    private suspend fun downloadDataFromNetwork() {
        downloadForYouUseCase.invoke(Unit)
    }

    private var hasLoginStateChanged: Boolean = false

    /**
     * The flag is checked and set before the first suspension point, on the main thread, so a
     * second onLoad during a load returns at once. The order of steps is needed: the cache is read
     * after the download so it sees fresh data, and setLiveData publishes the lists before
     * Complete is posted. Observers that react to Complete therefore find the lists filled.
     */
    private suspend fun setData() {
        if (setDataAlreadyCalled) {
            return
        }
        setDataAlreadyCalled = true

        // Signed out: the login state is shown and a token refresh is requested. The guard is also
        // cleared so a later onLoad can try again.
        if (!authManager.isLoggedIntoHost()) {
            _isSignedIn.postValue(SingleLiveDataValue(false))
            _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Login))
            _getCurrentLayoutState.postValue(ForYouLayoutText.Login)
            _shouldRefreshAccessToken.postValue(SingleLiveDataValue(Unit))
            setDataAlreadyCalled = false
            return
        }

        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Loading))
        _getCurrentLayoutState.postValue(ForYouLayoutText.Loading)
        downloadDataFromNetwork()

        getFavoritesDataFromCache()

        setLiveData()
        _getCurrentLayoutState.postValue(ForYouLayoutText.AddMoreFavorites)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Complete))
        setDataAlreadyCalled = false
    }

    /**
     * Uses setValue, so it must run on the main thread. Lists are updated synchronously before
     * setData posts Complete. favoriteSize is also re-derived from the stored list, which matches
     * the count set during the cache read.
     */
    private fun setLiveData() {
        Timber.d("XXX-fav -> ForYouViewModel setLiveData called")
        favoriteListMutableLiveData.value = favoriteList ?: emptyList()
        favoriteSize = favoriteList?.size ?: 0
        favoriteAttractionListMutableLiveData.value = favoriteAttractionList ?: emptyList()
        similarAttractionListMutableLiveData.value = similarAttractionList ?: emptyList()
        favoriteEventListMutableLiveData.value = favoriteEventList ?: emptyList()
        eventSaleListMutableLiveData.value = eventSaleList ?: emptyList()
        eventListFromFavoriteAndSimilarAttractionMutableLiveData.value =
            eventListFromFavoriteAndSimilarAttraction ?: emptyList()
        eventListBySubGenreMutableLiveData.value = eventListBySubGenre ?: emptyList()
    }

    /**
     * The Job is returned so callers can wait for or cancel the load. refreshToken is called
     * before setData checks isLoggedIntoHost.
     */
    fun onLoad(): Job {
        return viewModelScope.launch {
            Timber.d("XXX-fav -> executing onLoad")
            authManager.refreshToken()
            setData()
        }
    }

    /**
     * The attraction and the optional callback are passed to the use case as one Pair. Any report
     * back comes only through that callback.
     */
    suspend fun addAttractionAsFavorite(
        attraction: ForYouAttraction,
        isSuccessful: ((Boolean, List<TrackingFavoritePushBatch>) -> Unit)?
    ) {
        favoriteAttractionsUseCase.invoke(Pair(attraction, isSuccessful))
    }

    /**
     * Copies the published list, puts the attraction at the front and, when there are two or more,
     * sorts by dateAdded, newest first. The stable sort keeps the new item ahead of items with the
     * same dateAdded. For example, [B(2), A(1)] plus C(3) gives [C, B, A]. If nothing was
     * published yet, the copy is null and null is posted. Persisting happens after the post.
     */
    suspend fun updateAttraction(attraction: ForYouAttraction) {
        Timber.i("${attraction.id} has been added to favorites, removing from db")
        var list = favoriteAttractionListLiveData.value?.toMutableList()
        list?.add(0, attraction)?.apply {
            if (list != null) {
                if (list!!.size > 1) {
                    list!!.sortByDescending { it.dateAdded }
                }
            }
        }

        favoriteAttractionListMutableLiveData.postValue(list)
        updateAttractionForYouUseCase.invoke(attraction)
    }

    /**
     * Returns the flag from the last updateState, load or sign-out/failure handler.
     */
    fun shouldFavoritesBeHidden() = hideFavorites

    /**
     * Only the layout state changes; the model state keeps its last value.
     */
    fun locationScreen() {
        _getCurrentLayoutState.postValue(ForYouLayoutText.Location)
    }

    /**
     * Posts Empty to both states, stops receiving bus events and clears the load guard.
     */
    override fun onCleared() {
        super.onCleared()
        _getCurrentLayoutState.postValue(ForYouLayoutText.Empty)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Empty))
        eventBus.unregister(this)
        setDataAlreadyCalled = false
    }

    /**
     * Has no value until a load finds an event with a non-empty attraction image URL. Later loads
     * with no such event keep the old header.
     */
    private val _headerEventLiveData: MutableLiveData<ForYouEvent> = MutableLiveData()
    val headerEventLiveData: LiveData<ForYouEvent> = _headerEventLiveData

    /**
     * Every click is tracked under the "For You" category.
     */
    fun trackClick(eventLabel: String) {
        analyticRepository.trackClick(
            "For You",
            eventLabel,
        )
    }

    /**
     * Delegates to ForYouTrackingUtil; no state in this ViewModel is read or changed.
     */
    fun trackForYouEvent(event: Event, label: String) {
        ForYouTrackingUtil.trackForYouEvent(event, label)
    }

    /**
     * Delegates to ForYouTrackingUtil, like trackForYouEvent.
     */
    fun trackForYouArtist(artist: Artist, label: String) {
        ForYouTrackingUtil.trackForYouArtist(artist, label)
    }

}
