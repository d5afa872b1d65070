/*
 * Builds the sign-in entry screen as a Fragment and also provides static helpers that other
 * screens can call with only a Context. onCreate makes the presenter, onCreateView inflates the
 * layout, colors it from the branding and theme settings and wires two login buttons and a
 * forgot-password link, and onViewCreated then attaches the presenter, which onDestroy detaches.
 * Button taps check ConfigManager and hand the chosen backend to TMLoginApi. The static helpers
 * turn stored settings into Intents for the terms page, the forgot-password web page or the
 * matching login activity.
 */
package com.dranotix.presencesdk.entrance;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.DualLoginView;
import com.dranotix.presencesdk.login.IdentityLoginView;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TmxLoginView;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.LocaleHelper;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkTheme;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;
import com.dranotix.presencesdk.util.PsdkFlavorHelper;
import com.dranotix.presencesdk.util.SimpleWebView;

import java.util.Locale;

import internal.ColorCompat;
import internal.EntrancePresenter;

public final class EntranceView extends Fragment {

    private static final String TAG = EntranceView.class.getSimpleName();
    private EntrancePresenter presenter;
    private Button teamNameButton;
    private Button ticketmasterLogoButton;
    private TextView teamLoginInstructionView;
    private TextView forgotPasswordView;
    private TextView forgotPasswordInstructionView;
    private TextView versionView;
    /**
     * Default terms page; showTermsAndConditions switches to the next constant only when the
     * forced locale is en-AU.
     */
    public static final String URL_TERMS_AND_CONDITIONS = "https://www.eventpass.example/h/terms.html";
    public static final String URL_TERMS_AND_CONDTIONS_AUSTRALIA = "https://www.eventpass-au.example/h/terms.html";

    /**
     * Sets the bundle as the fragment's arguments only when it is non-null, so a null bundle
     * leaves getArguments() returning null.
     */
    static public EntranceView getInstance(Bundle bundle) {
        EntranceView view = new EntranceView();
        if (bundle != null) {
            view.setArguments(bundle);
        }
        return view;
    }

