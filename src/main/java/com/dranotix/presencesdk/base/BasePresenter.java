package com.dranotix.presencesdk.base;

/**
 * Base of the SDK's presenters: holds the view that the presenter drives while it is attached.
 *
 * @param <V> the view type
 */
public abstract class BasePresenter<V> {

    private V mView;

    public void takeView(V view) {
        mView = view;
    }

    public void dropView() {
        mView = null;
    }

    /**
     * Null when no view is attached.
     */
    public V getView() {
        return mView;
    }
}
