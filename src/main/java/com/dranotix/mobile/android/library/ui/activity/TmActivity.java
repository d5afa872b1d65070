/*
 * Base activity that ties a presenter's lifecycle to the activity's; subclasses give the layout,
 * create the presenter and return it. The layout is set before the presenter is created and asked
 * to set up its views. The presenter and the event delegate register on resume and unregister on
 * pause, and the presenter is destroyed with the activity.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.ui.event.delegate.ActivityEventDelegate;
import com.dranotix.mobile.android.library.ui.mvp.model.TmModel;
import com.dranotix.mobile.android.library.ui.mvp.presenter.TmPresenter;
import com.dranotix.mobile.android.library.ui.mvp.view.TmView;

public abstract class TmActivity extends AppCompatActivity {

    private ActivityEventDelegate activityEventDelegate = new ActivityEventDelegate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // getPresenter() must return non-null once createPresenter has run, because every
        // lifecycle method below calls it directly.
        createPresenter(savedInstanceState);
        getPresenter().setupViews(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().onSaveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().register();
        activityEventDelegate.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().unregister();
        activityEventDelegate.unregister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().destroy();
    }

    protected abstract @LayoutRes int getLayoutResId();

    protected abstract TmPresenter<? extends TmModel, ? extends TmView> getPresenter();

    protected abstract void createPresenter(Bundle savedInstanceState);
}
