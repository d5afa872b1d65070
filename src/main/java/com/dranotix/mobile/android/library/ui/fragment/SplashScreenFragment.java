/*
 * Runs the launch screen: it inflates an edge-to-edge layout and plays a Lottie animation while an
 * AppInitializer session runs, with this fragment as the session's listener for market,
 * permission, update and onboarding outcomes. Two flags settle the race between the animation and
 * initialization. hasFinishedAnimating is set when the animation ends, and
 * waitingForAnimationToFinish is set when openHome or onNewOnboardingRequired arrives first, so
 * whichever finishes second triggers navigation. Navigation leads to OnboardingActivity, whose
 * result returns through onActivityResult, or to BottomNavigationActivity, after which the host
 * activity is finished. Without a usable network, returning users go straight home and first-time
 * users get a retry dialog.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.model.MarketId;
import com.obrenor.app.ws.ConnectivityStatus;
import com.dranotix.android.shared.DisplayUtils;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.OAuthUpdateTimerTask;
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.databinding.SplashV2Binding;
import com.dranotix.mobile.android.library.dataservices.AppInitializer;
import com.dranotix.mobile.android.library.dataservices.InitializerListener;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity;
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingActivity;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Splash screen that plays the launch animation while the app initializes (including AWS settings),
 * then opens onboarding or the home screen.
 */
public class SplashScreenFragment extends Fragment implements InitializerListener, DialogInterface.OnClickListener {

    public static final String FRAGMENT_TAG = "SplashScreen";
    /**
     * One day. startLaunchAnimation plays the short animation when the last cold-launch animation
     * was less than this long ago.
     */
    private static final long DAY_IN_MILLISECONDS = 86400000;
    /**
     * Host compared against the launch intent's data URI. A match is routed the same way as the
     * event-list and favorites deep links.
     */
    private static final String GOOGLE_APP_HOMEPAGE_HOST = "homepage";
    /**
     * Request code passed to GoogleApiAvailability.getErrorDialog in onPlayServicesUpdateRequired.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Set to true by startLaunchAnimation when the short animation was chosen.
     */
    boolean isWarmLaunch = false;
    /**
     * While true, onStop does not end the initializer session or finish the activity.
     */
    private boolean startingLocationSettings = false;
    private MainActivity mainActivity;
    /**
     * Latest region flag from onLocationUnknown, reused when the offline-mode dialog is clicked.
     */
    private boolean isLocUnknownForOutsideAppRegion = false;
    /**
     * True once the Lottie animation has ended. It lets openHome and onNewOnboardingRequired
     * navigate at once instead of deferring.
     */
    private boolean hasFinishedAnimating;
    /**
     * Set when navigation was requested before the animation ended. onAnimationEnd then calls
     * proceedNextPage.
     */
    private boolean waitingForAnimationToFinish;
    private LottieAnimationView tmLottieSplashAnimation;
    /**
     * Built lazily by getOfflineModeDialog. onClick compares dialogs against it by reference.
     */
    private AlertDialog offlineDialog;
    private AppInitializer appInitializer;
    /**
     * The no-connectivity retry dialog. While it is showing, a second copy is not created and
     * onAnimationEnd does not navigate.
     */
    private Dialog dialog;
    /**
     * Obtained with the activity as owner, so the user location set here is shared with other
     * fragments of the same activity.
     */
    private FavoritesNavigationViewModel model;
    /**
     * Null until onCreateView. setProgressBarVisibility tolerates null.
     */
    private SplashV2Binding binding = null;
    /**
     * Set by onNewOnboardingRequired. It makes proceedNextPage start onboarding instead of opening
     * home.
     */
    private boolean isNewOnboardingNeeded;
    /**
     * Read only in onInitializationComplete, where the new-onboarding-completed preference is
     * stored while this is false.
     */
    private boolean javaScriptFailed = false;
    /**
     * Set when the user takes the retry dialog's skip action. Afterwards openHome navigates
     * without waiting for the animation, and the retry dialog is not shown again.
     */
    private boolean hasCancelledRetry = false;
    /**
     * Stays true unless the optional-update dialog's positive button is pressed. The dismiss
     * listener reports a decline to the initializer only while it is true.
     */
    private boolean declined = true;

