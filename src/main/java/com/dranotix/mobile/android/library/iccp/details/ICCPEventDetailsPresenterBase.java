/*
 * Drives an event-details screen whose content is a web page: start() either renders at once or
 * first fetches discovery data asynchronously, and rendering builds a URL with tracking and
 * pass-through query parameters and loads it into the view's web view. The presenter registers
 * itself as a lifecycle observer at construction, re-checks the calendar on each resume and tears
 * down on destroy. Menu options lead to calendar permission checks and the calendar dialog, or to
 * a share dialog. Checkout needs a signed-in member, so the target URL is kept in checkoutUrl
 * while sign-in runs and resumed from onActivityResult; request 223 refreshes the access token
 * instead.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.util.CookieUtil;
import com.dranotix.android.shared.util.ICCPUrl;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.SmartUrl;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.handlers.DiscoveryEventDetailsHandler;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.dialog.CalendarDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.TapErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPFavoriteViewModel;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;
import com.dranotix.mobile.android.library.tracking.mparticle.mParticleUtil;
import com.dranotix.mobile.android.library.ui.activity.ShareDialog;
import com.dranotix.mobile.android.library.util.LoginUtil;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;
import com.dranotix.android.shared.TmActivityResultCode;

/**
 * Implements the listener interfaces itself so that `this` can be handed to the calendar searcher,
 * the dialogs and the discovery handler, and all of their callbacks land here.
 */
public class ICCPEventDetailsPresenterBase implements ICCPEventDetailsPresenter, LifecycleEventObserver, CalendarEventSearcherListener, CalendarDialogListener, TapErrorDialogListener, CookieUtil.DvtCookieListener, DiscoveryEventDetailsHandler.DiscoverEventDetailsListener {
    private final LifecycleOwner lifecycleOwner;
    private final AppCompatActivity activity;
    private final ICCPEventDetailsView view;
    private final ICCPEventDetailsViewModel model;
    private final ICCPEventDetailsNavigator navigator;
    private final ICCPFavoriteViewModel favoriteViewModel;
    private final ICCPTracker tracker;
    private final CalendarEventSearcher searcher;
    private final LocalizationHelper localizationHelper;
    private final ICCPConfigUrlCategoriser eventDetailUrlCategoriser;
    private final ICCPConfigUrlCategoriser checkoutUrlCategoriser;
    private DiscoveryEventDetailsHandler discoveryEventDetailsHandler;
    /**
     * Holds the checkout target only while the user is away signing in; onActivityResult passes it
     * back to startLoginOrCheckout.
     */
    private String checkoutUrl;
    private String callbackUrl;

    /**
     * Starts empty, is set to the loaded URL by displayEventDetails, and is overwritten with the
     * web view's current URL when a signed-in member goes to checkout.
     */
    private String edpURL = "";

    /**
     * Query parameter names that displayEventDetails adds to every URL it builds.
     */
    private static final String URL_PARAMETER_DISCOVERY_ID = "did";
    private static final String URL_PARAMETER_GOOGLE_TRACKING = "awtrc";

    ICCPEventDetailsPresenterBase(AppCompatActivity activity, LifecycleOwner lifecycleOwner, ICCPEventDetailsView view, ICCPEventDetailsViewModel model,
                                  ICCPFavoriteViewModel favoriteViewModel, ICCPTracker tracker, ICCPEventDetailsNavigator navigator, LocalizationHelper localizationHelper, CalendarEventSearcher searcher, ICCPConfigUrlCategoriser eventDetailUrlCategoriser, ICCPConfigUrlCategoriser checkoutUrlCategoriser) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.view = view;
        this.model = model;
        this.favoriteViewModel = favoriteViewModel;
        this.tracker = tracker;
        this.navigator = navigator;
        this.localizationHelper = localizationHelper;
        this.searcher = searcher;
        this.eventDetailUrlCategoriser = eventDetailUrlCategoriser;
        this.checkoutUrlCategoriser = checkoutUrlCategoriser;

