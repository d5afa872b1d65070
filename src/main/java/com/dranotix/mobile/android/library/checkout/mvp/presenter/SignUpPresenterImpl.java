/*
 * handleAllFieldsTextChanged sets the two password indicators and the create button from the
 * current field values. createAccount checks connectivity, then hands the trimmed fields to
 * signUpHandler with this presenter as listener, and the outcome returns through onSignUpSuccess
 * or onSignUpFailure. countryRequest is the only state kept between calls, and cancelRequests
 * stops it along with the sign-up handler.
 */
package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.obrenor.app.DataCallback;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.Progress;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.checkout.handlers.SignUpWithIdentityHandler;
import com.dranotix.mobile.android.library.checkout.mvp.view.SignUpView;
import com.dranotix.voltron.NetworkFailure;

import java.util.List;

import timber.log.Timber;

/**
 * Fills the country list, checks the form as it is typed (all fields filled, a valid email, a
 * password of the Identity rules) and creates the account through Identity.
 */
public class SignUpPresenterImpl extends MvpBasePresenter<SignUpView>
        implements SignUpPresenter, SignUpWithIdentityHandler.SignUpWithIdentityListener {

    private final SignUpWithIdentityHandler signUpHandler = new SignUpWithIdentityHandler();
    /**
     * Held while a country load is pending and nulled in onFinish, so cancelRequests touches only
     * a live request.
     */
    private PendingResult<List<Country>> countryRequest;

    @Override
    public void fetchCountryList() {
        Member member = MemberPreference.getMember(SharedToolkit.getApplicationContext());
        countryRequest = AndroidLibToolkit.getInstance().getDataManager().getCountries(member,
                new DataCallback<List<Country>>() {
                    @Override
                    public void onSuccess(List<Country> result) {
                        // The view may have detached before the answer arrives, and a null list
                        // leaves the adapter unchanged.
                        if (isViewAttached() && result != null) {
                            getView().updateCountryAdapter(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed load is only logged, and the form keeps its current country
                        // list.
                        Timber.w(throwable, "country list not loaded");
                    }

                    @Override
                    public void onProgress(Progress progress) {
                    }

                    @Override
                    public void onFinish() {
                        countryRequest = null;
                    }
                });
    }

    @Override
    public void handleAllFieldsTextChanged(String firstName, String lastName, String email, String password,
                                           String postCode) {
        if (!isViewAttached()) {
            return;
        }
        // Each check is computed once: it sets its own indicator and also gates the create button
        // below.
        boolean passwordLengthValid = Utils.isValidPasswordLengthWithIdentity(password);
        boolean passwordAlphaNumeric = Utils.isAlphaNumericPassword(password);
        if (passwordLengthValid) {
            getView().enablePasswordLengthIndicator();
        } else {
            getView().disablePasswordLengthIndicator();
        }
        if (passwordAlphaNumeric) {
            getView().enableAlphaNumericPasswordIndicator();
        } else {
            getView().disableAlphaNumericPasswordIndicator();
        }
        // Only first name, last name and post code are tested for blanks; the email is judged by
        // format and the password by the two checks above. A last name of three spaces trims to
        // empty, so the button stays disabled.
        boolean filled = !TmUtil.isEmpty(firstName.trim()) && !TmUtil.isEmpty(lastName.trim())
                && !TmUtil.isEmpty(postCode.trim());
        if (filled && Utils.isValidEmailAddress(email.trim()) && passwordLengthValid && passwordAlphaNumeric) {
            getView().enableCreateAccountButton();
        } else {
            getView().disableCreateAccountButton();
        }
    }

    @Override
    public void createAccount(String firstName, String lastName, String email, String password, String countryId,
                              String postCode) {
        if (!isViewAttached()) {
            return;
        }
        // Offline, nothing is sent and showLoading is skipped, so the dialog shows without a
        // loading view.
        if (!SharedToolkit.isConnected(SharedToolkit.getApplicationContext())) {
            getView().showOfflineModeDialog();
            return;
        }
        getView().showLoading();
        if (AppPreference.isGDPREnabled(SharedToolkit.getApplicationContext())) {
            // Where GDPR applies, consent is asked elsewhere; the account starts opted out.
            signUpHandler.start(firstName.trim(), lastName.trim(), email.trim(), password, countryId, postCode.trim(),
                    false, this);
        } else {
            // The same trimmed fields go through the overload without the opt-in argument. In both
            // branches the password goes untrimmed, as it was checked, so surrounding spaces
            // count.
            signUpHandler.start(firstName.trim(), lastName.trim(), email.trim(), password, countryId, postCode.trim(),
                    this);
        }
    }

    @Override
    public void cancelRequests() {
        // The sign-up request is cancelled first, then any pending country load; with no load
        // pending, countryRequest stays null.
        signUpHandler.cancel();
        if (countryRequest != null) {
            countryRequest.cancel(true);
            countryRequest = null;
        }
    }

    @Override
    public void onSignUpSuccess(Member member) {
        // Tracked before the view check, so the sign-up is recorded even if the screen has
        // detached.
        SharedToolkit.getUserTracker().signUp(false);
        if (isViewAttached()) {
            getView().hideLoading();
            getView().setSignUpSuccessResultCode();
            getView().showSuccessfulSignUpDialog();
        }
    }

    @Override
    public void onSignUpFailure(NetworkFailure failure) {
        if (isViewAttached()) {
            getView().handleSignUpFailure(failure);
        }
    }
}