    /**
     * Event type delivered over EventBus. onBackPressEvent finishes the host activity when one
     * arrives while this fragment is registered.
     */
    public static class EventOnBackPressFromOnBoardingScreen {
    }

    /**
     * Callback contract for reporting whether an onboarding session completed. This class declares
     * it but does not implement it.
     */
    public interface SplashScreenFragmentListener {
        void onBoardingSession(boolean isCompleted);
    }

    /**
     * Public no-argument constructor, which the platform needs to recreate the fragment.
     */
    public SplashScreenFragment() {
    }

    /**
     * Caches the host cast to MainActivity on first use. The cast throws if another activity hosts
     * the fragment. Before attach it returns null and tries again on the next call.
     */
    private MainActivity mainActivity() {
        if (mainActivity == null) {
            mainActivity = (MainActivity) getActivity();
        }
        return mainActivity;
    }

    /**
     * Creates one AppInitializer per fragment instance on first use, so every listener
     * registration and session message goes to the same object.
     */
    private AppInitializer initializer() {
        if (appInitializer == null) {
            appInitializer = new AppInitializer();
        }

        return appInitializer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        Timber.i("SplashScreenFragment onCreateView() Toolkit.getInstance() " + SharedToolkit.getInstance());
        // Marks in crash reports that the splash view was created.
        FirebaseCrashlytics.getInstance().setCustomKey("SplashScreenFragment-OnCreateView", true);

        model = new ViewModelProvider(this.getActivity()).get(FavoritesNavigationViewModel.class);

        // Inflated without a parent, so the root starts with no layout params and
        // adjustSplashForSystemUi creates new FrameLayout params for it.
        binding = SplashV2Binding.inflate(inflater);
        FrameLayout splashViewRoot = binding.splashViewRoot;
        adjustSplashForSystemUi(splashViewRoot);
        // set up the splash animation
        tmLottieSplashAnimation = binding.tmSplashAnimation;
        // Lottie leaves merge paths off by default. This enables them on the API levels that
        // support them, so shapes using them render.
        tmLottieSplashAnimation.enableMergePathsForKitKatAndAbove(true);

        // The CLEAR_NOTIFICATIONS extra is read only for fresh launches, not for launches from the
        // recents list. The value is only logged here.
        boolean clearNotifications = false;
        if (!ToolkitHelper.isLaunchedFromRecentHistory(this.getActivity().getIntent())) {
            clearNotifications = this.getActivity().getIntent().getBooleanExtra(
                    "CLEAR_NOTIFICATIONS", false);
        }
        Timber.i("initializeApp with clearNotifications " + clearNotifications);

        SharedToolkit.setConnectivityFeedback(ConnectivityStatus.UNKNOWN);
        // Starts initialization from onCreateView, before onViewCreated starts the animation, so
        // the two run concurrently.
        startConnectivityCheckandInitFlow();

        return splashViewRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


            // First-time users, whose new onboarding is not completed, get the status-bar color as
            // the background behind the animation.
            if (!AppPreference.isNewOnBoardingCompleted(getActivity().getApplicationContext())) {
                binding.getRoot().setBackgroundColor(getResources().getColor(R.color.tm_rebrand_status_bar_color));
            }
        startLaunchAnimation();
    }


    /**
     * Shared entry point for the first launch and the retry button. Initialization needs both a
     * connection and a decent speed. Otherwise handleNoInternet decides what happens.
     */
    public void startConnectivityCheckandInitFlow() {

        if (SharedToolkit.isConnected() && TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed()) {
            initializeApp();
        } else {
            handleNoInternet();
        }
    }

