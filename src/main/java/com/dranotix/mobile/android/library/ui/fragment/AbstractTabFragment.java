package com.dranotix.mobile.android.library.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obrenor.app.model.MobileAd;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.mobile.android.library.Configuration;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;

import timber.log.Timber;

/**
 * Base tab fragment: it creates a progress shield lazily, cancels requests on teardown, and lets
 * the startActivity overloads decide whether onResume calls onFragmentResume().
 */
public class AbstractTabFragment extends Fragment {

    private LayoutInflater mInflater;
    private ProgressShield dialog;
    private DialogInterface.OnClickListener dialogBackListener;

    /**
     * Defines whether a fragment resume is needed.
     */
    private boolean fragmentResumeFlag = true;

    public AbstractTabFragment() {
        Timber.i("lifecycle new(),getClass() " + getClass().getSimpleName());
    }

    /**
     * Finds a child view inside this fragment's view.
     *
     * @deprecated use the fragment's view directly.
     */
    @Deprecated
    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    /**
     * @return the Activity this fragment is attached to.
     */
    @Deprecated
    public Context getFragmentContext() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        Timber.i("lifecycle onDestroy(),getTag() " + getTag());
        // Dismisses the shield and cancels requests before the base class tears down.
        dismissShield();
        cancelRequest();
        super.onDestroy();
    }

    /**
     * Override this method to cancel any request which is not finished.
     */
    public void cancelRequest() {
        Timber.i("----cancelRequest()");
        cancelPendingRequests();
        stopLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Timber.i("lifecycle onCreateView() getTag() " + getTag());
        mInflater = inflater;
        // With no container nothing is inflated and the header is not set up.
        if (container == null) {
            return null;
        }

        // Inflated without a parent; if a subclass does not override getFragmentViewId() this
        // throws IllegalStateException.
        View view = inflater.inflate(getFragmentViewId(), null, false);
        ViewParent parent = view.getParent();

        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }

        setupHeaderPanel();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.i("lifecycle onViewCreated() getTag() " + getTag());
        onInitView();

        // false skips the header refresh, because onCreateView already called setupHeaderPanel().
        onFragmentResume(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.i("lifecycle onResume() getTag() " + getTag());
        Timber.i("AbstractTabFragment,onResume,getFragmentViewId " + getFragmentViewId());

        // A page view is tracked only for the current fragment, and only when its layout is
        // R.layout.marketview.
        if (isCurrentFragment()
                && getFragmentViewId() == R.layout.marketview) {
            SharedToolkit.getTracker().pageViewed(
                    getClass(), getTrackerParams());
        }

        setupHeaderPanel();
        // false only after startActivity(intent, false) or startActivityForResult(..., false); it
        // stays that way until the next such call.
        if (isFragmentResumeSet()) {
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.i("lifecycle onPause() class=  " + getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        // cancelRequest() can run three times (view destroy, detach, destroy), so overrides must
        // tolerate repeated calls.
        cancelRequest();
        super.onDestroyView();
        Timber.i("lifecycle onDestroyView() class " + getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        cancelRequest();
        super.onDetach();
        Timber.i("lifecycle onDetach() tag " + getTag());
    }

    private void onFragmentResume(boolean needUpgradeHeader) {
        if (needUpgradeHeader) {
            setupHeaderPanel();
        }
    }

    @Deprecated
    public void onFragmentResume() {
        // With the redesign flag on this does nothing.
        if (Configuration.ENABLED_REDESIGNED_FRAGMENT) {
            return;
        }
        onFragmentResume(true);
    }

    /**
     * Check if this fragment is the current visible one in the Activity
     *
     * @return true: the current visible one, false: otherwise.
     */
    public boolean isCurrentFragment() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Timber.i("---***** isCurrentFragment() getActivity() is null  " + String.valueOf(getClass()));
            return false;
        }

        String tag = getTag();
        if (tag == null) {
            Timber.i("---***** isCurrentFragment() getTag() is null  " + String.valueOf(getClass()));
            return false;
        }

        // With the redesign flag on this depends on isVisible(); with it off, any attached
        // fragment that has a tag counts as current.
        if (Configuration.ENABLED_REDESIGNED_FRAGMENT) {
            return isVisible();
        } else {
            return true;
        }
    }

    public void setupHeaderPanel() {

        if (!isCurrentFragment()) {
            Timber.i("------> setupHeaderPanel not current");
            return;
        }

        // getActivity() is not null here because isCurrentFragment() returned true.
        setTitle(getActivity().getTitle());
        Timber.i("getActivity().getTitle() is   " + getActivity().getTitle());

    }

    public void onInitView() {
        ListView listView = (ListView) getView().findViewById(R.id.listview);
        // the tabs that name their layout through getLayoutId() set up their views and title here
        if (getLayoutId() != 0) {
            setupViews();
            updateTitle();
        }
        // the artist list and set list tabs name theirs through getLayoutResId()
        if (getLayoutResId() != 0) {
            setupViews();
            setUpViews();
        }
    }

    public void setTitle(CharSequence title) {

    }

    /**
     * Subclasses must override this; the message names the concrete class.
     */
    public int getFragmentViewId() {
        if (getLayoutId() != 0) {
            return getLayoutId();
        }
        if (getLayoutResId() != 0) {
            return getLayoutResId();
        }
        throw new IllegalStateException(getClassType() + " must override AbstractTabFragment.getFragmentView()");
    }

    public static String generateUniqueFragmentInfoId(Class clazz) {
        return clazz.getSimpleName() + ".ATF" + SystemClock.elapsedRealtime();
    }

    public void startFragment(Class clazz, Bundle data) {
        // Needs non-null arguments and data. The container id defaults to R.id.fragment_container
        // and is passed on, so the child opens in the same container.
        int containerId = getArguments().getInt("container_id", R.id.fragment_container);
        data.putInt("container_id", containerId);
        Fragment fragment = Fragment.instantiate(getActivity(), clazz.getName(), data);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The container id is also used as the target request code.
        fragment.setTargetFragment(this, containerId);
        ft.add(containerId, fragment, generateUniqueFragmentInfoId(clazz));
        ft.addToBackStack(null);
        // Allows committing after state is saved, but the transaction can be lost if the activity
        // is recreated.
        ft.commitAllowingStateLoss();
    }


    public void startFragmentForResult(Class clazz, Bundle data, int requestCode) {
        int containerId = getArguments().getInt("container_id", R.id.fragment_container);
        data.putInt("container_id", containerId);
        Fragment fragment = Fragment.instantiate(getActivity(), clazz.getName(), data);

        fragment.setTargetFragment(this, requestCode);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.add(containerId, fragment, generateUniqueFragmentInfoId(clazz));
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }


    public void finishFragment() {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // only continue if fragment is visible
        if (!isResumed() || !isCurrentFragment()) {
            return;
        }

        setupHeaderPanel();

    }


    private ProgressShield getProgressShield() {
        if (dialog == null) {
            dialog = new ProgressShield(getActivity(), getDialogBackListener());
        }
        return dialog;
    }
    private DialogInterface.OnClickListener getDialogBackListener() {
        if (dialogBackListener == null) {
            dialogBackListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getProgressShield().dismiss();
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }

                }
            };
        }
        return dialogBackListener;
    }

    public void showShield() {
        getProgressShield().show();
    }

    public boolean isShieldShowing() {
        // Creates the shield if it does not exist yet.
        return getProgressShield().isShowing();
    }

    public void dismissShield() {

        getProgressShield().dismiss();
    }

    /**
     * get current fragment type
     */
    public Class getClassType() {
        return getClass();
    }

    /**
     * Check that fragment resume is needed or not.
     */
    public boolean isFragmentResumeSet() {
        return fragmentResumeFlag;
    }

    /**
     * This method will control fragment resume should be set.
     *
     * @param enabled
     */
    public void startActivity(Intent intent, boolean enabled) {
        // Set before starting the activity, so the next onResume sees the new value.
        fragmentResumeFlag = enabled;
        super.startActivity(intent);
    }

    /**
     * This method will control fragment resume should be set.
     *
     * @param enabled
     */
    public void startActivityForResult(Intent intent, int requestCode, boolean enabled) {
        fragmentResumeFlag = enabled;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search request with an OK result and non-null data forwards the result extras
        // to EventDetailsPageRoutingActivity.
        if (requestCode == ActivityResultCode.ACTIVITY_CODE_SEARCH_ACTIVITY
                && resultCode == ActivityResultCode.RESULT_CODE_OK && data != null) {
            Bundle extras = data.getExtras();
            Intent i = new Intent(getActivity(), EventDetailsPageRoutingActivity.class);
            i.putExtras(extras);
            startActivity(i);
        }
    }


    @Override
    public void startActivity(Intent intent) {
        // Routes through the overload, so a plain startActivity resets the resume flag to true.
        startActivity(intent, true);
    }


    public void showDateTimeDiscrepancyDialog() {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        AlertDialogBox.dateTimeDiscrepancyDialog(getActivity(), clickListener).show();
    }

    public void showMobileAdIfAvailable(View adView, MobileAd.DisplayKey key) {
    }

    protected TrackerParams getTrackerParams() {
        return new TrackerParams();
    }

    public Bundle getDataBundle() {
        return getArguments();
    }

    // The tabs of the artist pages (videos, web page): they name their layout, set up their views
    // once it is inflated and set the title of the screen.

    /**
     * The layout of the tab; 0 means the subclass gives getFragmentViewId() instead.
     */
    public int getLayoutId() {
        return 0;
    }

    public void setupViews() {
    }

    public void updateTitle() {
    }

    public View findView(int id) {
        return getView().findViewById(id);
    }

    public Bundle getTabArguments() {
        return getArguments();
    }

    public Context getTabContext() {
        return getActivity();
    }

    public void setTabTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public void showLoading() {
        showShield();
    }

    public void hideLoading() {
        dismissShield();
    }

    /**
     * Closes the screen that holds the tab.
     */
    public void closeTab() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    // The artist list and set list tabs: they name their layout through getLayoutResId(), read the
    // extras of the screen that holds them, cancel their requests on teardown and show their page
    // (with its ad slot) once their data is in.

    /**
     * The layout of the tab; 0 means the subclass gives getLayoutId() or getFragmentViewId().
     */
    public int getLayoutResId() {
        return 0;
    }

    public void setUpViews() {
    }

    public void refreshTitle() {
    }

    public void setPageTitle(String title) {
        setTabTitle(title);
    }

    public Bundle getIntentExtras() {
        return getActivity().getIntent().getExtras();
    }

    public Context getViewContext() {
        return getActivity();
    }

    /**
     * Override to cancel the requests of the tab; runs with cancelRequest().
     */
    public void cancelPendingRequests() {
    }

    /**
     * Override to stop what the tab is loading; runs with cancelRequest().
     */
    public void stopLoading() {
    }

    public void showProgress() {
        showShield();
    }

    public void hideProgress() {
        dismissShield();
    }

    public void showConnectionError() {
        if (getActivity() != null) {
            AlertDialogBox.noConnectivityNetworkDialog(getActivity(), null).show();
        }
    }

    public void showErrorMessage(String message) {
        if (getActivity() != null) {
            AlertDialogBox.createUntitledDialog(getActivity(), message).show();
        }
    }

    public void showError() {
        hideProgress();
    }

    public void onLoadError() {
        showError();
    }

    public void showNoResults() {
        showErrorMessage(getString(R.string.id1_no_results));
    }

    public void setupActionBar(String title, Activity activity, ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        } else if (activity != null) {
            activity.setTitle(title);
        }
    }

    public void openFragmentForResult(Class clazz, Bundle data, int requestCode) {
        startFragmentForResult(clazz, data, requestCode);
    }

    /**
     * The page's data is in: the loading shield goes and the page's ad slot is filled.
     */
    public void initPage(View view, MobileAd.DisplayKey key) {
        hideProgress();
        showMobileAdIfAvailable(view, key);
    }

    public void showPage(View view, MobileAd.DisplayKey key) {
        initPage(view, key);
    }

    // The artist page: its arguments, titles, page set-up and tracking.

    public Bundle getArgumentBundle() {
        return getArguments();
    }

    public Context getAppContext() {
        return SharedToolkit.getApplicationContext();
    }

    public void setScreenTitle(String title) {
        setTabTitle(title);
    }

    public void setActionBarTitle(String title, Activity activity, ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else if (activity != null) {
            activity.setTitle(title);
        }
    }

    /**
     * The page's views are set up: its ad slot is filled and the page view is tracked.
     */
    public void setupPage(View view, MobileAd.DisplayKey key) {
        showMobileAdIfAvailable(view, key);
        trackPageView();
    }

    /**
     * Override to track the page view (setupPage calls it).
     */
    public void trackPageView() {
    }

    protected TrackerParams createTrackerParams() {
        return new TrackerParams();
    }

    public void showNetworkError() {
        showConnectionError();
    }
}
