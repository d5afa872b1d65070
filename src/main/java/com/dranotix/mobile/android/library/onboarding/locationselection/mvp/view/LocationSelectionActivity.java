/*
 * Runs the location onboarding screen: an intro animation of logo and title over a rotating
 * background, a search box that expands on tap and forwards each edit to the presenter, and the
 * permission, settings and location-resolution prompts that the presenter asks for. Mosby's
 * MvpActivity builds the presenter through createPresenter, and the presenter drives this view
 * through the LocationSelectionView callbacks. The text watcher, the animation listeners and
 * dispatchClick all share the binding and the searchCollapsed flag. onCreate must inflate the
 * binding before any setup step runs. onResume registers the connectivity receiver and onPause
 * unregisters it. The screen finishes when the presenter reports completion through
 * onOnboardingComplete.
 */
package com.dranotix.mobile.android.library.onboarding.locationselection.mvp.view;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Fade;
import android.transition.Visibility;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;

import com.crashlytics.android.Crashlytics;
import com.goka.kenburnsview.KenBurnsView;
import com.google.android.gms.common.api.Status;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.dranotix.android.shared.DisplayUtils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.system.ConnectivityListener;
import com.dranotix.mobile.android.library.activity.ArtistUpcomingEventsActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment;
import com.dranotix.mobile.android.library.util.LinearLayoutManager;

import java.util.Arrays;
import java.util.List;

import com.dranotix.android.shared.system.ConnectivityReceiver;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.databinding.LocationOnboardingBinding;
import com.dranotix.mobile.android.library.onboarding.locationselection.mvp.presenter.LocationSelectionPresenter;
import com.dranotix.mobile.android.library.onboarding.locationselection.mvp.presenter.LocationSelectionPresenterImpl;
import com.dranotix.mobile.android.library.tracking.Analytics;
import com.dranotix.mobile.android.library.ui.common.BindingInflater;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.util.SnackbarFactory;
import com.obrenor.app.ws.ConnectivityStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the Mosby view and the host activity; the inherited presenter field is filled from
 * createPresenter before the view callbacks are used.
 */
