/*
 * Screen that shows one web page under a title, both read from the launch Intent. onCreate stores
 * them in a ViewModel that survives configuration changes, then builds the view and the model.
 * Each of these registers itself as an observer of this activity's lifecycle and does its work on
 * lifecycle events. The model receives the view and the ViewModel, so the view is built first. The
 * toolbar's home button is turned into a close action on the ViewModel, and each resume reports a
 * page view to analytics.
 */
package com.dranotix.mobile.android.library.iccp.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.LocalizationHelperImpl;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactoryImpl;

public class GeneralWebContentActivity extends AppCompatActivity {

    private GeneralWebContentModelImpl model;
    private GeneralWebContentView view;
    private GeneralWebContentViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The same ViewModel instance is returned after recreation, so the URL and title are
        // written again from the Intent on every onCreate.
        viewModel = ViewModelProviders.of(this).get(GeneralWebContentViewModel.class);
        viewModel.setBaseUrl(getUrlFromIntent(intent));
        viewModel.setTitle(getTitleFromIntent(intent));
        view = createView(this, this, viewModel);
        // The model is given a navigator, dialog factory and localization helper, each built from
        // this activity.
        model = createModel(this, view, viewModel, createNavigator(this), createDialogFactory(this), createLocalizationHelper(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is reported with empty parameters, identified only by this class.
        final TrackerParams bundle = new TrackerParams();
        SharedToolkit.getFirebaseAnalyticsTracker().pageViewed(getClass(), bundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the close icon that the view sets on the action bar; the click is consumed and
        // handled through the ViewModel's action LiveData.
        if (item != null && item.getItemId() == android.R.id.home) {
            viewModel.sendAction(GeneralWebContentAction.ON_CLOSE_PRESSED);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A null or empty title is replaced by the default title string, so the PAGE_TITLE extra is
     * always set, while the URL is stored exactly as given.
     */
    public static Intent createLaunchIntent(Context context, String url, CharSequence title) {
        return new Intent(context, GeneralWebContentActivity.class)
                .putExtra("URL", url)
                .putExtra("PAGE_TITLE", TextUtils.isEmpty(title) ? context.getString(R.string.tm_general_web_view_default_title) : title);
    }

    private String getUrlFromIntent(Intent intent) {
        // A missing URL extra falls back to about:blank, which loads an empty page.
        return intent.getExtras().getString("URL", "about:blank");
    }

    private String getTitleFromIntent(Intent intent) {
        // This default only matters for Intents not built by createLaunchIntent, which always sets
        // the title.
        return intent.getExtras().getString("PAGE_TITLE", getString(R.string.tm_general_web_view_default_title));
    }

    private GeneralWebContentView createView(AppCompatActivity activity, LifecycleOwner lifecycleOwner, GeneralWebContentViewModel viewModel) {
        return new GeneralWebContentViewImpl(activity, lifecycleOwner, viewModel);
    }

    private GeneralWebContentModelImpl createModel(LifecycleOwner lifecycleOwner, GeneralWebContentView view, GeneralWebContentViewModel viewModel, GeneralWebContentNavigator navigator, DialogFactory dialogFactory, LocalizationHelper localizationHelper) {
        return new GeneralWebContentModelImpl(lifecycleOwner, view, viewModel, navigator, dialogFactory, localizationHelper);
    }

    private GeneralWebContentNavigator createNavigator(Activity activity) {
        return new GeneralWebContentNavigatorImpl(activity);
    }

    private DialogFactory createDialogFactory(Context context) {
        return new DialogFactoryImpl(context);
    }

    private LocalizationHelper createLocalizationHelper(Context context) {
        return new LocalizationHelperImpl(context);
    }
}
