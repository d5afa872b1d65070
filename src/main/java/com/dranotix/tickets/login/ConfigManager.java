/*
 * Holds one process-wide client configuration. getInstance lazily creates a shared instance, and
 * setConfiguration stores the accounts SDK's configuration, the team name and the API key,
 * deriving two public flags from them. Every other getter reads those fields on each call, so its
 * answers change whenever setConfiguration runs again. Before the first call, most flags read
 * false, while transfer and empty assertions default to allowed. Country checks parse the locale
 * string, and the backend list from getLoginServiceCombination feeds several other answers.
 */
package com.dranotix.tickets.login;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.authenticationsdk.AuthSource;
import com.dranotix.authenticationsdk.LoginFlow;
import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.TMApigeeConfig;
import com.dranotix.authenticationsdk.VenueSuppressionRule;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The client's configuration (the accounts SDK's configuration, the team's name and the consumer
 * API key), set once the tickets SDK client is built, and the answers the screens read from it.
 */
public class ConfigManager {

    /**
     * Created by the first getInstance call. Both overloads are synchronized on the class, so they
     * all hand out this one object.
     */
    private static ConfigManager sInstance;

    /**
     * Only the application context is kept, so the shared instance does not hold on to an
     * activity. It serves getPackageName alone.
     */
    @Nullable
    private Context mContext;
    /**
     * Null until setConfiguration runs. Every getter that reads it checks for null first.
     */
    @Nullable
    private TMApigeeConfig mConfig;
    @Nullable
    private String mTeamName;
    @Nullable
    private String mConsumerApiKey;
    /**
     * Built once with this instance, so the wrapper always sees this manager's current SportXR
     * settings.
     */
    private final ConfigurationWrapper mConfigurationWrapper = new ConfigurationWrapper(this);

    /** Whether ticket barcodes come from the Microflex (v2) barcode service. */
    public boolean mBarcodeV2Enabled;
    /** Whether the member signs in to the team and the host account at once. */
    public boolean mDualLoginIdentityEnabled;

