/*
 * Presenter contract of an account-linking page: it loads countries, links a social login to an
 * existing account, or creates an account from a request body.
 */
package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.checkout.mvp.view.LinkFacebookView;
import com.dranotix.voltron.internal.params.NewUserRequestBody;

public interface LinkFacebookPresenter extends MvpPresenter<LinkFacebookView> {

    void loadCountries();

    void linkFacebook(String email, String enteredEmail, String fbToken, String facebookId);

    void createNewUser(NewUserRequestBody body);
}
