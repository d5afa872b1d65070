/*
 * Presenter contract of the sign-up screen: loading countries, checking the five form fields as
 * they change, creating the account with a chosen country, and cancelling pending requests.
 */
package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.checkout.mvp.view.SignUpView;

public interface SignUpPresenter extends MvpPresenter<SignUpView> {

    void fetchCountryList();

    void handleAllFieldsTextChanged(String firstName, String lastName, String email, String password, String postCode);

    void createAccount(String firstName, String lastName, String email, String password, String countryId, String postCode);

    void cancelRequests();
}
