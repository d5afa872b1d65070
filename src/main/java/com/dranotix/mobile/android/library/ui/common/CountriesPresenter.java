package com.dranotix.mobile.android.library.ui.common;

import android.os.Handler;
import android.os.Looper;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.CountryCodeHelper;
import com.obrenor.app.model.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the countries a form offers (the app's supported countries) for its screen, which hears
 * of the start, the countries or the failure, and the end of the request, on the main thread.
 */
public class CountriesPresenter {

    public interface Callback {
        void onRequestStarted();

        void onCountriesLoaded(List<Country> countries);

        void onError(Throwable error);

        void onMessage(String message);

        void onRequestFinished();

        /** The screen asks for the countries again (its reload action). */
        void onReload();
    }

    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CountriesPresenter(Callback callback) {
        this.callback = callback;
    }

    public void loadCountries() {
        callback.onRequestStarted();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Country> countries = new ArrayList<>(CountryCodeHelper.getSupportedCountries(SharedToolkit.getApplicationContext()));
                    callback.onCountriesLoaded(countries);
                } catch (RuntimeException e) {
                    callback.onError(e);
                } finally {
                    callback.onRequestFinished();
                }
            }
        });
    }

    public void reload() {
        handler.removeCallbacksAndMessages(null);
        loadCountries();
    }
}
