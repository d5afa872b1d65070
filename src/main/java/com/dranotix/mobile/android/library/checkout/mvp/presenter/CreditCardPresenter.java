package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.PendingResult;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.AndroidLibToolkit;

import java.util.List;

/**
 * Loads what a card form offers beyond the card types: the country list (from the data manager,
 * for the signed-in member). The listener hears the countries, then that the form's data is
 * ready; or the failure.
 */
public class CreditCardPresenter {

    public interface Listener {
        void onCountriesLoaded(List<Country> countryList);

        void onError(Throwable t);

        /** The form's data is in: it may show the card being edited. */
        void onDataReady();
    }

    private final Listener                 listener;
    private PendingResult<List<Country>>   countryRequest;

    public CreditCardPresenter(Listener listener) {
        this.listener = listener;
    }

    public void loadCountries() {
        cancel();
        DataManager dataManager = AndroidLibToolkit.getInstance().getDataManager();
        if (dataManager == null) {
            listener.onError(new IllegalStateException("the data manager is not set up"));
            return;
        }
        countryRequest = dataManager.getCountries(
                MemberPreference.getMember(SharedToolkit.getApplicationContext()),
                new DataCallback<List<Country>>() {
                    @Override
                    public void onSuccess(List<Country> result) {
                        if (result != null) {
                            listener.onCountriesLoaded(result);
                            listener.onDataReady();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        listener.onError(throwable);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                    }

                    @Override
                    public void onFinish() {
                        countryRequest = null;
                    }
                });
    }

    /** Drops a country load still in flight. */
    public void cancel() {
        if (countryRequest != null) {
            countryRequest.cancel(true);
            countryRequest = null;
        }
    }
}
