/*
 * Drives the account sign-up screen as the view half of an MVP pair. Each text change in the five
 * text fields sends all five current values to the presenter, which answers by enabling or
 * disabling the create-account button and switching the password-rule check icons. The country
 * spinner starts disabled. It is filled and enabled once the presenter delivers the country list
 * requested in onCreate, and its selection switches the zip field between numeric and text input.
 * Submitting, by button tap or the keyboard's Done action, passes the field values and the
 * selected country id to the presenter, which calls back to show progress, success or failure
 * dialogs.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.obrenor.app.model.Country;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.activity.TmWebViewActivity;
import com.dranotix.mobile.android.library.checkout.databinding.SignUpBinding;
import com.dranotix.mobile.android.library.checkout.handlers.SignUpFailureDelegate;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.SignUpPresenter;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.SignUpPresenterImpl;
import com.dranotix.mobile.android.library.checkout.ui.adapter.TmSignUpSpinnerAdapter;
import com.dranotix.voltron.IdentityNetworkFailure;
import com.dranotix.voltron.NetworkFailure;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import com.dranotix.android.shared.TmActivityResultCode;

/**
 * The activity is its own listener for three roles: View clicks for the create-account button,
 * DialogInterface clicks for the failure dialog from SignUpFailureDelegate, and dismissal of the
 * success dialog so the screen closes.
 */