        // Registering here means onStateChanged gets events from construction on; it unregisters
        // itself on ON_DESTROY.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void start() {
        // Renders directly when discovery data is already present or the event has no discovery id
        // to fetch with; otherwise rendering waits for onDiscoveryEventDetailsSuccess.
        if(model.hasDiscoveryEvent() || TextUtils.isEmpty(model.getEvent().getDiscoveryID())) {
            displayEventDetails();
        } else {
            getDiscoveryDetails(model.getEvent().getDiscoveryID());
        }
    }

    @Override
    public boolean onOptionCalendarSelected() {
        Timber.d("onOptionCalendarSelected()");
        // Permissions are asked one at a time, read before write; when results arrive under
        // request code 2 or 3, onRequestPermissionsResult calls this method again, so the next
        // missing permission is requested or the dialog is finally shown.
        if(!PermissionUtil.hasCalenderReadPermission()) {
            PermissionUtil.requestReadCalendarPermission(activity);
        } else if(!PermissionUtil.hasCalenderWritePermission()) {
            PermissionUtil.requestWriteCalendarPermission(activity);
        } else {
            view.showCalendarDialog(this);
        }
        // Always reports the option as handled, even when only a permission request was started.
        return true;
    }

    @Override
    public boolean onOptionHomeSelected() {
        return false;
    }


    @Override
    public boolean onOptionShareSelected() {
        Timber.d("onOptionShareSelected()");
        // The share dialog gets the event, whether it has orders, and the same tracking parameters
        // used for calendar tracking.
        final ShareDialog dialog = new ShareDialog(activity, model.getEvent(), model.getEvent().hasOrders(), createSharedParams());
        dialog.create();
        dialog.setOnDismissListener(dismissed -> {
        });
        dialog.show();
        return true;
    }

    private void onOAuthFetched() {
        // Cookies are only updated when there is a web view to use them; both callbacks only log.
        if(getView().getWebView() != null) {
            CookieUtil.addInternationalIdentityCookies(new CookieUtil.CookieListener() {
                @Override
                public void onCookieSet() {
                    Timber.d("UFC: App -> App: updated SOTC cookie");
                }

                @Override
                public void onIdentityCookieCleared() {
                    //do nothing
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 223 refreshes the token whatever its result code. Any other request with result
        // OK, OK-but-no-finish or 422 resumes checkout with the stored checkoutUrl; for example,
        // sign-in returning OK now finds the member signed in, so checkout opens. Other result
        // codes return false to leave them unhandled.
        switch (requestCode) {
            // token refresh request
            case 223:
                refreshToken();
                break;
            default:
                switch (resultCode) {
                    // results that continue to checkout
                    case TmActivityResultCode.RESULT_CODE_OK:
                    case TmActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED:
                    case 422:
                        startLoginOrCheckout(checkoutUrl);
                        break;
                    default:
                        return false;
                }
        }
        return true;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // calendar permission requests
            case 2:
            case 3:
                // Starts true and ANDs in each result, so one denied entry makes it false; an
                // empty array leaves it true, and onOptionCalendarSelected then re-checks the
                // actual permission state.
                boolean allowed = true;
                for(int grantResult : grantResults) {
                    allowed &= grantResult == PackageManager.PERMISSION_GRANTED;
                }
                if(allowed) {
                    onOptionCalendarSelected();
                }
                // The calendar request counts as handled even when denied.
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Accessors exposing the collaborators through the presenter interface.
     */
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    public ICCPEventDetailsView getView() {
        return view;
    }

    @Override
    public ICCPEventDetailsViewModel getModel() {
        return model;
    }

    @Override
    public ICCPEventDetailsNavigator getNavigator() {
        return navigator;
    }

    @Override
    public ICCPTracker getTracker() {
        return tracker;
    }

    @Override
    public LocalizationHelper getLocalizationHelper() {
        return localizationHelper;
    }

    @Override
    public ICCPConfigUrlCategoriser getEventDetailUrlCategoriser() {
        return eventDetailUrlCategoriser;
    }

    @Override
    public ICCPConfigUrlCategoriser getCheckoutUrlCategoriser() {
        return checkoutUrlCategoriser;
    }

    @Override
    public void onCalendarEventSearchFinished(Event event, boolean found) {
        Timber.d("onCalendarEventSearchFinished() with found: " + found);
        // The search result is kept on the model as the in-calendar flag.
        model.setInCalendar(found);
    }

    @Override
    public void onTapErrorConfirmed(Dialog dialog) {
        Timber.d("onTapErrorConfirmed()");
        // Reached from the error dialog shown when the discovery fetch fails, so confirming leaves
        // the screen.
        view.dismissTapErrorDialog();
        navigator.closeEventDetails();
    }

    @Override
    public void onCalendarAdd(Dialog dialog) {
        Timber.d("onCalendarAdd()");
        view.dismissCalendarDialog();
        // The venue's formatted address is used as the calendar location; after adding and
        // tracking, the search re-runs so the in-calendar flag reflects the result.
        ToolkitHelper.addEventToCalendar(activity, model.getEvent(), model.getEvent().getVenue().getFormattedAddress(), false);
        tracker.onAddedToCalendar(model.getEvent(), createSharedParams());
        searcher.searchInCalendar(model.getEvent(), this);
    }

    @Override
    public void onCalendarRemove(Dialog dialog) {
        Timber.d("onCalendarRemove()");
        view.dismissCalendarDialog();
        // Re-searching after removal updates the in-calendar flag.
        ToolkitHelper.removeEventFromCalendar(activity, model.getEvent());
        searcher.searchInCalendar(model.getEvent(), this);
    }

    @Override
    public void onCalendarCancel(Dialog dialog) {
        Timber.d("onCalendarCancel()");
        // Cancel only dismisses; no calendar change was made here.
        view.dismissCalendarDialog();
    }

    @Override
    public void onCalendarDismiss(Dialog dialog) {
        Timber.d("onCalendarDismiss()");
        // Re-checks the calendar whenever the dialog goes away.
        searcher.searchInCalendar(model.getEvent(), this);
    }

    @Override
    public void startLoginOrCheckout(String checkoutUrl) {
        // Signed in: remember the current page and open checkout with the last visited event page.
        // Not signed in: keep the URL and open sign-in, whose result comes back through
        // onActivityResult. Both branches clear web view history.
        if(MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            edpURL = getView().getWebView().getUrl(); //grab the edp url we came from the webview
            getNavigator().openCheckout(checkoutUrl, getModel().getLastVisitedEDP(), getModel().getEvent());
        } else {
            this.checkoutUrl = checkoutUrl;
            getNavigator().openSignIn();
        }
        getView().getWebView().clearHistory();
    }

    /**
     * Built fresh on each call from stored market info plus the event's venue and promoter, so it
     * follows the model's current event.
     */
    private SharedParams createSharedParams() {
        return new SharedParams.MapBuilder()
                .initWithStoredMarketInfo()
                .initWithEvent(model.getEvent())
                .initWithVenue(model.getEvent().getVenue())
                .initWithPromoter(model.getEvent().getPromoter())
                .bestAvailableAvailable(true)
                .listViewAvailable(true)
                .build();
    }

    private void displayEventDetails() {
        // mParticle data is copied from the discovery event onto the event before the tracking
        // call.
        mParticleUtil.copyDiscoveryMParticleDataToEvent(model.getEvent(), model.getDiscoveryEvent());
        tracker.trackExactTargetEvent(model.getDiscoveryEvent(), model.getEvent());
        view.setViewModel(model);
        // Favorites can only be refreshed with a tap id; otherwise it just logs an error.
        if (model.getEvent() != null && model.getEvent().getTapId()!=null ) {
            favoriteViewModel.updateEvent(model.getEvent().getTapId());
        } else
            Timber.e("event or tab id is null");
        // Each builder call returns the setter, so it is reassigned after every optional step.
        SmartUrl.ParameterSetter setter = new ICCPUrl.Builder().event(model.getTapID())
                .iccp().demand().language().smartQue();

        // Consent parameters are added only when OneTrust enables the Google Tag Manager category.
        if (OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
            setter = setter.consentCategories().consentVendors();
        }

        // Each preference switches on copying the query parameters of one source URL, the original
        // URL or the deep link.
        if(AppPreference.shouldPassDiscoveryQueryParametersThrough(SharedToolkit.getApplicationContext())) {
            setter = setter.custom(getQueryParameters(model.getOriginalUrl()));
        }
        if(AppPreference.shouldPassEDPQueryParametersThrough(SharedToolkit.getApplicationContext())) {
            setter = setter.custom(getQueryParameters(model.getDeepLinkURL()));
        }
        // Discovery id and ad tracking are always added; origin and subchannel ids only when
        // non-empty.
        setter = setter.custom(URL_PARAMETER_DISCOVERY_ID, model.getDiscoveryID());
        if(model.getOriginID().isEmpty() == false) {
            setter = setter.custom(model.getOriginIDParamName(), model.getOriginID());
        }
        if(model.getSubChannelID().isEmpty() == false) {
            setter = setter.custom("subchannel_id", model.getSubChannelID());
        }

        setter = setter.custom(URL_PARAMETER_GOOGLE_TRACKING, model.getGoogleAdWordsTracking());
        final String url = setter.build();
        Timber.d("loadEventDetails() with url: " + url);

        // Clearing before loading keeps earlier pages out of the web view's back history.
        view.getWebView().clearHistory();
        view.getWebView().loadUrl(url);
        edpURL = url;
    }

    /**
     * Splits the query on '?' and '&', then each piece on '='; only pieces with exactly two
     * non-empty parts are kept, and a repeated key keeps its last value. Example:
     * "a=1&b=&c=2=3&d=4" gives {a=1, d=4}. A URL with no query makes getQuery return null, the
     * split throws, and the catch returns the empty map.
     */
    private Map<String, String> getQueryParameters(String url) {
        Map<String, String> customParams = new HashMap<>();
        if(TextUtils.isEmpty(url)) {
            return customParams;
        }
        try {
            final Uri uri = Uri.parse(url);
            String query = uri.getQuery();
            String parsed[] = query.split("[\\?&]");
            for(String s : parsed) {
                String token[] = s.split("=");
                if(token.length == 2 && !TextUtils.isEmpty(token[0]) && !TextUtils.isEmpty(token[1])) {
                    customParams.put(token[0], token[1]);
                }
            }
        } catch (Exception e) {
            //do nothing
        }
        return customParams;
    }

    private void getDiscoveryDetails(String eventID) {
        Timber.d("fetchEventDetails() with eventID: " + eventID);

        // A new handler is created per call, tied to the lifecycle owner; results come back to
        // onDiscoveryEventDetailsSuccess or onDiscoveryEventDetailsFailure.
        discoveryEventDetailsHandler = new DiscoveryEventDetailsHandler(lifecycleOwner, this);
        discoveryEventDetailsHandler.start(eventID);
    }

    private void refreshToken() {
        Timber.d("UFC: web -> App: onUpdateLogin");
        Context appContext = getActivity().getApplicationContext();
        String accessToken = "";
        TMAuthenticationManager sharedAuth = TMAuthenticationManager.getInstance();
        accessToken = sharedAuth.getAccessToken();

        // A blank token means refresh failed: when the toolkit exists and reports no connection
        // nothing is done; otherwise the member is signed out locally and in the auth manager, and
        // sign-in is started for a result.
        if(accessToken.isBlank()) {
            if(SharedToolkit.getInstance() != null && !SharedToolkit.isConnected()) {
                return;
            }

            Timber.d("UFC: App -> AuthenticationSDK:  onRefreshTokenFailed, showing login");
            MemberPreference.signOut(appContext);
            TMAuthenticationManager.getInstance().logout();
            Intent signIn = LoginUtil.getSignInIntent(appContext);
            // sign-in request
            getActivity().startActivityForResult(signIn, TmActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY);
        } else {
            Timber.d("UFC: App -> AuthenticationSDK:  onTokenRefreshed");
            Timber.d("UFC: App -> AuthenticationSDK:  accessToken updated");
            // A valid token is stored, then the identity cookies are refreshed through
            // onOAuthFetched.
            MemberPreference.setOAuthToken(appContext, accessToken);

            onOAuthFetched();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Each resume re-runs the calendar search, refreshing the in-calendar flag. Destroy stops
        // the page load, cancels favorites work, unregisters this observer and dismisses dialogs.
        switch (event) {
            case ON_RESUME:
                searcher.searchInCalendar(model.getEvent(), this);
                break;
            case ON_DESTROY:
                view.getWebView().stopLoading();
                favoriteViewModel.cancel();
                lifecycleOwner.getLifecycle().removeObserver(this);
                view.dismissAllDialogs();
        }
    }

    @Override
    public void onDvtCookieSet(String deviceVerificationToken) {
        // Unused implementation
    }

    @Override
    public void onDiscoveryEventDetailsSuccess(DiscoveryEvent discoveryEvent) {
        // The discovery event is stored first so displayEventDetails reads it.
        model.setDiscoveryEvent(discoveryEvent);
        displayEventDetails();
    }

    @Override
    public void onDiscoveryEventDetailsFailure() {
        // The error dialog's confirmation leads to onTapErrorConfirmed, which closes the screen.
        view.showTapErrorDialog(this);
    }

}