    public ConfigManager(@Nullable Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    @NonNull
    public static synchronized ConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigManager(null);
        }
        return sInstance;
    }

    @NonNull
    public static synchronized ConfigManager getInstance(@Nullable Context context) {
        ConfigManager instance = getInstance();
        // A context is stored only when none is held yet. A later context never replaces the
        // first.
        if (instance.mContext == null && context != null) {
            instance.mContext = context.getApplicationContext();
        }
        return instance;
    }

    /** Takes the accounts SDK's configuration of this client. */
    public synchronized void setConfiguration(@NonNull TMApigeeConfig config, @Nullable String teamName,
                                              @Nullable String consumerApiKey) {
        mConfig = config;
        mTeamName = teamName;
        mConsumerApiKey = consumerApiKey;
        // The barcode flag simply mirrors the configuration's Microflex login flag.
        mBarcodeV2Enabled = config.getMfxLoginEnabled();
        // This must run after the fields above are set, because the list reads mConfig and
        // mTeamName. For example, a team name with host login enabled gives [ARCHTICS, HOST] and
        // turns dual login on. A SportXR flow gives [SPORTXR] and turns it off.
        List<AuthSource> backends = getLoginServiceCombination().getBackendsToLogin();
        mDualLoginIdentityEnabled = backends.contains(AuthSource.HOST) && backends.contains(AuthSource.ARCHTICS);
    }

    @Nullable
    public TMApigeeConfig getConfiguration() {
        return mConfig;
    }

    @NonNull
    public ConfigurationWrapper getConfigurationWrapper() {
        return mConfigurationWrapper;
    }

    @Nullable
    public String getPackageName() {
        return mContext == null ? null : mContext.getPackageName();
    }

    @Nullable
    public String getTeamDisplayName() {
        return mTeamName;
    }

    @NonNull
    public String getConsumerApiKey() {
        // An unset key reads as an empty string, never null.
        return mConsumerApiKey == null ? "" : mConsumerApiKey;
    }

    @Nullable
    public String getClientId() {
        // Null when either the configuration or its MFA part is missing.
        return mConfig == null || mConfig.getMfaConfiguration() == null
                ? null : mConfig.getMfaConfiguration().getMfaAndroidClientId();
    }

    /** The client's locale as the web pages take it, e.g. "en-us". */
    @NonNull
    public String getLocale() {
        String locale = mConfig == null ? null : mConfig.getBase().getLocaleString();
        // An unset or empty locale string falls back to the device's default language tag.
        if (locale == null || locale.isEmpty()) {
            locale = Locale.getDefault().toLanguageTag();
        }
        // Underscores become dashes and everything is lowercased, so "en_US" and "en-US" both give
        // "en-us".
        return locale.replace('_', '-').toLowerCase(Locale.ROOT);
    }

    /** The country part of [getLocale], upper case ("" when the locale has none). */
    @NonNull
    private String getCountry() {
        String locale = getLocale();
        // The text after the last dash is taken as the country. "en-us" gives "US", "zh-hant-tw"
        // gives "TW", and a bare "en" gives "", which matches no country check.
        int dash = locale.lastIndexOf('-');
        return dash < 0 ? "" : locale.substring(dash + 1).toUpperCase(Locale.ROOT);
    }

    public boolean isUS() {
        return "US".equals(getCountry());
    }

    public boolean isCanada() {
        return "CA".equals(getCountry());
    }

    public boolean isMx() {
        return "MX".equals(getCountry());
    }

    public boolean isUK() {
        // Both codes GB and UK count as the United Kingdom.
        return "GB".equals(getCountry()) || "UK".equals(getCountry());
    }

    public boolean isIE() {
        return "IE".equals(getCountry());
    }

    public boolean isAustralia() {
        return "AU".equals(getCountry());
    }

    public boolean isNewZealand() {
        return "NZ".equals(getCountry());
    }

    public boolean isSweden() {
        return "SE".equals(getCountry());
    }

    public boolean isAE() {
        return "AE".equals(getCountry());
    }

    /** Whether the SDK talks to the UK tickets host. */
    public boolean isUKEnvironment() {
        // This follows the SDK's host environment rather than the locale, so it can disagree with
        // isUK.
        return TmxGlobalConstants.INSTANCE.getHostEnvironment() == TicketsSDKSingleton.HostEnvironment.UK;
    }

    public boolean isClippers() {
        // Matches any team name that contains the word, in any letter case.
        return mTeamName != null && mTeamName.toLowerCase(Locale.ROOT).contains("clippers");
    }

    /** The backends that the member signs in to for this client. */
    @NonNull
    public LoginServiceCombination getLoginServiceCombination() {
        List<AuthSource> backends = new ArrayList<>();
        if (mConfig != null) {
            // A SportXR flow logs in to SportXR alone and ignores the other flags.
            if (mConfig.getBase().getLoginFlow() == LoginFlow.SportXR) {
                backends.add(AuthSource.SPORTXR);
            } else {
                // The team backend is listed only for a non-empty team name. The order ARCHTICS,
                // HOST, MFX matters to callers that take the first matching entry.
                if (mTeamName != null && !mTeamName.isEmpty()) backends.add(AuthSource.ARCHTICS);
                if (mConfig.getHostLoginEnabled()) backends.add(AuthSource.HOST);
                if (mConfig.getMfxLoginEnabled()) backends.add(AuthSource.MFX);
            }
        }
        // With no configuration set, the list is empty.
        return new LoginServiceCombination(backends);
    }

    public boolean isArchticsOnly() {
        List<AuthSource> backends = getLoginServiceCombination().getBackendsToLogin();
        // True only for a single backend that is the team one. For example, [ARCHTICS, HOST] gives
        // false.
        return backends.size() == 1 && backends.get(0) == AuthSource.ARCHTICS;
    }

    public boolean isHostOnlyUsOrCaClient() {
        List<AuthSource> backends = getLoginServiceCombination().getBackendsToLogin();
        // Needs host as the sole backend and a locale country of US or CA.
        return backends.size() == 1 && backends.get(0) == AuthSource.HOST && (isUS() || isCanada());
    }

    public boolean isHostLoginEnabled() {
        return mConfig != null && mConfig.getHostLoginEnabled();
    }

    public boolean isMfxLoginEnabled() {
        return mConfig != null && mConfig.getMfxLoginEnabled();
    }

    public boolean isCreateGuestExternalUser() {
        // Only an explicit true counts, so a null value reads as false.
        return mConfig != null && Boolean.TRUE.equals(mConfig.getCreateExternalGuestUser());
    }

    public boolean isSafetixDeviceBindingEnabled() {
        return mConfig != null && Boolean.TRUE.equals(mConfig.isSafetixDeviceBindingEnabled());
    }

    public boolean isTransferEnabled() {
        // Transfer stays on unless the configuration says false explicitly. A missing
        // configuration or a null value both allow it.
        return mConfig == null || !Boolean.FALSE.equals(mConfig.isTransferEnabled());
    }

    public boolean isSellButtonHidden() {
        return mConfig != null && Boolean.TRUE.equals(mConfig.isSellButtonHidden());
    }

    public boolean getUpsellAddOnsEnabled() {
        return mConfig != null && Boolean.TRUE.equals(mConfig.getUpsellAddOnsEnabled());
    }

    public boolean getEnableCMSModules() {
        return mConfig != null && mConfig.getEnableCMSModules();
    }

    public boolean getDisableExternalModules() {
        return mConfig != null && mConfig.getDisableExternalModules();
    }

    public boolean getAllowEmptyAssertion() {
        // Defaults to true while no configuration is set.
        return mConfig == null || mConfig.getAllowEmptyAssertion();
    }

    public boolean getExposeBarcodeAfterEntry() {
        return mConfig != null && mConfig.getExposeBarcodeAfterEntry();
    }

    public boolean isForceHostWebTransfer() {
        return mConfig != null && mConfig.getForceHostWebTransfer();
    }

    public boolean isForceArchticsWebTransfer() {
        return mConfig != null && mConfig.getForceArchticsWebTransfer();
    }

    public boolean isForceMicroflexWebTransfer() {
        return mConfig != null && mConfig.getForceMicroflexWebTransfer();
    }

    public boolean isForceWebTransferEnabledForSource(@Nullable EventSource source) {
        // A null source, or any source other than these three, never forces web transfer.
        if (source == null) return false;
        switch (source) {
            case HOST:
                return isForceHostWebTransfer();
            case ARCHTICS:
                return isForceArchticsWebTransfer();
            case MICROFLEX:
                return isForceMicroflexWebTransfer();
            default:
                return false;
        }
    }

    public boolean isMfaEnabledForSource(@Nullable EventSource source) {
        // False without a source, a configuration or its MFA part. Otherwise the matching
        // per-backend MFA flag decides.
        if (source == null || mConfig == null || mConfig.getMfaConfiguration() == null) return false;
        switch (source) {
            case HOST:
                return mConfig.getMfaConfiguration().getHostEnabled();
            case ARCHTICS:
                return mConfig.getMfaConfiguration().getArchticsEnabled();
            case MICROFLEX:
                return mConfig.getMfaConfiguration().getMicroflexEnabled();
            default:
                return false;
        }
    }

    public boolean isEventsRedesignEnabled() {
        // Either the redesign flag or a forced design version of 2 turns this on.
        return mConfig != null && (mConfig.isEventRedesignEnabled()
                || isVersion2(mConfig.getForceEventsDesignVersion()));
    }

    public boolean isTicketDetailsRedesignEnabled() {
        return mConfig != null && isVersion2(mConfig.getForceTicketDetailsDesignVersion());
    }

    /** Whether the orders screen of the newer design handles the tickets. */
    public boolean getForceTicketsDesignVersion() {
        return mConfig != null && isVersion2(mConfig.getForceTicketsDesignVersion());
    }

    private static boolean isVersion2(@Nullable String version) {
        if (version == null) return false;
        // The version is trimmed, lowercased and stripped of one leading v, then "2" or anything
        // starting "2." passes. "V2" and " 2.1 " pass, while "20" and "v3" do not.
        String v = version.trim().toLowerCase(Locale.ROOT);
        if (v.startsWith("v")) v = v.substring(1);
        return v.equals("2") || v.startsWith("2.");
    }

    @Nullable
    public SportXR getSportsXRServiceSettings() {
        return mConfig == null ? null : mConfig.getSportXR();
    }

    @Nullable
    public String getVenueUnsuppressRuleIdentifier() {
        return mConfig == null ? null : mConfig.getVenueUnsuppressRuleIdentifier();
    }

    @NonNull
    public List<VenueSuppressionRule> getVenueSuppressionRule() {
        List<VenueSuppressionRule> rules = mConfig == null ? null : mConfig.getVenueSuppressionRule();
        // A missing list becomes an empty one that cannot be changed, so callers never see null.
        return rules == null ? Collections.<VenueSuppressionRule>emptyList() : rules;
    }

    /**
     * The query parameters that make a web page render for the app. The first parameter opens
     * the query ("?") when [sendSgfsBaseUrl] is set, else it continues one ("&").
     */
    @NonNull
    public String getMobileParameters(boolean sendSgfsBaseUrl, boolean forceJSRendering) {
        // With sendSgfsBaseUrl and forceJSRendering both true and locale "en-us", this yields
        // "?f_appview=true&f_appview_version=6&lang_code=en-us&f_js_rendering=true". With
        // sendSgfsBaseUrl false, the same string starts with "&" for appending to an existing
        // query.
        StringBuilder sb = new StringBuilder(sendSgfsBaseUrl ? "?" : "&");
        sb.append("f_appview=true&f_appview_version=6&lang_code=").append(getLocale());
        if (forceJSRendering) {
            sb.append("&f_js_rendering=true");
        }
        return sb.toString();
    }

    /** The backends that a member must be signed in to for this client. */
    public static final class LoginServiceCombination {
        @NonNull
        private final List<AuthSource> backendsToLogin;

        public LoginServiceCombination(@NonNull List<AuthSource> backendsToLogin) {
            // The list is wrapped read-only so callers cannot change it.
            // getLoginServiceCombination builds a fresh list on each call.
            this.backendsToLogin = Collections.unmodifiableList(backendsToLogin);
        }

        @NonNull
        public List<AuthSource> getBackendsToLogin() {
            return backendsToLogin;
        }
    }
}