    /**
     * Goes home without a network for users who launched before and need no onboarding, or
     * whenever SharedToolkit.hasActiveConnection is true. Everyone else sees the retry dialog.
     */
    private void handleNoInternet() {
        if ((UserPreference.isPreviouslyLaunched(SharedToolkit.getApplicationContext()) && !AppInitializer.isOnBoardingNeeded()) || SharedToolkit.hasActiveConnection) {
            openHome();
        } else {
            showNoConnectivityNetworkDialogRetryConfirmation();
        }
    }


    /**
     * Extends the splash under the status and navigation bars with negative top and bottom margins
     * equal to their sizes. For example, a status bar of 24 and a navigation bar of 48 give
     * margins of -24 and -48.
     */
    private void adjustSplashForSystemUi(View screenView) {
        int navigationBarSize = DisplayUtils.getNavigationBarSize(this.getActivity());
        FrameLayout.LayoutParams layoutParams = null;
        ViewGroup.LayoutParams splashViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (screenView.getLayoutParams() != null) {
            // Existing params are cast to FrameLayout params, which assumes the view already sits
            // in a FrameLayout whenever it has params.
            layoutParams = (FrameLayout.LayoutParams) screenView.getLayoutParams();
        } else {
            layoutParams = new FrameLayout.LayoutParams(splashViewParams);
        }
        layoutParams.topMargin = -DisplayUtils.getStatusBarHeight(this.getActivity());
        layoutParams.bottomMargin = -navigationBarSize;
        screenView.setLayoutParams(layoutParams);
    }

    private void initializeApp() {
        // The listener must be set before fetchAppSettings or the session start, so their
        // callbacks reach this fragment.
        initializer().setListener(this);


        // App settings are fetched again on every launch only when this preference asks for it.
        if (AppPreference.loadAWSSettingsEveryLaunch(SharedToolkit.getApplicationContext())) {
            initializer().fetchAppSettings();
        }

        // Goes home directly only when both the connection check and the speed check fail. In
        // every other case the session starts.
        if (!SharedToolkit.isConnected() && !TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed()) {
            openHome();
        } else {
            // 0 starts the initializer session
            initializer().sendMsgRequest(this, 0);
        }
    }

    /**
     * Ends the session and detaches the listener first, so no further initializer callbacks reach
     * this fragment. It then navigates or defers to the end of the animation. It can run twice: an
     * early call sets the wait flag, and the call from proceedNextPage, with hasFinishedAnimating
     * true, navigates.
     */
    private void openHome() {
        Timber.i("STARTUP - Opening Home (hasFinishedAnimating: " + hasFinishedAnimating + ", waitingForAnimationToFinish: " + waitingForAnimationToFinish + ")");
        initializer().setListener(null);
        // 1 ends the initializer session
        initializer().sendMsgRequest(this, 1);

        // After the user has skipped the retry dialog, navigation does not wait for the animation.
        if (hasFinishedAnimating || hasCancelledRetry) {
            startBottomNavigationFLow();
        } else {
            waitingForAnimationToFinish = true;
        }

    }

    /**
     * A deep link needs intent data plus either the BROWSABLE category or no categories at all. A
     * VIEW intent with a URI and no categories counts. A launcher intent with only the LAUNCHER
     * category does not, even if it has data.
     */
    private boolean hasDeepLink() {
        if (getActivity() == null) {
            return false;
        }
        return ((getActivity().getIntent().hasCategory(Intent.CATEGORY_BROWSABLE) || getActivity().getIntent().getCategories() == null)
                && getActivity().getIntent().getData() != null);
    }

    /**
     * Applies the same test as hasDeepLink and also guards against a null intent. It returns an
     * empty string instead of null, so callers can call contains directly.
     */
    private String getDeepLinkString() {
        if (getActivity() == null || getActivity().getIntent() == null ||
                !(getActivity().getIntent().hasCategory(Intent.CATEGORY_BROWSABLE) || getActivity().getIntent().getCategories() == null)
                || getActivity().getIntent().getData() == null) {
            return "";
        }

        return getActivity().getIntent().getData().toString();
    }

