/*
 * Wires the checkout presenter's dependencies by hand. It builds a view around a dialog factory, a
 * navigator and a localization helper bound to the activity, a tracker, and a URL categoriser read
 * from stored preferences. These go into ICCPCheckoutPresenterBase, which is then wrapped in
 * ICCPCheckoutPresenterWeb. Every createPresenter call builds fresh instances of all of them;
 * nothing is cached between calls.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.LocalizationHelperImpl;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactoryImpl;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTrackerImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactory;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactoryImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamName;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamNameImpl;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;
import com.dranotix.mobile.discovery_iccp.data.ICCPSupportedUrls;
import com.google.gson.Gson;

/**
 * Creates all dependencies for a presenter.
 */
public class ICCPCheckoutFactoryImpl implements ICCPCheckoutFactory {

    @Override
    public ICCPCheckoutPresenter createPresenter(final AppCompatActivity activity) {
        // Built once and passed to both the tracker-param factory and the tracker, so the two
        // share one naming object.
        final TrackerParamName trackerParamName = createTrackingNames();
        return createPresenter(createBasePresenter(
                createView(createDialogFactory(activity)),
                createTracker(createTrackerParamsFactory(trackerParamName), trackerParamName),
                createNavigator(activity),
                createLocalizationHelper(activity),
                createCheckoutUrlCategoriser(activity)
        ));
    }

    private ICCPCheckoutPresenter createPresenter(ICCPCheckoutPresenter presenter) {
        // The base presenter is not returned directly; callers always receive the
        // ICCPCheckoutPresenterWeb wrapper around it.
        return new ICCPCheckoutPresenterWeb(presenter);
    }

    private ICCPCheckoutPresenter createBasePresenter(ICCPCheckoutView view,
                                            ICCPTracker tracker,
                                            ICCPCheckoutNavigator navigator,
                                            LocalizationHelper localizationHelper,
                                            ICCPConfigUrlCategoriser checkoutUrlCategoriser) {
        return new ICCPCheckoutPresenterBase(view, tracker, navigator, localizationHelper, checkoutUrlCategoriser);
    }

    public ICCPCheckoutView createView(DialogFactory dialogFactory) {
        return new ICCPCheckoutViewImpl(dialogFactory);
    }

    private ICCPTracker createTracker(TrackerParamFactory trackerParamFactory, TrackerParamName trackerParamName) {
        return new ICCPTrackerImpl(trackerParamFactory, trackerParamName);
    }

    public ICCPCheckoutNavigator createNavigator(AppCompatActivity activity) {
        return new ICCPCheckoutNavigatorImpl(activity);
    }

    private LocalizationHelper createLocalizationHelper(AppCompatActivity activity) {
        return new LocalizationHelperImpl(activity);
    }

    /**
     * Takes a plain Context because only preference access is needed here.
     */
    private ICCPConfigUrlCategoriser createCheckoutUrlCategoriser(Context activity) {

        // The supported-URL list is stored as JSON in AppPreference and parsed with Gson on every
        // call. A null preference string makes Gson return null, and that null is passed to
        // supported as it is.
        return new ICCPConfigUrlCategoriser.Builder()
                .supported(new Gson().fromJson(AppPreference.getICCPCheckoutSupportedUrls(activity), ICCPSupportedUrls.class))
                .build();

    }

    public DialogFactory createDialogFactory(Context context) {
        return new DialogFactoryImpl(context);
    }

    private TrackerParamName createTrackingNames() {
        return new TrackerParamNameImpl();
    }

    private TrackerParamFactory createTrackerParamsFactory(TrackerParamName trackerParamName) {
        // Receives the same TrackerParamName that createTracker gets in createPresenter.
        return new TrackerParamFactoryImpl(trackerParamName);
    }
}
