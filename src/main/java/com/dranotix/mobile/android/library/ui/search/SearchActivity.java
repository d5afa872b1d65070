/*
 * Hosts the search screen on TmActivity, supplying its layout and a SearchPresenter built from a
 * data source (Mas instance plus resources) and a navigator bound to this activity, and forwards
 * location-settings and permission results to that presenter.
 */
package com.dranotix.mobile.android.library.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dranotix.mobile.android.library.ui.activity.TmActivity;
import com.dranotix.voltron.Mas;

import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.ui.mvp.model.TmModel;
import com.dranotix.mobile.android.library.ui.mvp.presenter.TmPresenter;
import com.dranotix.mobile.android.library.ui.mvp.view.TmView;
import com.dranotix.mobile.android.library.R;

public class SearchActivity extends TmActivity {
    private SearchPresenter presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.search_layout;
    }

    @Override
    public void createPresenter(Bundle savedInstanceState) {
        presenter = new SearchPresenter(new SearchDataSource(Mas.getInstance(), getResources()), new SearchNavigator(this));
    }

    @Override
    public TmPresenter<? extends TmModel, ? extends TmView> getPresenter() {
        return presenter;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the location-settings request are handled; any other result code for
        // that request, and any other request, are ignored here.
        if (requestCode == SearchNavigator.REQUEST_LOCATION_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    presenter.onResultOk();
                    break;
                case Activity.RESULT_CANCELED:
                    presenter.onResultCanceled();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Wraps the raw arrays into one PermissionsResult so the presenter gets the request code,
        // permissions and grant results together.
        PermissionsRequest.PermissionsResult result = new PermissionsRequest.PermissionsResult(requestCode, permissions, grantResults);
        presenter.onPermissionsResult(result);
    }
}