    @Override
    public void onStart() {
        super.onStart();

        Timber.d("STARTUP - SplashScreenFragment.onStart()");

        // The tracker may be absent, so the lifecycle report is skipped when it is null.
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.activityStarted(this.mainActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Timber.d("STARTUP - SplashScreenFragment.onStop()");

        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.activityStopped(this.mainActivity());
        }

        // Every stop without the stay-signed-in preference signs the member out locally and logs
        // out of the authentication manager.
        if (!UserPreference.isStaySignedIn(SharedToolkit.getApplicationContext())) {
            MemberPreference.signOut(SharedToolkit.getApplicationContext());
            TMAuthenticationManager.getInstance().logout();
        }

        boolean isNotAvailableNetwork;

        // By Java precedence, the network counts as unavailable when the speed check fails, or
        // when the toolkit exists and reports no connection.
        isNotAvailableNetwork =
                SharedToolkit.getInstance() != null && !SharedToolkit.isConnected() ||
                        !TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed();

        // Leaving the screen mid-initialization, outside onboarding and location settings and with
        // a network, ends the session, detaches the listener and finishes the activity.
        if (!AppInitializer.isInitializationComplete() && !AppInitializer.isOnBoarding()
                && !startingLocationSettings && !isNotAvailableNetwork) {
            initializer().sendMsgRequest(this, 1);
            initializer().setListener(null);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard is needed because onResume runs on every return to the foreground.
        // Unregistering waits until onDestroy, so events also arrive while the fragment is paused
        // or stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the retry dialog along with the view so it is not left showing after the view
        // is gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Hides the progress bar only while the activity is not finishing.
        // setProgressBarVisibility also ignores a missing binding.
        if (!mainActivity().isFinishing()) {
            setProgressBarVisibility(View.GONE);
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("STARTUP - SplashScreenFragment.onActivityResult(" + requestCode + ", " + resultCode + ", data)");
        super.onActivityResult(requestCode, resultCode, data);

        // Shows the progress bar while the result is handled.
        setProgressBarVisibility(View.VISIBLE);

        // Without a usable network, this goes home immediately. The request-code handling below
        // still runs afterwards, so an onboarding result can also reach onInitializationComplete,
        // which calls openHome again.
        if (!SharedToolkit.isConnected() || !TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed()) {
            openHome();
        }
        // 11024 matches the code startNewOnBoarding uses. RESULT_OK with OB_CLOSED true finishes
        // every activity in the task. Any other result continues as if initialization had
        // completed.
        if (requestCode == 11024) { // result of the onboarding screen
            if (resultCode == Activity.RESULT_OK &&
                    data.getBooleanExtra("OB_CLOSED", false)) {

                requireActivity().finishAffinity();
            } else {
                onInitializationComplete();
            }
        }
    }

    @Override
    public void onInitializationComplete() {

        // Returns early when detached or finishing, because the rest needs the activity's context.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        InboxUtils.sendInboxNotificationForFavorites();


        // Marks the new onboarding complete unless javaScriptFailed is set.
        if (!javaScriptFailed) {
            AppPreference.setNewOnBoardingCompleted(SharedToolkit.getApplicationContext(), true);
        }


        Context applicationContext = getActivity().getApplicationContext() == null ? SharedToolkit.getApplicationContext() : getActivity().getApplicationContext();
        // The international onboarding is marked complete unless STEP_ONBOARDING was recorded as
        // skipped, which the retry dialog's skip action does.
        if (!AppPreference.getSkippedStep(applicationContext, "STEP_ONBOARDING")) {
            AppPreference.setNewInternationalOnBoardingCompleted(SharedToolkit.getApplicationContext(), true);
        }

        // Ends the session only while it is still open and not in onboarding, as onStop does.
        // openHome below sends the end message again.
        if ((!AppInitializer.isInitializationComplete() && !AppInitializer.isOnBoarding())) {
            initializer().sendMsgRequest(this, 1);
            initializer().setListener(null);
        }

        // Falls back to ToolkitHelper's id when preferences hold none, and uses it as the
        // crash-report user id.
        String installationID = UserPreference.getInstallationId(getActivity().getApplicationContext());
        if (TmUtil.isEmpty(installationID)) {
            installationID = ToolkitHelper.getInstallationId(getActivity().getApplicationContext());
        }

        FirebaseCrashlytics.getInstance().setUserId(installationID);

        // The OAuth timer is started only for a user logged into the host, with tap OAuth not
        // disabled and authentication login not enabled.
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost() && !AppPreference.isTapOauthDisabled(SharedToolkit.getApplicationContext())) {
            Timber.i("Starting timer because app was previously in background");
            if(!AppPreference.isAuthenticationLoginEnabled(SharedToolkit.getApplicationContext())) {
                Log.d("XXX-SplashScreenFragment", "onInitializationComplete called");
                OAuthUpdateTimerTask.getInstance().onOAuthFetched("SplashScreenFragment");
            }
        }

        // Records a page view for this fragment class before going home.
        SharedToolkit.getTracker().pageViewed(this.getClass(), new TrackerParams());
        openHome();
    }

    /**
     * Built once per fragment with this fragment as its click listener, so onClick can recognize
     * it by reference.
     */
    private AlertDialog getOfflineModeDialog() {

        if (offlineDialog == null) {
            offlineDialog = AlertDialogBox.offlineModeDialog(mainActivity(), this);
        }

        return offlineDialog;
    }

    /**
     * No connectivity retry dialog
     */
    private void showNoConnectivityNetworkDialogRetryConfirmation() {
        // At most one copy shows at a time, and none after the user has skipped.
        if ((dialog == null || !dialog.isShowing()) && !hasCancelledRetry) {
            if (getActivity() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.rebrand_DialogTheme);
                builder.setTitle(getString(R.string.tm_dialog_box_title_sorry));
                builder.setMessage(getString(R.string.tm_no_connectivity_dialog_text));

                builder.setPositiveButton(getString(R.string.tm_dialog_box_download_market_retry_try_again),
                        (dialogValue, which) -> {
                            dialogValue.dismiss();
                            startConnectivityCheckandInitFlow();
                        });
                builder.setNegativeButton(getString(R.string.tm_cancel),
                        (dialogValue, which) -> SplashScreenFragment.this.onInitializationComplete()
                );

                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The first listener records STEP_ONBOARDING as skipped, sets
                    // hasCancelledRetry so openHome stops waiting for the animation, and completes
                    // initialization. The second dismisses the dialog and reruns the connectivity
                    // check, which can show this dialog again.
                    dialog = AlertDialogBox.retryLogin(getContext(),
                            (dialog, which) -> {
                                Context applicationContext = getActivity().getApplicationContext() == null ? SharedToolkit.getApplicationContext() : getActivity().getApplicationContext();
                                AppPreference.setSkippedStep(applicationContext, "STEP_ONBOARDING", true);
                                hasCancelledRetry = true;
                                SplashScreenFragment.this.onInitializationComplete();
                            },
                            (dialog, which) -> {
                                SplashScreenFragment.this.dialog.dismiss();
                                startConnectivityCheckandInitFlow();
                            }
                    );
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clicks from the offline-mode dialog resume location handling with the last stored region
        // flag. Any other dialog is only dismissed.
        if (dialog == this.getOfflineModeDialog()) {
            dialog.dismiss();
            processLocationUnknown(isLocUnknownForOutsideAppRegion);
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onLocationUnknown(boolean isOutSideAppRegion) {

        // Stores the flag for the offline-mode dialog's click handler, then handles the unknown
        // location.
        isLocUnknownForOutsideAppRegion = isOutSideAppRegion;
        if (!SharedToolkit.isConnected() && getActivity() != null && !getActivity().isFinishing()) {
            processLocationUnknown(isLocUnknownForOutsideAppRegion);
        } else {
            processLocationUnknown(isOutSideAppRegion);
        }
    }

    @Override
    public void onLocationUnknownExhausted() {
        // Once location attempts are exhausted, the user is offered the retry dialog.
        this.showNoConnectivityNetworkDialogRetryConfirmation();
    }

    /**
     * A stored market id other than -1 is kept as it is and reported to the initializer.
     * Otherwise, while the activity is alive, the default market is applied.
     */
    private void processLocationUnknown(boolean isOutSideAppRegion) {
        if (MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()) != -1) {
            initializer().marketIdentified();
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (hasDeepLink() || AppInitializer.isOnBoarding() || AppInitializer.isOnBoardingNeeded()) {
                    if ((hasDeepLink() && getDeepLinkString().contains(
                            "DRAWER_MAIN_EVENTLIST"))
                            || (getDeepLinkString().contains("DRAWER_MAIN_FAVORITELIST"))
                            || (getActivity().getIntent().getData() != null
                            && getActivity().getIntent().getData().getHost() != null
                            && getActivity().getIntent().getData().getHost()
                            .equals(GOOGLE_APP_HOMEPAGE_HOST))
                    ) {
                        processDefaultLocation();
                    } else {
                        // For deep links other than the event list, favorites list or homepage
                        // host, onboarding is switched off before the default location is applied.
                        initializer().setIsOnBoarding(false);
                        if (hasDeepLink()) {
                            processDefaultLocation();
                        } else {
                            processDefaultLocation();
                        }
                    }
                } else {
                    processDefaultLocation();
                }

            }
        }
    }

    /**
     * Stores the default market's id and name, publishes the default market name to the shared
     * view model, and tells the initializer a market is known. Integer.parseInt throws if the
     * default market id is not numeric.
     */
    private void processDefaultLocation() {
        Context applicationContext = getActivity().getApplicationContext();
        LocationMarketModel model = LocationManagerUtil.INSTANCE.getDefaultLocationMarketModel();
        MarketLocationManager.INSTANCE.setCurrentMarketId(applicationContext, Integer.parseInt(model.getMarketId()));
        MarketLocationManager.INSTANCE.setCurrentLocationName(applicationContext, model.getMarketName());
        this.model.setUserLocation(UserPreference.getDefaultMarketName(applicationContext));
        initializer().marketIdentified();
    }

    @Override
    public void onAppUpdateRequired() {

        // Positive opens the store. Neutral dismisses and reports the decline to the initializer.
        // Negative only dismisses. Whatever closes the dialog, the dismiss listener set below then
        // finishes the activity.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    ToolkitHelper.openAndroidMarket(mainActivity());
                    dialog.dismiss();
                    break;
                case Dialog.BUTTON_NEUTRAL:
                    dialog.dismiss();
                    initializer().appUpdateOptionalDeclined();
                    break;
                case Dialog.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };

        AlertDialog dialog = AlertDialogBox.createAppUpdateDialog(mainActivity(), onClickListener);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialog1 -> getActivity().finish());
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onAppUpdateOptional() {
        // Positive clears declined, opens the store and finishes the activity. Every other button
        // only dismisses and leaves declined true, so the dismiss listener lets initialization
        // continue.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    declined = false;
                    dialog.dismiss();
                    ToolkitHelper.openAndroidMarket(mainActivity());
                    getActivity().finish();
                    break;
                case Dialog.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
                default:
                    dialog.dismiss();
            }
        };

