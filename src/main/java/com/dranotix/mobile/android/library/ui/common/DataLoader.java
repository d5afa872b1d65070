package com.dranotix.mobile.android.library.ui.common;

import android.os.Handler;
import android.os.Looper;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.CountryCodeHelper;
import com.obrenor.app.model.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads what a card form needs before it is filled: the supported countries, then the payment
 * method. The listener hears of the start, the countries, the payment method (whose form it then
 * fills), a failure or a cancel, on the main thread.
 */
public class DataLoader {

    public interface Listener {
        void onLoadStarted();

        void onCountriesLoaded(List<Country> countries);

        void onPaymentMethodLoaded();

        void onLoadError(Throwable throwable);

        void onFailure(Throwable throwable);

        void onCancelled();
    }

    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cancelled;

    public DataLoader(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        cancelled = false;
        listener.onLoadStarted();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                List<Country> countries;
                try {
                    countries = new ArrayList<>(CountryCodeHelper.getSupportedCountries(SharedToolkit.getApplicationContext()));
                } catch (RuntimeException e) {
                    listener.onLoadError(e);
                    listener.onFailure(e);
                    return;
                }
                listener.onCountriesLoaded(countries);
                listener.onPaymentMethodLoaded();
            }
        });
    }

    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            handler.removeCallbacksAndMessages(null);
            listener.onCancelled();
        }
    }
}
