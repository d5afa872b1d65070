/*
 * One fragment class renders any of four pages of the Facebook-linking flow, chosen by the page
 * index in its arguments: 0 and 1 share the info layout, and page 1 adds a back link and its own
 * texts; 2 is the email login form; 3 is a country and postal code form. Clicks go either to the
 * Mosby presenter (link with the entered email, create a new user) or to the LinkFacebookListener
 * set by the host's pager adapter. That listener must be set, or clicks do nothing. The presenter
 * calls back through the LinkFacebookView methods to toggle progress, fill the country list,
 * report success or show network errors. Each page installs its own toolbar as the host activity's
 * support action bar.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.obrenor.app.model.Country;
import com.dranotix.android.shared.util.CircleImageTransformation;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.internal.params.NewUserRequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.obrenor.app.model.Member;
import com.obrenor.app.util.Logger2;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.databinding.CountryBinding;
import com.dranotix.mobile.android.library.checkout.databinding.InfoBinding;
import com.dranotix.mobile.android.library.checkout.databinding.LoginBinding;
import com.dranotix.mobile.android.library.checkout.handlers.NetworkErrorHandler;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.LinkFacebookPresenter;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.LinkFacebookPresenterImpl;
import com.dranotix.mobile.android.library.ui.common.BindingInflater;
import com.dranotix.mobile.android.library.ui.common.CountryAdapter;
import com.dranotix.mobile.android.library.ui.common.ImageLoader;
import com.dranotix.mobile.android.library.ui.common.LoginIntents;
import com.dranotix.android.shared.TmActivityResultCode;

public class LinkFacebookFragment extends MvpFragment implements LinkFacebookView, View.OnClickListener {

    private static final String PAGE = "page";

    //Views
    private LoginBinding firstBinding;
    private InfoBinding linkBinding;
    private CountryBinding countryBinding;
    private CountryAdapter countryAdapter;

    //Data
    private int page;
    private String email;
    private String profileImageUrl;

    private String fbToken;
    private String facebookId;
    /**
     * Replaced in onCreate by the device locale from currentLocale.
     */
    private String locale = "en-us";//default
    private String enteredEmail;

    //Listener
    private LinkFacebookListener listener;

    /**
     * Values go into the arguments bundle so they survive fragment recreation; onCreate reads them
     * back under the same keys.
     */
    public static LinkFacebookFragment newInstance(final int page, final String email, final String profileImageUrl, final String fbToken, final String id) {
        final LinkFacebookFragment fragment = new LinkFacebookFragment();
        final Bundle args = new Bundle();
        args.putInt(PAGE, page);
        args.putString(LoginIntents.EMAIL, email);
        args.putString(LoginIntents.PROFILE_IMAGE_URL, profileImageUrl);
        args.putString(LoginIntents.FACEBOOK_ID, id);
        args.putString(LinkFacebookActivity.BUNDLE_KEY_FACEBOOK_TOKEN, fbToken);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public LinkFacebookPresenter createPresenter() {
        return new LinkFacebookPresenterImpl();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        page = getArguments().getInt(PAGE);
        email = getArguments().getString(LoginIntents.EMAIL);
        profileImageUrl = getArguments().getString(LoginIntents.PROFILE_IMAGE_URL);
        fbToken = getArguments().getString(LinkFacebookActivity.BUNDLE_KEY_FACEBOOK_TOKEN);
        facebookId = getArguments().getString(LoginIntents.FACEBOOK_ID);
        locale = currentLocale();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Any page index outside 0 to 3 falls back to the login layout.
        switch (getPage()) {
            case 0:
                return inflateConfirmLayout(inflater, container);
            case 1:
                return inflateInfoLayout(inflater, container);
            case 2:
                return inflateLoginLayout(inflater, container);
            case 3:
                return inflateCountryLayout(inflater, container);
            default:
                return inflateLoginLayout(inflater, container);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Countries are requested only for page 3, and only once its view exists, because
        // showCountries writes to countryBinding.
        if (getPage() == 3) {
            ((LinkFacebookPresenter) presenter).loadCountries();
        }
    }

    private ViewGroup inflateLoginLayout(final LayoutInflater inflater, final ViewGroup container) {
        // The binding is kept, so a later onCreateView call returns the same root view instead of
        // inflating a new one.
        if (firstBinding == null) {
            firstBinding = BindingInflater.inflate(inflater, R.layout.fragment_link_facebook_login, container, false);
        }

        //set data
        final ViewGroup view = (ViewGroup) firstBinding.getRoot();
        setupToolbar(view, getString(R.string.link_facebook_login_title), false);

        ImageLoader.with(getContext()).load(profileImageUrl).transform(new CircleImageTransformation()).into(firstBinding.profileImage);
        firstBinding.subtitleText.setText(email);

        firstBinding.emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
                // Continue stays enabled only while the email field has at least one character; it
                // starts disabled below.
                if (charSequence.length() > 0) {
                    setButtonEnabled(firstBinding.continueButton, true);
                } else {
                    setButtonEnabled(firstBinding.continueButton, false);
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });

        setButtonEnabled(firstBinding.continueButton, false);
        //Set click listeners
        firstBinding.continueButton.setOnClickListener(this);
        firstBinding.backButton.setOnClickListener(this);
        return view;
    }


    private ViewGroup inflateConfirmLayout(final LayoutInflater inflater, final ViewGroup container) {
        // Pages 0 and 1 share this binding and layout; page 0 keeps the layout's own icon, header
        // and button text.
        if (linkBinding == null) {
            linkBinding = BindingInflater.inflate(inflater, R.layout.fragment_link_facebook_info, container, false);
        }
        //set data
        final ViewGroup view = (ViewGroup) linkBinding.getRoot();
        setupToolbar(view, getString(R.string.link_facebook_info_title), false);

        ImageLoader.with(getContext()).load(profileImageUrl).transform(new CircleImageTransformation()).into(linkBinding.profileImage);

        //Set click listeners
        linkBinding.actionButton.setOnClickListener(this);

        return view;
    }

    private ViewGroup inflateInfoLayout(final LayoutInflater inflater, final ViewGroup container) {
        if (linkBinding == null) {
            linkBinding = BindingInflater.inflate(inflater, R.layout.fragment_link_facebook_info, container, false);
        }
        //set data
        final ViewGroup view = (ViewGroup) linkBinding.getRoot();
        // Only this page passes true, so only it shows the back link, whose click moves the pager
        // to page 2 through onClick.
        setupToolbar(view, getString(R.string.link_facebook_info_title), true);

        ImageLoader.with(getContext()).load(profileImageUrl).transform(new CircleImageTransformation()).into(linkBinding.profileImage);
        linkBinding.iconImage.setImageResource(R.drawable.link_facebook_info_icon);
        linkBinding.headerText.setText(getString(R.string.link_facebook_info_header));
        linkBinding.actionButton.setText(getString(R.string.link_facebook_info_action));

        //Set click listeners
        linkBinding.actionButton.setOnClickListener(this);

        return view;
    }

    private ViewGroup inflateCountryLayout(final LayoutInflater inflater, final ViewGroup container) {
        if (countryBinding == null) {
            countryBinding = BindingInflater.inflate(inflater, R.layout.fragment_link_facebook_country, container, false);
        }

        //set data
        final ViewGroup view = (ViewGroup) countryBinding.getRoot();
        setupToolbar(view, getString(R.string.link_facebook_country_title), false);
        countryBinding.emailText.setText(email);
        countryBinding.postalInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
                if (charSequence.length() > 0) {
                    setButtonEnabled(countryBinding.submitButton, true);
                } else {
                    setButtonEnabled(countryBinding.submitButton, false);
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });

        countryBinding.countrySpinner.setAdapter(getCountryAdapter());
        // The spinner stays disabled until showCountries receives a non-empty list.
        countryBinding.countrySpinner.setEnabled(false);

        countryBinding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                // Choosing a country switches the postal field's keyboard type to match that
                // country.
                updatePostalInputType((Country) countryAdapter.get(i));
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
                countryBinding.postalInput.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        });

        ImageLoader.with(getContext()).load(profileImageUrl).transform(new CircleImageTransformation()).into(countryBinding.profileImage);
        setButtonEnabled(countryBinding.submitButton, false);
        countryBinding.submitButton.setOnClickListener(this);

        return view;
    }

    /**
     * The host must be an AppCompatActivity. Each call makes this page's toolbar the host's action
     * bar, so the page created last owns it; the host's setTitle override then writes the title
     * into that bar.
     */
    public void setupToolbar(final ViewGroup root, final String title, final boolean showBackButton) {
        final Toolbar toolbar = (Toolbar) root.findViewById(R.id.link_facebook_toolbar);
        if (showBackButton) {
            root.findViewById(R.id.link_facebook_back).setVisibility(View.VISIBLE);
            root.findViewById(R.id.link_facebook_back).setOnClickListener(this);
        }

        final AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
        parentActivity.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(parentActivity));
        parentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        parentActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        parentActivity.setTitle(title);
    }

    /**
     * The view argument is not used; back navigation is left entirely to the activity.
     */
    private static void navigateBack(final AppCompatActivity parentActivity, final View view) {
        parentActivity.onBackPressed();
    }

    public static void handleNavigationClick(final AppCompatActivity activity, final View navigationView) {
        navigateBack(activity, navigationView);
    }

    public void setListener(final LinkFacebookListener listener) {
        this.listener = listener;
    }

    /**
     * Requires a selected country. With an empty adapter getSelectedItem is null and nothing is
     * submitted.
     */
    private void submitForm() {
        final NewUserRequestBody body = new NewUserRequestBody();
        final Country selectedCountry = (Country) countryBinding.countrySpinner.getSelectedItem();
        if (selectedCountry == null) {
            return;
        }
        body.setCountryId(selectedCountry.getId());
        // The postal code is sent exactly as typed, with the locale string and Facebook token from
        // the arguments.
        body.setPostalCode(countryBinding.postalInput.getText().toString());
        body.setPreferredLang(locale);
        body.setFbToken(fbToken);
        ((LinkFacebookPresenter) presenter).createNewUser(body);
    }

    private String currentLocale() {
        // Turns the default locale into a lowercase dash form; for example en_US becomes "en-us"
        // and fr_CA becomes "fr-ca".
        return Locale.getDefault().toString().replace("_", "-").toLowerCase();
    }

    private CountryAdapter getCountryAdapter() {
        if (countryAdapter == null) {
            countryAdapter = new CountryAdapter(getActivity(), R.layout.item_country, new ArrayList<Country>());
        }
        return countryAdapter;
    }

    /**
     * Disabled buttons are dimmed to 20% opacity as well as made unclickable.
     */
    private void setButtonEnabled(final Button button, final boolean isEnabled) {
        if (isEnabled) {
            button.setAlpha(1.0f);
        } else {
            button.setAlpha(.2f);
        }
        button.setEnabled(isEnabled);
    }

    private void updatePostalInputType(final Country country) {
        // The "US" check ignores case and gives a numeric keyboard; a null country or any other
        // country gets plain text input.
        if (country != null && country.getAbbrev().equalsIgnoreCase("US")) {
            countryBinding.postalInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            countryBinding.postalInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public int getPage() {
        return page;
    }

    @Override
    public void onClick(final View view) {
        // Until setListener is called, every click is ignored, including those that would go to
        // the presenter.
        if (listener == null)
            return;

        if (view.getId() == R.id.link_facebook_continue) {
            // The entered email is stored so that showError can pass it to the error handler.
            enteredEmail = firstBinding.emailField.getText().toString();
            ((LinkFacebookPresenter) presenter).linkFacebook(email, enteredEmail, fbToken, facebookId);
        } else if (view.getId() == R.id.link_facebook_done) {
            listener.finishWithSuccess();
        } else if (view.getId() == R.id.link_facebook_link_account) {
            listener.linkAccount();
        } else if (view.getId() == R.id.link_facebook_back) {
            listener.goToPage();
        } else if (view.getId() == R.id.link_facebook_submit) {
            submitForm();
        }
    }

    @Override
    public void showProgress() {
        listener.showProgress();
    }

    @Override
    public void hideProgress() {
        listener.hideProgress();
    }

    @Override
    public void showCountries(final List<Country> countries) {
        // The new list replaces the adapter's data. Then the country whose id matches the
        // default_country_id resource is preselected, compared as a string; findPosition returning
        // -1 leaves the selection unchanged.
        getCountryAdapter().setData(countries);
        getCountryAdapter().notifyDataSetChanged();
        int defaultCountryId = getResources().getInteger(R.integer.default_country_id);
        int position = getCountryAdapter().findPosition(String.valueOf(defaultCountryId));
        if (position > -1) {
            countryBinding.countrySpinner.setSelection(position);
        }
        // The spinner is enabled only for a non-empty list, which also keeps submitForm from
        // finding a null selection after a successful load.
        countryBinding.countrySpinner.setEnabled(!(StringUtils.isEmpty(countries)));
    }

    @Override
    public void onLinkSuccess(final Member member) {
        // Sets the OK result on the host before finishing; this differs from finishWithSuccess,
        // which sets its own code.
        getActivity().setResult(TmActivityResultCode.RESULT_CODE_OK);
        listener.finishWithAnimation();
    }

    @Override
    public void showError(final NetworkFailure networkFailure) {
        Logger2.logFailure(networkFailure);

        final NetworkErrorHandler errorHandler = new NetworkErrorHandler();
        errorHandler.showError(networkFailure, enteredEmail, getActivity());
    }
}