        AlertDialog dialog = AlertDialogBox.createAppUpdateOptionalDialog(mainActivity(),
                onClickListener);
        dialog.setOnDismissListener(dialog1 -> {
            if (declined) {
                initializer().appUpdateOptionalDeclined();
            }
        });
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onMarketChanged(final MarketId marketId) {
        // Stores the new market id and name. Integer.parseInt throws if the id is not numeric.
        MarketLocationManager.INSTANCE.setCurrentMarketId(SharedToolkit.getApplicationContext(), Integer.parseInt(marketId.getId()));
        MarketLocationManager.INSTANCE.setCurrentLocationName(SharedToolkit.getApplicationContext(), marketId.getMarketName());
        // Builds a launch location model from the market name and id only, with empty strings, 0.0
        // coordinates and 0 for the other fields.
        LocationMarketModel model = new LocationMarketModel(marketId.getMarketName(),
                marketId.getMarketName(), "", marketId.getId(), marketId.getMarketName(), "", "", "",
                "0.0", "0.0", "", "", 0);
        MarketLocationManager.INSTANCE.setAppLaunchLocationMarketModel(model);
        // Publishes the market name to the activity-scoped view model, then lets the initializer
        // continue.
        SplashScreenFragment.this.model.setUserLocation(marketId.getMarketName());
        initializer().marketIdentified();
    }

