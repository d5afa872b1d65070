/*
 * Assembles the event details presenter graph. A base presenter receives the activity, a view, the
 * model, the favorite view model, a tracker, a navigator, a localization helper, a calendar
 * searcher and two URL categorisers. That base presenter is then wrapped in the web presenter
 * returned to the activity. Every call builds fresh instances of each collaborator, so nothing is
 * shared between screens. Both categorisers are configured from JSON strings kept in app
 * preferences.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.LocalizationHelperImpl;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactoryImpl;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPFavoriteViewModel;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTrackerImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactory;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactoryImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamName;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamNameImpl;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;
import com.dranotix.mobile.discovery_iccp.data.ICCPSupportedUrls;
import com.google.gson.Gson;

public class ICCPEventDetailsFactoryImpl implements ICCPEventDetailsFactory {

    @Override
    public ICCPEventDetailsPresenter createPresenter(AppCompatActivity activity, ICCPEventDetailsViewModel model, ICCPFavoriteViewModel favoriteViewModel) {

        // The caller receives only the web presenter, which is given the base presenter as its
        // single argument.
        return new ICCPEventDetailsPresenterWeb(
                createBasePresenter(
                        activity, model, favoriteViewModel,
                        createEventDetailUrlCategorizer(activity),
                        createCheckoutUrlCategoriser(activity)
                )
        );
    }

    private ICCPEventDetailsPresenter createBasePresenter(
            AppCompatActivity activity,
            ICCPEventDetailsViewModel model,
            ICCPFavoriteViewModel favoriteViewModel,
            ICCPConfigUrlCategoriser eventDetailsUrlCategoriser,
            ICCPConfigUrlCategoriser checkoutUrlCategoriser
    )
    {
        // The activity fills both of the first two positions, since an AppCompatActivity is also a
        // LifecycleOwner. This matches the presenter's separate getActivity and getLifecycleOwner
        // accessors.
        return new ICCPEventDetailsPresenterBase(
                activity, activity, createView(activity), model, favoriteViewModel,
                createTracker(), createNavigator(activity), createLocalizationHelper(activity),
                createSearcher(activity),eventDetailsUrlCategoriser, checkoutUrlCategoriser
        );
    }

    private ICCPEventDetailsViewImpl createView(AppCompatActivity activity) {
        // The view also gets the activity twice, plus a dialog factory bound to that same
        // activity.
        return new ICCPEventDetailsViewImpl(activity, activity, new DialogFactoryImpl(activity));
    }

    private ICCPTracker createTracker() {
        // A single TrackerParamName instance is shared by the parameter factory and the tracker,
        // so both work from the same names.
        TrackerParamName trackerParamNames = createTrackerParamNames();
        TrackerParamFactory trackerParamsFactory = createTrackerParamsFactory(trackerParamNames);
        return new ICCPTrackerImpl(trackerParamsFactory, trackerParamNames);
    }

    private CalendarEventSearcherImpl createSearcher(Activity activity)
    {
        return new CalendarEventSearcherImpl(activity);
    }

    private ICCPEventDetailsNavigatorImpl createNavigator(Activity activity)
    {
        return new ICCPEventDetailsNavigatorImpl(activity);
    }

    private LocalizationHelper createLocalizationHelper(Activity activity)
    {
        return new LocalizationHelperImpl(activity);

    }

    private ICCPConfigUrlCategoriser createEventDetailUrlCategorizer(Context context)
    {
        // The event details preference JSON is parsed into ICCPSupportedUrls with a new Gson per
        // call. A malformed string makes fromJson throw, which aborts presenter creation.
        return new ICCPConfigUrlCategoriser.Builder()
                .supported(new Gson().fromJson(AppPreference.getICCPEventDetailsSupportedUrls(context), ICCPSupportedUrls.class))
                .build();
    }

    private ICCPConfigUrlCategoriser createCheckoutUrlCategoriser(Context context)
    {
        // This reads a separate preference from the event details list, so the checkout
        // categoriser can recognise a different set of URLs.
        return new ICCPConfigUrlCategoriser.Builder()
                .supported(new Gson().fromJson(AppPreference.getICCPCheckoutSupportedUrls(context), ICCPSupportedUrls.class))
                .build();
    }

    private TrackerParamName createTrackerParamNames()
    {
        return new TrackerParamNameImpl();
    }

    private TrackerParamFactory createTrackerParamsFactory(TrackerParamName trackerParamName)
    {
        return new TrackerParamFactoryImpl(trackerParamName);
    }

}
