/*
 * Every answer reaches the page only through the attached view, which is checked before each call,
 * so a page that detached mid-request receives nothing. A failed country load and the two unserved
 * requests all arrive as a NetworkFailure through showError, so the page handles them on one path.
 */
package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.checkout.mvp.view.LinkFacebookView;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.internal.params.NewUserRequestBody;

import java.util.List;

/**
 * Loads the country list of the new-account page. Linking a Facebook login to an account and
 * creating an account from it have no service in this build: both answer the view a failure.
 */
public class LinkFacebookPresenterImpl extends MvpBasePresenter<LinkFacebookView> implements LinkFacebookPresenter {

    @Override
    public void loadCountries() {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The member saved in preferences goes with the country request to the data manager.
        final Member member = MemberPreference.getMember(SharedToolkit.getApplicationContext());
        AndroidLibToolkit.getInstance().getDataManager().getCountries(member, new DataCallback<List<Country>>() {
            @Override
            public void onSuccess(final List<Country> result) {
                // A null list is dropped without an error, so the page gets only the hideProgress
                // from onFinish.
                if (isViewAttached() && result != null) {
                    getView().showCountries(result);
                }
            }

            @Override
            public void onFailure(final Throwable throwable) {
                if (isViewAttached()) {
                    getView().showError(new NetworkFailure(throwable));
                }
            }

            @Override
            public void onProgress(final Progress progress) {
            }

            // Hiding progress here, not in each outcome, keeps it paired with showProgress in one
            // place.
            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getView().hideProgress();
                }
            }
        });
    }

    @Override
    public void linkFacebook(final String email, final String enteredEmail, final String fbToken, final String facebookId) {
        answerNoService("linking a Facebook login to an account");
    }

    @Override
    public void createNewUser(final NewUserRequestBody body) {
        answerNoService("creating an account from a Facebook login");
    }

    /**
     * The arguments of both callers are ignored. The error's message is the request text followed
     * by " has no service in this build", and with no view attached nothing happens.
     */
    private void answerNoService(final String request) {
        if (isViewAttached()) {
            getView().showError(new NetworkFailure(
                    new UnsupportedOperationException(request + " has no service in this build")));
        }
    }
}