    @Override
    public void onPlayServicesUpdateRequired(int availabilityCode) {

        if (getActivity() != null && !getActivity().isFinishing()) {
            // The Play services error dialog ends the launch, because dismissing it finishes the
            // activity.
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(
                    getActivity(), availabilityCode, PLAY_SERVICES_RESOLUTION_REQUEST);
            errorDialog.setOnDismissListener(dialogInterface -> {
                dialogInterface.dismiss();
                getActivity().finish();
            });
            if (getActivity() != null && !getActivity().isFinishing()) {
                errorDialog.show();
            }
        }
    }

    @Override
    public void onDoesNotSupportPlayServices() {

        // Dismissing the not-supported dialog hands control back to the initializer through
        // onPlayServicesDismiss.
        DialogInterface.OnClickListener listener = (dialogInterface, i) -> {
            dialogInterface.dismiss();
            initializer().onPlayServicesDismiss();
        };

        if (getActivity() != null && !getActivity().isFinishing()) {
            AlertDialogBox.googlePlayServicesNotSupportedDialog(mainActivity(), listener);
        }
    }

    @Override
    public void onNeedsLocationPermission() {
        // Deep links to the event list, favorites list or homepage host skip the permission prompt
        // when neither location permission is held, and use the default market. Other deep links
        // complete initialization without asking. Only launches without a deep link request coarse
        // location, answered in onRequestPermissionsResult.
        if (hasDeepLink() && (getDeepLinkString().contains(
                "DRAWER_MAIN_EVENTLIST") || getDeepLinkString().contains(
                "DRAWER_MAIN_FAVORITELIST")
                || GOOGLE_APP_HOMEPAGE_HOST.equals(getActivity().getIntent().getData().getHost()))
                && !PermissionUtil.hasCoarseLocationPermission()
                && !PermissionUtil.hasFineLocationPermission()
        ) {
            processLocationUnknown(false);
        } else {
            if (hasDeepLink()) {
                onInitializationComplete();
            } else {
                PermissionUtil.requestCoarseLocationPermission(this);
            }
        }
    }

