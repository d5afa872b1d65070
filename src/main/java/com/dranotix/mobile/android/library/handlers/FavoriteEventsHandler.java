/*
 * Loads the user's favorite events into a FavoriteEventTabFragment and drives its loading, data
 * and empty states. start() cancels any request still held before issuing a new one with this
 * object as callback, so dataAction tracks at most one request. A successful response marks the
 * handler as requested and records the favorite sync preferences before the list is updated.
 * onFinish() cancels and clears the request, so the next start() begins without a reset.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.mobile.android.library.dataservices.DataFetcher;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteEventTabFragment;

import timber.log.Timber;

public class FavoriteEventsHandler extends DataFetcher implements DataCallback<AdapterListEvent> {

    DataActionHandler dataAction;

    boolean requested = false;

    private FavoriteEventTabFragment callingFragment;

    /**
     * The fragment id argument is not stored.
     */
    public FavoriteEventsHandler(FavoriteEventTabFragment callingFragment, int fragmentId) {
        this.callingFragment = callingFragment;
    }

    public void start() {
        if (dataAction != null) {
            Timber.i("dataAction was not null");
            cancel();
            reset();
        }
        // cancel() sets dataAction to null, so this check also passes after a restart, not only on
        // first use.
        if (dataAction == null) {
            callingFragment.showLoading();
            dataAction = DataServices.getFavoriteEvents(this);
        }
    }

    public void cancel() {
        super.cancel();
        if (dataAction != null) {
            dataAction.cancel();
            dataAction = null;
        }
    }

    /**
     * Becomes true once any success arrives; failures leave it unchanged.
     */
    public boolean hasRequested() {
        return requested;
    }

    @Override
    public void onSuccess(AdapterListEvent adapterListEvent) {
        requested = true;
        // When the fragment has no activity, the whole response is dropped, including hiding the
        // loading state, because the preferences are written with the activity as context.
        if(callingFragment.getActivity() != null) {
            UserPreference.setFavoriteSynchronizeUponInstallation(callingFragment.getActivity(), true);
            UserPreference.isFavoriteSynchronizeUponStartup();
            UserPreference.setFavoriteSynchronizeUponStartup(true);

            // A null response or null list still hides the loading indicator but leaves the
            // current data as it is.
            if (adapterListEvent != null && adapterListEvent.getList() != null) {
                Timber.i("FavoriteEventsHandler.onSuccess() updating FavAdapter...");
                callingFragment.updateFavoriteEventsData(adapterListEvent.getList());
                callingFragment.hideLoading();
            } else {
                callingFragment.hideLoading();
                Timber.i("FavoriteEventsHandler.onSuccess() called when getView() is null =>ignored.");
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Timber.i("shield  FavoriteEventsHandler.onFailure()");
        callingFragment.hideLoading();
        callingFragment.showEmptyResultsBody();
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.i("shield FavoriteEventsHandler onProgress() progress " + progress);
    }

    @Override
    public void onFinish() {
        Timber.i("FavoriteEventsHandler onFinish()");
        // Clearing dataAction here lets the next start() skip its cancel-and-reset path.
        cancel();
    }
}