    private final View.OnClickListener loginSheetListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            presenter.showLoginOptions();
        }
    };

    /**
     * Starts an ARCHTICS login from the team button. The tapped button is disabled and the other
     * button made unclickable before the config check, so a second tap cannot start a parallel
     * login; onResume turns both back on.
     */
    private View.OnClickListener archticsLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setEnabled(false);
            ticketmasterLogoButton.setClickable(false);
            // Without a loaded ARCHTICS configuration the call only logs and returns, and both
            // buttons stay blocked until the fragment resumes again.
            if (ConfigManager.getInstance(getContext()).getLoginConfiguration(TMLoginApi.BackendName.ARCHTICS) == null) {
                Log.e(TAG, "Archtics login configuration is not ready yet.");
                return;
            }
            TMLoginApi.getInstance(getContext()).logIn(TMLoginApi.BackendName.ARCHTICS);
        }
    };

    /**
     * Same steps as archticsLoginListener, but for the HOST backend, and it blocks the team button
     * while the login starts.
     */
    private View.OnClickListener hostLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setEnabled(false);
            teamNameButton.setClickable(false);
            if (ConfigManager.getInstance(getContext()).getLoginConfiguration(TMLoginApi.BackendName.HOST) == null) {
                Log.e(TAG, "Host login configuration is not ready yet.");
                return;
            }
            TMLoginApi.getInstance(getContext()).logIn(TMLoginApi.BackendName.HOST);
        }
    };

    /**
     * Opens SimpleWebView with the URL and title passed under the simple_webView_URL and
     * simple_webView_TITLE keys. The locale comparison ignores case, so "en-au" also selects the
     * Australian page.
     */
    public static void showTermsAndConditions(final Context context) {
        final Intent intent = new Intent(context, SimpleWebView.class);
        String conditionUrl = URL_TERMS_AND_CONDITIONS;
        if ("en-AU".equalsIgnoreCase(LocaleHelper.getForcedLocale(context))) {
            conditionUrl = URL_TERMS_AND_CONDTIONS_AUSTRALIA;
        }
        intent.putExtra("simple_webView_URL", conditionUrl);
        intent.putExtra("simple_webView_TITLE", context.getResources().getString(R.string.presence_sdk_title_terms_and_conditions));
        context.startActivity(intent);
    }

    public EntranceView() {
        super();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onCreateView and onViewCreated run, so it already
        // exists when onViewCreated attaches this view.
        presenter = new EntrancePresenter();
    }

    /**
     * Restores the login buttons that a tap disabled, so they are usable again when the user comes
     * back to this screen after a login attempt. This relies on onCreateView having assigned both
     * fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        teamNameButton.setEnabled(true);
        teamNameButton.setClickable(true);
        ticketmasterLogoButton.setEnabled(true);
        ticketmasterLogoButton.setClickable(true);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.presence_sdk_fragment_entrance, container, false);
        teamNameButton = view.findViewById(R.id.presence_sdk_tv_team_name);
        ticketmasterLogoButton = view.findViewById(R.id.presence_sdk_ib_ticketmaster_logo);
        teamLoginInstructionView = view.findViewById(R.id.presence_sdk_tv_opening_login_instruction_team);
        forgotPasswordView = view.findViewById(R.id.presence_sdk_tv_forget_password);
        forgotPasswordInstructionView = view.findViewById(R.id.presence_sdk_tv_forgot_pw_instruction);
        versionView = view.findViewById(R.id.presence_sdk_tv_sdk_version);

        // The branding color fills both button backgrounds, and the theme color becomes their text
        // color.
        final int brandingColor = PresenceSdkBrandingColor.getBrandingColor(getContext());
        final int textBackgroundColor = PresenceSdkThemeUtil.getTheme(getContext()).getColor();
        applyBrandingColor(brandingColor, teamNameButton);
        applyBrandingColor(brandingColor, ticketmasterLogoButton);
        int brandingColorText = brandingColor;
        // In the DARK theme the forgot-password link uses the fixed brand blue resource instead of
        // the branding color.
        if (PresenceSdkThemeUtil.getTheme(getContext()) == PresenceSdkTheme.DARK) {
            brandingColorText = ColorCompat.getColor(getActivity(), R.color.presence_sdk_tm_brand_blue);
        }
        forgotPasswordView.setTextColor(brandingColorText);
        teamNameButton.setTextColor(textBackgroundColor);
        ticketmasterLogoButton.setTextColor(textBackgroundColor);

        final TMLoginApi tmLoginApi = TMLoginApi.getInstance(getContext());
        // Without a login API the view is returned at this point with no texts or click listeners
        // set, so its buttons do nothing.
        if (tmLoginApi == null) {
            Log.e(TAG, "Failure to create tmx login api object.");
            return view;
        }
        // The account manager flag picks the instruction text: the _nam string when the flag is
        // set, the _oam string otherwise. launchForgotPasswordArchtics uses the same flag to
        // choose its link.
        if (tmLoginApi.getUseNewAccountManagerFlag()) {
            forgotPasswordInstructionView.setText(
                    getString(R.string.presence_sdk_login_opening_forgot_pw_instruction_nam)
            );
        } else {
            forgotPasswordInstructionView.setText(
                    getString(R.string.presence_sdk_login_opening_forgot_pw_instruction_oam)
            );
        }
        versionView.setText(getString(R.string.presence_sdk_version, CommonUtils.getPsdkVersionString()));
        // set team name
        final ConfigManager cm = ConfigManager.getInstance(getContext());

        // An empty or null display name falls back to a generic team-account string, which then
        // fills both the button label and the instruction format.
        String displayName = cm.getTeamDisplayName();
        if (TextUtils.isEmpty(displayName)) {
            displayName = getString(R.string.presence_sdk_login_opening_team_account);
        }

        teamNameButton.setText(getString(R.string.presence_sdk_team_login_button_text, displayName));
        teamLoginInstructionView.setText(getString(R.string.presence_sdk_login_opening_signin_instruction_team_first_part, displayName));

        // The team button starts the ARCHTICS login and the logo button the HOST login. The
        // forgot-password link calls the static helper with this fragment's context.
        teamNameButton.setOnClickListener(archticsLoginListener);
        ticketmasterLogoButton.setOnClickListener(hostLoginListener);
        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchForgotPasswordArchtics(getContext());
            }
        });
        return view;
    }

    /**
     * Recolors the button background in place. The layout must give the button a GradientDrawable
     * background, or the cast throws ClassCastException.
     */
    void applyBrandingColor(int brandingColor, Button button) {
        final GradientDrawable drawable = (GradientDrawable) button.getBackground();
        drawable.setColor(brandingColor);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching after onCreateView means the presenter only gets this fragment once its views
        // are built.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching before the reference is dropped keeps the presenter from holding on to this
        // fragment after it is destroyed.
        presenter.attachView(null);
        presenter = null;
    }

    /**
     * Shows the login options dialog on the child fragment manager with the tag LoginSheet, so the
     * dialog is tied to this fragment's lifecycle.
     */
    public void showLoginOptions() {
        final DialogFragment sheet = LoginOptionView.newInstance(null);
        sheet.show(getChildFragmentManager(), "LoginSheet");
    }

    /**
     * Opens the team's forgot-password page in whatever app handles ACTION_VIEW. It returns
     * silently when no team name can be derived from the ARCHTICS client id or when there is no
     * login API.
     */
    public static void launchForgotPasswordArchtics(final Context context) {
        final String teamName = getTeamName(context);
        if (TextUtils.isEmpty(teamName)) {
            Log.e(TAG, "Failed to fetch team name to construct url.");
            return;
        }
        if (TMLoginApi.getInstance(context) == null) {
            return;
        }
        String archticsForgotPasswordLink;
        // The account manager flag chooses the link format, and the team name fills its %s slot.
        if (TMLoginApi.getInstance(context).getUseNewAccountManagerFlag()) {
            // use new account manager
            if (!PsdkFlavorHelper.isPreProdFlavor() && !PsdkFlavorHelper.isQaFlavor()) {
                archticsForgotPasswordLink = String.format("https://am.eventpass.example/%s/interstitial-oauth-signup", teamName);
            } else {
                archticsForgotPasswordLink = String.format("https://am.eventpass.example/%s/interstitial-oauth-signup", teamName);
            }
        } else {
            // use old account manager
            archticsForgotPasswordLink = String.format("https://oss.eventpass.example/aps/m/%s/EN/apimobile/#/forgot-password", teamName);
        }
        final Intent forgotPasswordIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(archticsForgotPasswordLink));
        context.startActivity(forgotPasswordIntent);
    }

    /**
     * Returns an empty string when the ARCHTICS client id is empty or null, or when it has neither
     * suffix.
     */
    public static String getTeamName(Context context) {
        String teamName = "";
        final ConfigManager cm = ConfigManager.getInstance(context);
        final String clientID = cm.getClientId(TMLoginApi.BackendName.ARCHTICS);
        // the team name is the lower-cased client id up to its ".sdk" or ".integration" suffix
        if (!TextUtils.isEmpty(clientID)) {
            // The suffix test runs on the id as given, but the cut is made on its lower-cased
            // copy. For example, "Club.sdk" becomes "club.sdk", lastIndexOf(".sdk") is 4, and the
            // result is "club". An id ending in ".SDK" fails the test and yields an empty string.
            // ".sdk" is checked before ".integration".
            if (clientID.contains(".sdk")) {
                final String clientLower = clientID.toLowerCase(Locale.ROOT);
                teamName = clientLower.substring(0, clientLower.lastIndexOf(".sdk"));
            } else if (clientID.contains(".integration")) {
                final String clientLower = clientID.toLowerCase(Locale.ROOT);
                teamName = clientLower.substring(0, clientLower.lastIndexOf(".integration"));
            }
        }
        return teamName;
    }

    /**
     * Starts the login activity for a backend and a flow. gotoFlow 20 sets the forgot-password
     * title, 10 sets the create-account title, and any other value leaves the title empty. The
     * flow number is also forwarded as goto_flow_param.
     */
    public static void launchWebView(final Context context, final TMLoginApi.BackendName backendName, final int gotoFlow) {
        Intent launcher;

        String webViewTitle = "";
        if (gotoFlow == 20) {
            webViewTitle = context.getResources().getString(R.string.presence_sdk_login_opening_forgot_password);
        }
        if (gotoFlow == 10) {
            webViewTitle = context.getResources().getString(R.string.presence_sdk_login_opening_create_account);
        }

        ConfigManager configManager = ConfigManager.getInstance(context);
        // With dual-login identity off, HOST goes to IdentityLoginView and every other backend,
        // null included, goes to TmxLoginView, with the backend passed as an extra.
        if (!configManager.mDualLoginIdentityEnabled) {
            if (backendName == TMLoginApi.BackendName.HOST)
                launcher = new Intent(context, IdentityLoginView.class);
            else
                launcher = new Intent(context, TmxLoginView.class);
            launcher.putExtra("Backend_Name_Key", backendName);
        } else {
            // Otherwise DualLoginView receives a mode name instead of the backend: hostLogin for
            // HOST, archticsLogin for ARCHTICS, and dualLogin for anything else.
            launcher = new Intent(context, DualLoginView.class);

            String loginMode = DualLoginView.LoginMode.dualLogin.name();
            if (backendName == TMLoginApi.BackendName.HOST)
                loginMode = DualLoginView.LoginMode.hostLogin.name();
            if (backendName == TMLoginApi.BackendName.ARCHTICS)
                loginMode = DualLoginView.LoginMode.archticsLogin.name();

            launcher.putExtra("simple_webView_LOGIN_MODE", loginMode);
        }

        launcher.putExtra("goto_flow_param", gotoFlow);
        launcher.putExtra("CountDown_Timer_Num_Of_Sec_Key", 0);
        launcher.putExtra("simple_webView_TITLE",webViewTitle );
        // NEW_TASK lets this start from a non-Activity context such as an application context,
        // which Android otherwise rejects.
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(launcher);
    }


}