public class SignUpActivity extends MvpActivity<SignUpView, SignUpPresenter>
        implements SignUpView, View.OnClickListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

    private SignUpBinding binding;
    /**
     * Alpha used while the button is not clickable; ENABLE_CREATE_ACCOUNT_BUTTON is full opacity.
     */
    private static final float DISABLE_CREATE_ACCOUNT_BUTTON = 0.2f;
    /**
     * Dialog id passed to showDialog; onCreateDialog maps it to the shared ProgressShield.
     */
    private static final int PROGRESS_SHIELD_DIALOG = 1;
    private static final int ENABLE_CREATE_ACCOUNT_BUTTON = 1;
    /**
     * Recomputed on each sign-up failure; when true, acknowledging the error dialog empties the
     * first-name field.
     */
    private boolean isFirstNameInvalid = false;

    /**
     * Created lazily by getProgressShield and reused for every loading phase, so showLoading and
     * hideLoading act on the same instance.
     */
    protected ProgressShield dialog;
    private TmSignUpSpinnerAdapter countryAdapter;
    /**
     * Kept so onClick(DialogInterface, int) can tell the failure dialog apart from any other
     * dialog that uses this activity as its listener.
     */
    private AlertDialog errorCreatingAccount;
    private DialogInterface.OnClickListener dialogBackListener;


    @Override
    public SignUpPresenter createPresenter() {
        // Called by the MvpActivity base to supply the presenter that the inherited presenter
        // field refers to.
        return new SignUpPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (binding == null) {
            // The binding is inflated once per instance; initUI and every listener below reach
            // views through it.
            binding = DataBindingUtil.setContentView(this, R.layout.sign_up);
        }

        setUpToolbar();
        initUI();

        // Requested after initUI, so the adapter and the disabled spinner already exist when
        // updateCountryAdapter is called back.
        presenter.fetchCountryList();

    }

    public void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.sign_up_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        // An empty title leaves only the close icon visible on the toolbar.
        setTitle("");
    }

    private void initUI() {

        // The adapter starts with an empty list; updateCountryAdapter fills it later.
        binding.countrySpinner.setAdapter(getCountryAdapter());

        // Each of the five watchers sends the full set of current field values, using the
        // just-changed text for its own field, so the presenter receives the whole form on any
        // edit.
        binding.firstNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence firstNameText, int start, int before, int count) {
                presenter.handleAllFieldsTextChanged(firstNameText.toString(), binding.lastNameField.getText().toString(), binding.emailField.getText().toString(),
                        binding.passwordField.getText().toString(), binding.zipcodeField.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.lastNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence lastNameText, int start, int before, int count) {
                presenter.handleAllFieldsTextChanged(binding.firstNameField.getText().toString(), lastNameText.toString(), binding.emailField.getText().toString(),
                        binding.passwordField.getText().toString(), binding.zipcodeField.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence emailText, int start, int before, int count) {
                presenter.handleAllFieldsTextChanged(binding.firstNameField.getText().toString(), binding.lastNameField.getText().toString(), emailText.toString(),
                        binding.passwordField.getText().toString(), binding.zipcodeField.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence passwordText, int start, int before, int count) {
                presenter.handleAllFieldsTextChanged(binding.firstNameField.getText().toString(), binding.lastNameField.getText().toString(), binding.emailField.getText().toString(),
                        passwordText.toString(), binding.zipcodeField.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.zipcodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence zipcodeText, int start, int before, int count) {
                presenter.handleAllFieldsTextChanged(binding.firstNameField.getText().toString(), binding.lastNameField.getText().toString(), binding.emailField.getText().toString(),
                        binding.passwordField.getText().toString(), zipcodeText.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The password rules panel is visible only while the password field has focus.
        binding.passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                
                if (hasFocus) {
                    binding.passwordRequirementLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.passwordRequirementLayout.setVisibility(View.GONE);
                }
            }
        });

        updatePasswordFont();

        // Stays disabled until updateCountryAdapter receives a non-empty list.
        binding.countrySpinner.setEnabled(false);
        binding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the adapter's item view is a TextView.
                Typeface typeface = ResourcesCompat.getFont(SharedToolkit.getApplicationContext(), R.font.averta);
                ((TextView) view).setTypeface(typeface);
                // The zip input type is re-evaluated on each selection, including the default
                // selection made in updateCountryAdapter.
                updateZipCodeInputTypeBasedOnCountry();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected, the zip field falls back to free text.
                binding.zipcodeField.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        });

        setClickableSpanForTermsAndPolicy();

        binding.zipcodeField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME "Done" submits only when the presenter has made the button clickable and a
                // country is selected. It sends the same values as a button tap.
                if(actionId == EditorInfo.IME_ACTION_DONE && binding.createAccountButton.isClickable() && binding.countrySpinner.getSelectedItem() != null) {
                    presenter.createAccount(binding.firstNameField.getText().toString(), binding.lastNameField.getText().toString(), binding.emailField.getText().toString(),
                            binding.passwordField.getText().toString(), ((Country) binding.countrySpinner.getSelectedItem()).getId(), binding.zipcodeField.getText().toString());
                    // Returning true consumes the action; false leaves Done to the keyboard's
                    // normal handling.
                    return true;
                }
                return false;
            }
        });

    }

    private void updatePasswordFont() {
        Typeface typeface = ResourcesCompat.getFont(SharedToolkit.getApplicationContext(), R.font.averta);
        // The font is applied only when the binding has the TextInputLayout. Both the layout and
        // its inner EditText get it, so the hint and the typed text match.
        if (binding.passwordFieldTextInputLayout!=null) {
            binding.passwordFieldTextInputLayout.setTypeface(typeface);
            binding.passwordFieldTextInputLayout.getEditText().setTypeface(typeface);
        }
    }

    /**
     * Builds one Spannable from the terms string and makes up to three substrings clickable, each
     * opening its own URL from AppPreference in TmWebViewActivity. A substring that is not found
     * (indexOf returns -1) stays plain text. Example: in "By joining you accept the Terms", the
     * span text "Terms" is found at 26, so the span covers 26 to 31, exclusive.
     */
    public void setClickableSpanForTermsAndPolicy() {
        TextView termsTextView = findViewById(R.id.terms_textview);
        Spannable spannable = Spannable.Factory.getInstance().newSpannable
                (getString(R.string.tm_sign_up_terms));

        String spanText = getString(R.string.tm_sign_up_span_text_terms);
        String tmSignUpTerms = getString(R.string.tm_sign_up_terms);
        // Offsets come from a second copy of the same resource string, so they line up with the
        // spannable's text.
        int index = tmSignUpTerms.indexOf(spanText);
        if (index != -1) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
            spannable.setSpan(new NonLeakingSpan(this,
                    getString(R.string.tm_about_us_terms_of_uses_label),
                    AppPreference.getTermsOfUsesUrl(getApplicationContext()),
                    getResources().getColor(R.color.tm_rebrand_blue)),
                    index, index + spanText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        spanText = getString(R.string.tm_sign_up_span_text_policy);
        index = tmSignUpTerms.indexOf(spanText);
        if (index != -1) {
            spannable.setSpan(new NonLeakingSpan(this,
                    getString(R.string.tm_about_us_privacy_policy_label),
                    AppPreference.getPrivacyPolicyUrl(getApplicationContext()),
                    getResources().getColor(R.color.tm_rebrand_blue)),
                    index, index + spanText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        spanText = getString(R.string.tm_sign_up_span_text_purchase);
        int start = tmSignUpTerms.indexOf(spanText);
        if (start != -1) {
            spannable.setSpan(new NonLeakingSpan(this,
                    getString(R.string.tm_about_us_purchase_policy_label),
                    AppPreference.getPurchasePolicyUrl(getApplicationContext()),
                    getResources().getColor(R.color.tm_rebrand_blue)),
                    start, start + spanText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        termsTextView.setText(spannable);
        // LinkMovementMethod routes taps to the ClickableSpans; without it their onClick never
        // fires.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateZipCodeInputTypeBasedOnCountry() {
        Country selectedCountry = (Country) binding.countrySpinner.getSelectedItem();
        // Only a country whose abbreviation is "US", in any case, gets a numeric keyboard; any
        // other country or no selection allows letters.
        if (selectedCountry != null && selectedCountry.getAbbrev().equalsIgnoreCase("US")) {
            binding.zipcodeField.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            binding.zipcodeField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            // Reports a page view keyed by this class, skipped when no tracker is available.
            tracker.pageViewed(this.getClass(),
                    null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending presenter requests are cancelled whenever the screen stops.
        presenter.cancelRequests();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The guard avoids a second finish and transition if the activity is already closing.
            if (!isFinishing()) {
                finishActivity();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // Uses the managed-dialog API; the first call goes through onCreateDialog, which returns
        // the cached ProgressShield.
        showDialog(PROGRESS_SHIELD_DIALOG);
    }

    @Override
    public void hideLoading() {
        // Goes through getProgressShield, so a shield is created even if none was shown before.
        getProgressShield().dismiss();
    }

    protected ProgressShield getProgressShield() {
        if (dialog == null) {
            // The shield's back action is the listener from getDialogBackListener.
            dialog = new ProgressShield(this, getDialogBackListener());
        }
        return dialog;
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        switch (id) {
            case PROGRESS_SHIELD_DIALOG:
                return getProgressShield();
        }
        // Ids other than PROGRESS_SHIELD_DIALOG fall through to the base one-argument version.
        return super.onCreateDialog(id);
    }

    private DialogInterface.OnClickListener getDialogBackListener() {
        if (dialogBackListener == null) {
            // Back on the progress shield hides it and then runs the normal back handling, leaving
            // the screen.
            dialogBackListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    hideLoading();
                    onBackPressed();
                }
            };
        }
        return dialogBackListener;
    }

    /**
     * Fills the adapter, then selects the country whose id matches the integer resource
     * tm_default_selected_country, if the adapter finds it. Example: a default id of 5 is looked
     * up as "5"; position 0 selects the first item, while -1 keeps the spinner's current
     * selection. The spinner is enabled only for a non-empty list.
     */
    @Override
    public void updateCountryAdapter(List<Country> countryList) {
        getCountryAdapter().setData(countryList);
        Timber.d("the size of list is {} " + countryList.size());
        getCountryAdapter().notifyDataSetChanged();
        int defaultCountryId = getResources().getInteger(R.integer.tm_default_selected_country);
        Timber.d("updateCountryAdapter() setting selected country to  " + defaultCountryId);
        // The adapter lookup takes the id as a String, hence String.valueOf.
        int defaultCountry = getCountryAdapter().getPositionForCountryId(String.valueOf(defaultCountryId));
        Timber.d("position of defaultCountry = {} " + defaultCountry);
        if (defaultCountry > -1)
            binding.countrySpinner.setSelection(defaultCountry);
        binding.countrySpinner.setEnabled(!TmUtil.isEmpty(countryList));
    }

    private TmSignUpSpinnerAdapter getCountryAdapter() {
        if (countryAdapter == null) {
            // Created with an empty ArrayList so initUI can attach it before any data arrives;
            // initUI and updateCountryAdapter share this one instance.
            countryAdapter = new TmSignUpSpinnerAdapter(this, R.layout.spinner_item_dark, new ArrayList<>());
        }
        return countryAdapter;
    }


    @Override
    public void enableCreateAccountButton() {
        // Clickable state is also the submit gate for the keyboard's Done action, which checks
        // isClickable.
        binding.createAccountButton.setClickable(true);
        // The listener is attached only once, however often the presenter re-enables the button.
        if (!binding.createAccountButton.hasOnClickListeners()) {
            binding.createAccountButton.setOnClickListener(this);
        }
        binding.createAccountButton.setAlpha(ENABLE_CREATE_ACCOUNT_BUTTON);
    }

    @Override
    public void disableCreateAccountButton() {
        // The listener stays attached; clearing clickable is what stops taps from submitting.
        binding.createAccountButton.setClickable(false);
        binding.createAccountButton.setAlpha(DISABLE_CREATE_ACCOUNT_BUTTON);
    }

    @Override
    public void enablePasswordLengthIndicator() {
        // The check icon goes at the start edge, relative to layout direction, and the other three
        // drawable slots are cleared; the three methods below follow the same pattern.
        binding.noOfCharsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_on, 0, 0, 0);
    }

    @Override
    public void disablePasswordLengthIndicator() {
        binding.noOfCharsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_off, 0, 0, 0);
    }

    @Override
    public void enableAlphaNumericPasswordIndicator() {
        binding.oneLetterOneNoText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_on, 0, 0, 0);
    }

    @Override
    public void disableAlphaNumericPasswordIndicator() {
        binding.oneLetterOneNoText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.check_off, 0, 0, 0);
    }

    //Presenter call to create account
    @Override
    public void onClick(View v) {
        // Submits only when the spinner has a selected Country.
        if (v == binding.createAccountButton && binding.countrySpinner.getSelectedItem() != null) {
            presenter.createAccount(binding.firstNameField.getText().toString(), binding.lastNameField.getText().toString(), binding.emailField.getText().toString(),
                    binding.passwordField.getText().toString(), ((Country) binding.countrySpinner.getSelectedItem()).getId(), binding.zipcodeField.getText().toString());
        }
    }

    //Show dialog if sign up is successful
    @Override
    public void showSuccessfulSignUpDialog() {
        // Dismissing this dialog, by any means, finishes the activity through onDismiss.
        AlertDialog notificationDialog = AlertDialogBox.createNotificationDialog(this,
                getString(R.string.tm_signed_up),
                getString(R.string.tm_account_created));
        notificationDialog.setOnDismissListener(this);
        notificationDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Finishes with the default transition, unlike finishActivity, which adds the slide
        // animations.
        finish();
    }

    private void finishActivity() {
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    @Override
    public void setSignUpSuccessResultCode() {
        // Records success for the caller only; this method does not finish the activity.
        setResult(TmActivityResultCode.RESULT_CODE_OK);
    }

    @Override
    public void handleSignUpFailure(NetworkFailure error) {
        // The error is cast to IdentityNetworkFailure, so callers must pass that type.
        IdentityNetworkFailure voltronIdentityError = (IdentityNetworkFailure) error;
        // Only an error body whose errorId equals "invalid-first-name" sets the flag; any other id
        // or a missing body clears it.
        if (voltronIdentityError.getErrorBody() != null && voltronIdentityError.getErrorBody().errorId() != null &&
                voltronIdentityError.getErrorBody().errorId().equals("invalid-first-name")) {
            isFirstNameInvalid = true;
        } else {
            isFirstNameInvalid = false;
        }

        showErrorCreatingAccountDialogUsingIdentity(error);
        hideLoading();
    }

    private void showErrorCreatingAccountDialogUsingIdentity(NetworkFailure error) {
        // The stored reference lets onClick(DialogInterface, int) recognise this dialog; a null
        // return from the delegate shows nothing.
        errorCreatingAccount = new SignUpFailureDelegate().processFailure(error, this, this);
        if (errorCreatingAccount != null) {
            errorCreatingAccount.show();
        }
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Acknowledging the failure dialog keeps the user on the form and cancels pending
        // requests. After a first-name error it empties that field, which also fires the
        // first-name watcher and re-validates the form. Any other dialog routed here dismisses and
        // closes the screen.
        if (dialog == errorCreatingAccount) {

            dialog.dismiss();
            presenter.cancelRequests();
            if (isFirstNameInvalid) {
                binding.firstNameField.setText(null);
            }

        } else {
            /**
             * dismiss dialog and go back
             */
            dialog.dismiss();
            finishActivity();

        }
    }


    /**
     * Bring offline mode dialog and set up actions for positive and negative user interaction
     */
    @Override
    public void showOfflineModeDialog() {
        // The first listener only dismisses; the second records RESULT_CODE_OFFLINE_MY_ORDERS and
        // closes the screen.
        AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(this, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setResult(TmActivityResultCode.RESULT_CODE_OFFLINE_MY_ORDERS);
                dialog.dismiss();
                finishActivity();
            }
        }).show();

    }


    /**
     * Holds the activity weakly, so a span kept alive by the TextView's text does not keep a
     * finished activity in memory; a tap after the activity is collected does nothing.
     */
    private static class NonLeakingSpan extends ClickableSpan {

        private final WeakReference<SignUpActivity> mActivity;
        private final String mTitle;
        private final String mUrl;
        private final int mColor;

        public NonLeakingSpan(SignUpActivity activity, String title, String url, int color) {
            mActivity = new WeakReference<>(activity);
            mTitle = title;
            mUrl = url;
            mColor = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link underlined in the color given at construction instead of the theme's
            // link color.
            ds.setUnderlineText(true);
            ds.setColor(mColor);
        }

        @Override
        public void onClick(View view) {
            SignUpActivity activity = mActivity.get();
            if (activity != null) {
                Intent intent = new Intent(activity, TmWebViewActivity.class);
                intent.putExtra("BUNDLE_KEY_URL", mUrl);
                intent.putExtra("BUNDLE_KEY_PAGE_TITLE", mTitle);
                Intent sourceIntent = activity.getIntent();
                // Forwards STARTED_FROM_CART only when the launching intent carried it; getBoolean
                // falls back to false if the value is not a boolean.
                if (sourceIntent != null && sourceIntent.hasExtra("STARTED_FROM_CART")) {
                    intent.putExtra("STARTED_FROM_CART", sourceIntent.getExtras().getBoolean("STARTED_FROM_CART", false));
                }
                activity.startActivity(intent);
            }
        }
    }

}
