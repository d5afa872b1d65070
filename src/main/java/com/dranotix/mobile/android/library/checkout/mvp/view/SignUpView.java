/*
 * SignUpPresenterImpl drives every method here: each field check toggles the two password
 * indicators and the create button, and updateCountryAdapter fills the country list. On success
 * the presenter hides loading, sets the result code, then shows the dialog.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.obrenor.app.model.Country;
import com.dranotix.voltron.NetworkFailure;

import java.util.List;

/**
 * The sign-up screen as its presenter drives it.
 */
public interface SignUpView extends MvpView {

    void showLoading();

    void hideLoading();

    void showOfflineModeDialog();

    void updateCountryAdapter(List<Country> countryList);

    void enableCreateAccountButton();

    void disableCreateAccountButton();

    void enablePasswordLengthIndicator();

    void disablePasswordLengthIndicator();

    void enableAlphaNumericPasswordIndicator();

    void disableAlphaNumericPasswordIndicator();

    void showSuccessfulSignUpDialog();

    void setSignUpSuccessResultCode();

    void handleSignUpFailure(NetworkFailure error);
}
