package com.dranotix.mobile.android.library.ui.mvp.presenter;

import android.os.Bundle;

import com.dranotix.mobile.android.library.ui.mvp.model.TmModel;
import com.dranotix.mobile.android.library.ui.mvp.view.TmView;

import org.greenrobot.eventbus.EventBus;

/**
 * Ties one model and one view together; both are fixed at construction.
 */
public abstract class TmPresenter<M extends TmModel, V extends TmView> {
    private boolean hasBeenDestroyed;

    protected final V view;
    protected final M model;
    public EventBus bus;

    public TmPresenter(M model, V view) {
        this.view = view;
        this.model = model;
        // Uses the process-wide default EventBus; the field is public and non-final, so it can be
        // replaced.
        this.bus = EventBus.getDefault();
    }

    /**
     * Called from the hosting activity's onStart method
     */
    public final void register() {
        // Let's not allow registration after this presenter has been destroyed.
        if (hasBeenDestroyed()) {
            // Once destroy has run, registering throws; unregister and setupViews do not check
            // this flag.
            throw new IllegalStateException("This presenter has been destroyed.");
        }

        onRegister();
    }

    /**
     * Called from {@link #register()}
     */
    protected void onRegister() {

    }

    /**
     * Called from the hosting activity's onStop method
     */
    public final void unregister() {
        onUnregister();
    }

    /**
     * Called from {@link #unregister()}
     */
    protected void onUnregister() {

    }

    /**
     * @param savedInstanceState passed in from Activity
     * Called from the hosting activity's onCreate method
     */
    public final void setupViews(Bundle savedInstanceState) {
        // The view is set up before the subclass hook, so onSetupViews can rely on its widgets.
        view.setupViews(savedInstanceState);
        onSetupViews(savedInstanceState);
    }

    /**
     * @param savedInstanceState passed in from Activity
     * Called from {@link #setupViews(Bundle)}
     */
    public void onSetupViews(Bundle savedInstanceState) {

    }

    /**
     * @param outState passed in from Activity's onSaveInstanceState
     * Called from the hosting activity's onSaveInstanceState method
     */
    public void onSaveState(Bundle outState) {

    }

    /**
     * Will be called from the hosting activity's or fragment onDestroy method
     */
    public final void destroy() {
        // The subclass hook runs while the view still holds its activity; the destroyed flag is
        // set only after the view is destroyed.
        onDestroy();
        view.destroy();

        hasBeenDestroyed = true;
    }

    /**
     * Will be called from {@link #destroy()}
     */
    public void onDestroy() {

    }

    public boolean hasBeenDestroyed() {
        return hasBeenDestroyed;
    }
    
 }