public class LocationSelectionActivity extends MvpActivity<LocationSelectionView, LocationSelectionPresenter> implements LocationSelectionView {
    /**
     * Three background drawables; setupBackground sizes BackgroundPagerAdapter from the length of
     * this array, so adding an id adds a pager page too.
     */
    private static final Integer[] backgroundImageIds = new Integer[]{ResourceIds.Backgrounds.BACKGROUND_1, ResourceIds.Backgrounds.BACKGROUND_2, ResourceIds.Backgrounds.BACKGROUND_3};
    private LocationOnboardingBinding binding;
    /**
     * Starts true; expandSearch only acts while it is true and resetSearch sets it back, so
     * repeated taps on the search box do not rerun animateOut.
     */
    private boolean searchCollapsed = true;
    @NonNull
    private LocationStateController stateController = new LocationStateController();
    @NonNull
    private final TextWatcher searchTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(String s) {
            boolean isEmpty = TextUtils.isEmpty(s);
            String query = s.trim();
            presenter.onQueryChanged(query);

            setControlsVisibility(isEmpty ? View.VISIBLE : View.GONE);
            binding.clearButton.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
            binding.searchHint.setText(isEmpty ? getString(ResourceIds.Strings.SEARCH_HINT) : "");
        }
    };
    @NonNull
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(final TextView textView, int actionId, KeyEvent keyEvent) {
            // Only IME_ACTION_GO is consumed, and it returns true even for a blank query so the
            // key does nothing more; other actions return false and keep their default handling.
            switch (actionId) {
                case EditorInfo.IME_ACTION_GO:
                    final String query = binding.searchInput.getText().toString().trim();

                    if (!StringUtils.isBlank(query)) {
                        presenter.onQuerySubmitted(query);
                    }
                    return true;
            }
            return false;
        }
    };
    @NonNull
    private final View.OnClickListener clickListener = this::dispatchClick;

    @NonNull
    private final Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            binding.bottomPanel
                    .animate()
                    .yBy(-getResources().getDimension(ResourceIds.Dimens.SEARCH_SHIFT))
                    .alpha(0)
                    .setDuration(200);

            // Absolute target: the enable button lands just below the status bar, offset by
            // SIDE_OFFSET.
            binding.enableButton
                    .animate()
                    .y(DisplayUtils.getStatusBarHeight(LocationSelectionActivity.this)+getResources().getDimension(ResourceIds.Dimens.SIDE_OFFSET))
                    .alpha(1)
                    .setDuration(200);

            binding.searchHint
                    .animate()
                    .x(binding.searchContainer.getX() + getResources().getDimension(ResourceIds.Dimens.SIDE_OFFSET))
                    .setDuration(150);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // bindListeners made the input non-focusable so taps could not raise the keyboard
            // early; both flags must be restored before requestFocus can take focus.
            binding.searchInput.setFocusable(true);
            binding.searchInput.setFocusableInTouchMode(true);
            binding.searchInput.requestFocus();

            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(binding.searchInput, 0);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    @NonNull
    private KenBurnsView backgroundView;
    private ConnectivityReceiver connectivityReceiver;

    private LocationResultsAdapter resultsAdapter;
    @NonNull
    private final ViewTreeObserver.OnGlobalLayoutListener titleLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            final int screenHeight = DisplayUtils.getRealScreenSize(LocationSelectionActivity.this).y;
            binding.backgroundHolder.setVisibility(View.VISIBLE);

            // Integer division; with screenHeight 2000 and title height 100, the title starts at
            // 1000 - 50 - 50 = 900 before sliding up.
            binding.titleView.setY(screenHeight / 2 - binding.titleView.getHeight() / 2 - binding.titleView.getHeight() / 2);
            binding.titleView
                    .animate()
                    .y(screenHeight / 2 - binding.logo.getHeight() / 2 - binding.titleView.getHeight() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()))
                    .alpha(1)
                    .setStartDelay(300)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(900)
                    .withLayer();
            // The logo starts 30 px below centre and rises to true centre; with logo height 200
            // and screenHeight 2000 it ends at y = 900.
            binding.logo.setY(screenHeight / 2 + 30);

            // Removing itself from the logo's observer, where bindListeners registered it, keeps
            // later layout passes from restarting the intro.
            binding.logo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            binding.logo
                    .animate()
                    .y(screenHeight / 2 - binding.logo.getHeight() / 2)
                    .alpha(1)
                    .withLayer()
                    .setInterpolator(new LinearInterpolator())
                    .setStartDelay(300)
                    .setDuration(800);

        }
    };

    @NonNull
    private final ViewTreeObserver.OnGlobalLayoutListener searchLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Both widths are only known after layout, which is why this runs from a layout
            // listener.
            binding.searchHint.setX((binding.searchContainer.getWidth() / 2) - (binding.searchHint.getWidth() / 2));

            binding.searchHint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    @NonNull
    private final ConnectivityListener connectivityListener = this::onConnectionStateChanged;

    @NonNull
    @Override
    public LocationSelectionPresenter createPresenter() {
        return buildPresenter();
    }

    @NonNull
    public LocationSelectionPresenter buildPresenter() {
        return new LocationSelectionPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The setup order matters: the binding must exist before setupBackground, setupResultsList
        // and bindListeners, since each dereferences it. The receiver is created here but only
        // registered in onResume.
        super.onCreate(savedInstanceState);

        // Marks onboarding as incomplete for crash reports; onOnboardingComplete flips it to true.
        Crashlytics.setBool("LocationOnboardingCompleted", false);
        Analytics.trackEvent("Onboarding", "Start", "Legacy", 0, 1);

        // The fade enter transition and no-limits layout are applied only on Lollipop and later,
        // which also covers the KitKat target of buildEnterTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setAllowEnterTransitionOverlap(true);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setEnterTransition(buildEnterTransition());
        }

        if (binding == null) {
            binding = BindingInflater.inflate(this, ResourceIds.Layouts.LAYOUT_LOCATION);
        }

        // The receiver reports state changes to onConnectionStateChanged through
        // connectivityListener.
        connectivityReceiver = new ConnectivityReceiver(connectivityListener);

        setupBackground();

        setupResultsList();

        bindListeners();

        binding.enableButton.setOnClickListener(clickListener);
        binding.skipButton.setOnClickListener(clickListener);
    }

    private boolean isBackgroundDisabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and unregistered in onPause, so connectivity callbacks arrive only while
        // the screen is in the foreground.
        connectivityReceiver.register(this);
        backgroundView.ॱ();
        stateController.resume();
        // If any of the three static deferred-deep-link flags is set, all of them are cleared and
        // this screen closes itself on resume.
        if(MainActivity.isBranchDeferredDeepLinking || ArtistUpcomingEventsActivity.isBranchDeferredDeepLinking || VenueDetailActivity.isBranchDeferredDeepLinking){
            MainActivity.isBranchDeferredDeepLinking = false;
            ArtistUpcomingEventsActivity.isBranchDeferredDeepLinking = false;
            VenueDetailActivity.isBranchDeferredDeepLinking = false;
            this.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        connectivityReceiver.unregister(this);
        backgroundView.ˎ();
    }

    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed, so subscribers hear of the back press before the
        // activity starts finishing.
        EventBus.getDefault().post(new SplashScreenFragment.EventOnBackPressFromOnBoardingScreen());
        super.onBackPressed();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private Visibility buildEnterTransition() {
        Fade transition = new Fade();
        transition.setDuration(500);
        transition.setInterpolator(new DecelerateInterpolator());
        return transition;
    }

    private void bindListeners() {
        // Removed by the listener itself after its first call.
        binding.logo.getViewTreeObserver().addOnGlobalLayoutListener(titleLayoutListener);
        binding.searchContainer.setOnClickListener(clickListener);
        binding.searchInput.addTextChangedListener(searchTextWatcher);
        binding.searchInput.setOnEditorActionListener(editorActionListener);
        // Kept unfocusable until expandSearch runs animateOut, whose end listener restores
        // focusability.
        binding.searchInput.setFocusable(false);

        binding.clearButton.setOnClickListener(clickListener);
        // Hidden until the text watcher sees non-empty text.
        binding.clearButton.setVisibility(View.GONE);

        binding.searchHint.setOnClickListener(clickListener);
        binding.searchHint.getViewTreeObserver().addOnGlobalLayoutListener(searchLayoutListener);
    }

    private void setupResultsList() {
        binding.resultsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        resultsAdapter = new LocationResultsAdapter();
        binding.resultsList.setAdapter(resultsAdapter);
    }

    private void setupBackground() {
        backgroundView = binding.backgroundHolder;

        // isBackgroundDisabled returns false here, so the else branch always runs.
        if (isBackgroundDisabled()) {
            backgroundView.setVisibility(View.GONE);
        } else {

            backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each image shows for 15500 ms, with 3000 ms cross-fades.
            backgroundView.setSwapMs(15500);
            backgroundView.setFadeInOutMs(3000);
            List<Integer> images = Arrays.asList(backgroundImageIds);
            backgroundView.ˊ(images);

            final BackgroundPagerAdapter adapter = new BackgroundPagerAdapter(this, images.size());
            binding.pagerContainer.addView(adapter);
            backgroundView.setPager(adapter);
        }
    }

    @Override
    public void showPermissionRationale(final int requestCode, final String permission) {
        // The snackbar action hands requestCode and permission back to dispatchAction, which turns
        // them into a presenter call.
        SnackbarFactory.makeAndShowWithDefaultStyling(binding.root(), getConnectionMessageId(), getString(ResourceIds.Strings.OK), view -> dispatchAction(requestCode, permission, view));
    }

    /**
     * Routes by action id: 1 submits the value as a query, 0 and 3 send it as a query change, and
     * any other id does nothing.
     */
    private void dispatchAction(final int actionId, final String actionValue, final View view) {
        switch (actionId) {
            case 1:
                presenter.onQuerySubmitted(actionValue);
                break;
            case 3:
            case 0:
                presenter.onQueryChanged(actionValue);
                break;
        }
    }

    @Override
    public void showProgress() {
        stateController.showLoading();
    }

    @Override
    public void hideProgress() {
        stateController.hideLoading();
    }

    @Override
    public void showConnectionError() {
        Toast.makeText(this, ResourceIds.Strings.CONNECTION_ERROR, Toast.LENGTH_SHORT).show();
    }

    @StringRes
    private int getConnectionMessageId() {
        // Chooses the message from connectivity at the moment the snackbar is built.
        return SharedToolkit.isConnected() ? ResourceIds.Strings.CONNECTED : ResourceIds.Strings.CONNECTION_ERROR;
    }

    @Override
    public void requestPermissions(@NonNull final PermissionsRequest permissionRequest) {
        // The answer arrives in onRequestPermissionsResult with the same request code.
        ActivityCompat.requestPermissions(this, permissionRequest.permissions, permissionRequest.requestCode);
    }

    private void setControlsVisibility(int visibility) {
        binding.skipButton.setVisibility(visibility);
        binding.helpLabel.setVisibility(visibility);
    }

    /**
     * Moves the logo to the status bar height plus TOP_MARGIN and slides the title up by
     * TITLE_SHIFT while fading it; the rest of the collapse-to-search layout starts from
     * animationListener.
     */
    private void animateOut() {

            binding.logo
                    .animate()
                    .y(DisplayUtils.getStatusBarHeight(this)+(getResources().getDimension(ResourceIds.Dimens.TOP_MARGIN)))
                    .setDuration(300)
                    .setListener(animationListener);

            binding.titleView
                    .animate()
                    .yBy(-getResources().getDimension(ResourceIds.Dimens.TITLE_SHIFT))
                    .setDuration(200)
                    .alpha(0);

    }

    /**
     * Reverses animateOut with the same dimension shifts. setListener(null) detaches
     * animationListener, so the returning logo does not refocus the input or reopen the keyboard.
     */
    private void animateIn() {
        final int screenHeight = DisplayUtils.getRealScreenSize(LocationSelectionActivity.this).y;
            binding.logo
                    .animate()
                    .y(screenHeight/2-binding.logo.getHeight()/2)
                    .setDuration(250)
                    .setListener(null);

            binding.titleView
                    .animate()
                    .yBy(getResources().getDimension(ResourceIds.Dimens.TITLE_SHIFT))
                    .setDuration(350)
                    .alpha(1);

            binding.bottomPanel
                    .animate()
                    .yBy(getResources().getDimension(ResourceIds.Dimens.SEARCH_SHIFT))
                    .alpha(1)
                    .setDuration(200);

            binding.enableButton
                    .animate()
                    .yBy(getResources().getDimension(ResourceIds.Dimens.SEARCH_SHIFT))
                    .alpha(0)
                    .setDuration(150);

            binding.searchHint
                    .animate()
                    .x((binding.searchContainer.getWidth() / 2) - (binding.searchHint.getWidth() / 2))
                    .setDuration(150);

    }

    @Override
    public void showResults(List<String> locations) {
        // child 0 holds the results list
        if (binding.viewFlipper.getDisplayedChild() != 0) {
            binding.viewFlipper.showNext();
        }
        resultsAdapter.setResults(locations);
    }

    private void onSearchStart() {
        // Becomes clickable again only in expandSearch.
        binding.enableButton.setClickable(false);

        // clear input
        if (!TextUtils.isEmpty(binding.searchInput.getText())) {
            // performClick goes through dispatchClick to clearSearch, so the presenter and the
            // results are reset as well.
            binding.clearButton.performClick();
        }

        // collapse search after a short delay
        binding.root().postDelayed(this::resetSearch, 200);

    }

    private void resetSearch() {
        searchCollapsed = true;
        animateIn();
        binding.searchInput.setFocusable(false);
        binding.searchInput.clearFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0); // hide keyboard
    }

    private void clearSearch() {
        presenter.onClearSearch();
        // Switches the flipper to the list. Clearing the text afterwards fires the watcher, which
        // sends "" to the presenter and shows skip and help again.
        showResults(null);
        binding.searchInput.getText().clear();
    }

    private void expandSearch() {
        if (searchCollapsed) {
            // The state controller, the enable button and the flag change only on the first tap
            // while collapsed.
            stateController.expandSearchState();
            binding.enableButton.setClickable(true);
            searchCollapsed = false;
            animateOut();
        }
    }

    @Override
    public void focusSearch() {
        // Posted to the root's queue so it runs after the current input event. Despite the
        // method's name, it hides the keyboard.
        binding.root().post(this::hideKeyboard);
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
    }

    @Override
    public void onOnboardingComplete() {
        // Records the onboarding action in preferences before the crash flag and analytics mark
        // completion and the screen finishes.
        AppPreference.setLocationOnBoardingScreenActionCount(this, 1);

        Crashlytics.setBool("LocationOnboardingCompleted", true);
        Analytics.trackEvent("Onboarding", "Complete", "Legacy", 0, 1);

        finish();
    }

    private void onSkipClicked() {
        // Skip asks the presenter to use the device location rather than a typed query, then
        // collapses the controller's search state.
        presenter.onUseLocation();
        stateController.collapseSearchState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 2 matches startResolutionForResult in requestLocationResolution. Result
            // codes other than OK and CANCELED are ignored, and other request codes fall through
            // without action.
            case 2: // location resolution request
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        presenter.onResolutionGranted();
                        break;
                    case Activity.RESULT_CANCELED:
                        presenter.onResolutionDenied();
                        break;
                    default:
                        break;
                }
        }
    }

    private void dispatchClick(final View view) {
        // One listener serves every clickable view; USE_LOCATION starts onSearchStart, and both
        // the search box and the search icon expand.
        if (view.getId() == ResourceIds.Ids.CLEAR_SEARCH) {
            clearSearch();
        } else if (view.getId() == ResourceIds.Ids.USE_LOCATION) {
            onSearchStart();
        } else if (view.getId() == ResourceIds.Ids.SEARCH_BOX || view.getId() == ResourceIds.Ids.SEARCH_ICON) {
            expandSearch();
        } else if (view.getId() == ResourceIds.Ids.SKIP) {
            onSkipClicked();
        }
    }

    @Override
    public void showEnableLocationDialog() {

        String constant;
        // The action label is upper-cased before it is shown.
        constant = getResources().getString(ResourceIds.Strings.GO_TO_SETTINGS).toUpperCase();

        // Tapping the action opens the system location settings.
        SnackbarFactory.makeAndShowWithDefaultStyling(binding.root(), ResourceIds.Strings.ENABLE_LOCATION_TITLE, constant, this::onEnableClick);
    }

    private void onEnableClick(View view) {
        openLocationSettings();
    }

    @Override
    public void showLocationDeniedDialog() {

        String constant;
        constant = getResources().getString(ResourceIds.Strings.GO_TO_SETTINGS).toUpperCase();
        SnackbarFactory.makeAndShowWithDefaultStyling(binding.root(), ResourceIds.Strings.DENIED_TITLE, constant, this::onOpenSettingsClick);
    }

    private void onOpenSettingsClick(View view) {
        openLocationSettings();
    }

    private void openLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void requestLocationResolution(Status status) {

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0); // Hide keyboard

            // If the resolution intent cannot be sent, the user gets the go-to-settings snackbar
            // instead.
            status.startResolutionForResult(this, 2);
        } catch (IntentSender.SendIntentException e) {
            showEnableLocationDialog();
        }
    }

    @Override
    public void updateSearchText(String text) {
        // Posted, so the text is set from the root's message queue rather than inside the calling
        // code.
        binding.root().post(() -> setSearchText(text));
    }

    private void setSearchText(String text) {
        // set the text without triggering searchTextWatcher
        binding.searchInput.removeTextChangedListener(searchTextWatcher);
        binding.searchInput.setText(text);
        binding.searchInput.addTextChangedListener(searchTextWatcher);
    }

    @Override
    public void showSearchSummary() {
        // child 1 holds the summary label
        if (binding.viewFlipper.getDisplayedChild() != 1) {
            binding.viewFlipper.showNext();
        }
        // The summary is built from whatever text the input holds at that moment.
        binding.summaryText.setText(getString(ResourceIds.Strings.SEARCH_SUMMARY, binding.searchInput.getText().toString()));

    }

    private void onUseLocationClick(View view) {
        presenter.onUseLocation();
    }

    @Override
    public void showPermissionRationaleDialog() {
        // The snackbar action leads to presenter.onUseLocation through onUseLocationClick.
        SnackbarFactory.makeAndShowWithDefaultStyling(binding.root(), ResourceIds.Strings.CONNECTED, getString(ResourceIds.Strings.OK), this::onUseLocationClick);
    }

    @Override
    public void hidePermissionRationale() {
        stateController.onPermissionRationaleDismissed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant is checked; an empty result array, as from a cancelled request,
        // counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            stateController.onPermissionGranted();
        } else {
            stateController.onPermissionDenied();
        }

        // The presenter receives the full result whatever the state controller was told.
        final PermissionsRequest.PermissionsResult permissionResult = new PermissionsRequest.PermissionsResult(requestCode, permissions, grantResults);
        presenter.onPermissionResult(permissionResult);
    }

    private void onConnectionStateChanged(final ConnectivityStatus networkState) {
        // Only DISCONNECTED triggers a reaction; any other status is ignored.
        if (networkState == ConnectivityStatus.DISCONNECTED) {
            showConnectionError();
        }
    }

}