    @Override
    public void onInitializationFailed() {
        // A failed initialization falls back to the unknown-location path, which ends in the
        // stored or default market.
        processLocationUnknown(false);
    }

    @Override
    public void onNewOnboardingRequired() {
        Timber.i("XXX-STARTUP - onNewOnboardingRequired invoked");
        // Onboarding starts now if the animation has finished. Otherwise onAnimationEnd calls
        // proceedNextPage, which sees isNewOnboardingNeeded.
        isNewOnboardingNeeded = true;
        if (hasFinishedAnimating) {
            startNewOnBoarding();
        } else {
            waitingForAnimationToFinish = true;
        }
    }


    private void startNewOnBoarding() {
        Activity activity = getActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Native onboarding runs only when it is enabled and not yet seen, and its result arrives
        // in onActivityResult under code 11024. Otherwise the user goes home.
        if (AppPreference.isNativeOnboardingEnabled(requireContext()) && !UserPreference.getAlreadySeenNativeOnboarding(requireContext())) {
            Intent onboardingIntent = new Intent(this.mainActivity(), OnboardingActivity.class);
            startActivityForResult(onboardingIntent, 11024);
        } else {
            Timber.i("XXX-STARTUP - Opening home");
            openHome();
        }
    }

    /**
     * Does nothing once the activity is gone or finishing, so a second call after activity.finish
     * below does not start the screen again.
     */
    private void startBottomNavigationFLow() {
        Activity activity = getActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }


        Intent intent = new Intent(this.mainActivity(), BottomNavigationActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity,
                com.dranotix.mobile.android.library.R.anim.fade_in,
                com.dranotix.mobile.android.library.R.anim.fade_out);
        // The host is finished so Back does not return to the splash. A tapped push's screen goes
        // over the tabs.
        startActivity(intent, options.toBundle());
        mainActivity().showPushMessage();
        activity.finish();
    }

    @Override
    public boolean checkHasDeepLink() {
        return hasDeepLink();
    }

    /**
     * Handles the result of the location permission request (request code 1).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the coarse-location request is handled. An empty result array, as when the request
        // is interrupted, counts as denied.
        if (requestCode == PermissionUtil.TM_PERMISSION_REQUEST_LOCATION_COARSE) {

            if (grantResults.length > 0 && grantResults[0] ==  android.content.pm.PackageManager.PERMISSION_GRANTED) {
                initializer().onPermissionLocationGranted();
            } else {
                initializer().onPermisionLocationDenied();
            }
        }
    }

    @Override
    public void onDateTimeDiscrepancy() {
    }

    /**
     * Within a day of the last full animation, the short animation replaces the one set in the
     * layout and the stored time is kept. Otherwise the layout's animation plays and now becomes
     * the last cold-launch time. For example, a cold launch 10 hours ago gives 36,000,000 ms,
     * which is less than 86,400,000, so the short animation plays.
     */
    private void startLaunchAnimation() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - AppPreference.getLastColdLaunchAnimationTime(SharedToolkit.getApplicationContext()) < DAY_IN_MILLISECONDS) {
            tmLottieSplashAnimation.setAnimation(com.dranotix.mobile.android.library.R.raw.launch_animation_short);
            isWarmLaunch = true;
        } else {
            AppPreference.setLastColdLaunchAnimationTime(SharedToolkit.getApplicationContext(), currentTime);
        }

        tmLottieSplashAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Set before the checks below, so any openHome call after this point navigates at
                // once.
                hasFinishedAnimating = true;

                setProgressBarVisibility(View.VISIBLE);

                // Acts only while the fragment is at least STARTED. The dialog check keeps
                // navigation from starting while the retry dialog is showing.
                if (SplashScreenFragment.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    // Without a usable network, the no-internet decision runs again. With one,
                    // navigation continues only if a request was waiting.
                    if (!(SharedToolkit.isConnected() && TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed())) {
                        handleNoInternet();
                    } else if (waitingForAnimationToFinish && (dialog == null || !dialog.isShowing())) {
                        proceedNextPage();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        tmLottieSplashAnimation.playAnimation();
    }

    /**
     * Skips silently when the binding is null, for example before onCreateView.
     */
    private void setProgressBarVisibility(Integer visibility) {
        SplashV2Binding binding = this.binding;
        if (binding != null) {
            binding.pbSplashScreen.setVisibility(visibility);
        }
    }

    /**
     * A slow network is treated as completion and goes through onInitializationComplete. Otherwise
     * required onboarding comes before deep links. A launch without a deep link while new
     * onboarding is enabled also marks that onboarding complete before going home.
     */
    private void proceedNextPage() {
        if (!TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed()) {
            onInitializationComplete();
        } else {
            setProgressBarVisibility(View.GONE);
            Timber.d("XXX-STARTUP - proceedNextPage()");
            if (isNewOnboardingNeeded) {
                startNewOnBoarding();
            } else if (hasDeepLink() || !AppInitializer.isNewOnBoardingEnabled()) {
                Timber.i("XXX-STARTUP - Opening home");
                openHome();
            } else {
                AppPreference.setNewOnBoardingCompleted(SharedToolkit.getApplicationContext(), true);
                Timber.i("XXX-STARTUP - Opening home");
                openHome();
            }
        }
    }

    @Subscribe
    public void onBackPressEvent(EventOnBackPressFromOnBoardingScreen event) {
        getActivity().finish();
    }
}
