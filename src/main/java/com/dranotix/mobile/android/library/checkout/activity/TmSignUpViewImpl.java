/*
 * The constructor builds the form in a fixed order: content view, toolbar, field lookups, opt-in
 * visibility, button listener, then an empty country adapter that loadCountries fills later from
 * an async callback. The getters hand the fields out so the listener can read what was typed. Both
 * dialogs are made non-cancelable, so they close through their button, which dismisses them and
 * then calls the listener.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Country;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.handlers.SignUpFailureDelegate;
import com.dranotix.mobile.android.library.checkout.ui.adapter.TmSignUpSpinnerAdapter;
import com.dranotix.voltron.NetworkFailure;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The sign-up form of TmSignUpActivity: it sets the activity's content, fills the country spinner
 * from the data manager (the default country selected), shows the marketing opt-in only when GDPR
 * handling is on, and passes the button tap and the dialog acknowledgements to the listener.
 */
public class TmSignUpViewImpl implements TmSignUpView {

    private final AppCompatActivity      activity;
    private final TmSignUpViewListener   listener;
    private final Button                 signUpButton;
    private final EditText               firstNameField;
    private final EditText               lastNameField;
    private final EditText               emailField;
    private final EditText               passwordField;
    private final Spinner                countrySpinner;
    private final EditText               postcodeField;
    private final CompoundButton         marketingOptInSwitch;
    private final TmSignUpSpinnerAdapter countryAdapter;

    public TmSignUpViewImpl(AppCompatActivity activity, TmSignUpViewListener listener) {
        this.activity = activity;
        this.listener = listener;
        // setContentView must run before the findViewById calls below, or they would all return
        // null.
        activity.setContentView(R.layout.tm_sign_up);

        // The toolbar is optional in the layout; when it is absent, the activity keeps its current
        // action bar and no up button is set here.
        Toolbar toolbar = activity.findViewById(R.id.sign_up_toolbar);
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        // None of these lookups is null-checked, and the switch and the button are used at once,
        // so the layout must contain both.
        firstNameField = activity.findViewById(R.id.first_name_field);
        lastNameField = activity.findViewById(R.id.last_name_field);
        emailField = activity.findViewById(R.id.email_field);
        passwordField = activity.findViewById(R.id.password_field);
        countrySpinner = activity.findViewById(R.id.country_spinner);
        postcodeField = activity.findViewById(R.id.zipcode_field);
        marketingOptInSwitch = activity.findViewById(R.id.marketing_opt_in_switch);
        signUpButton = activity.findViewById(R.id.create_account_button);

        // GONE rather than INVISIBLE, so the hidden switch takes no space; its checked state can
        // still be read through getMarketingOptInSwitch.
        marketingOptInSwitch.setVisibility(AppPreference.isGDPREnabled(activity) ? View.VISIBLE : View.GONE);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap carries no form data; the listener reads the fields back through the
                // getters.
                TmSignUpViewImpl.this.listener.onSignUpClick();
            }
        });

        // Starts empty so the spinner can be bound before the countries arrive; the callback later
        // replaces the adapter's data in place.
        countryAdapter = new TmSignUpSpinnerAdapter(activity, R.layout.spinner_item_dark, new ArrayList<Country>());
        countrySpinner.setAdapter(countryAdapter);
        loadCountries();
    }

    private void loadCountries() {
        // When the toolkit or its data manager is missing, the spinner stays empty and only a
        // warning is logged.
        DataManager dataManager = AndroidLibToolkit.getInstance() != null
                ? AndroidLibToolkit.getInstance().getDataManager() : null;
        if (dataManager == null) {
            Timber.w("country list not loaded: the data manager is not set up");
            return;
        }
        dataManager.getCountries(
                MemberPreference.getMember(SharedToolkit.getApplicationContext()),
                new DataCallback<List<Country>>() {
                    @Override
                    public void onSuccess(List<Country> result) {
                        // The callback can arrive after the user has left the screen; a finishing
                        // activity or a null list leaves the spinner as it was.
                        if (result == null || activity.isFinishing()) {
                            return;
                        }
                        countryAdapter.setData(result);
                        countryAdapter.notifyDataSetChanged();
                        // The default comes from an integer resource turned into a string id. For
                        // example, a resource value of 5 looks up the country whose id is "5". A
                        // negative position leaves the spinner on its current item.
                        int position = countryAdapter.getPositionForCountryId(
                                String.valueOf(activity.getResources().getInteger(R.integer.tm_default_selected_country)));
                        if (position > -1) {
                            countrySpinner.setSelection(position);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure is only logged, and the spinner keeps whatever it held before.
                        Timber.w(throwable, "country list not loaded");
                    }

                    @Override
                    public void onProgress(Progress progress) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public Button getSignUpButton() {
        return signUpButton;
    }

    @Override
    public EditText getFirstNameField() {
        return firstNameField;
    }

    @Override
    public EditText getLastNameField() {
        return lastNameField;
    }

    @Override
    public EditText getEmailField() {
        return emailField;
    }

    @Override
    public EditText getPasswordField() {
        return passwordField;
    }

    @Override
    public Spinner getCountrySpinner() {
        return countrySpinner;
    }

    @Override
    public EditText getPostcodeField() {
        return postcodeField;
    }

    @Override
    public CompoundButton getMarketingOptInSwitch() {
        return marketingOptInSwitch;
    }

    @Override
    public void showSuccessDialog() {
        // Not cancelable, so back or a tap outside can't close it; the button handler dismisses it
        // and then calls onSignUpSuccessAcknowledge.
        AlertDialog dialog = AlertDialogBox.createNotificationDialog(activity,
                activity.getString(R.string.tm_account_created),
                activity.getString(R.string.tm_signed_up),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onSignUpSuccessAcknowledge();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showErrorDialog(NetworkFailure failure) {
        // The delegate builds the dialog from the failure. When it returns null, nothing is shown
        // and the listener never gets onSignUpFailureAcknowledge.
        AlertDialog dialog = new SignUpFailureDelegate().processFailure(failure, activity,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onSignUpFailureAcknowledge();
                    }
                });
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
