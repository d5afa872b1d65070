/*
 * Keeps the signed-in member's profile, identifiers, tokens and per-order seat names in the
 * TM_MEMBER_PREF file. The file is read and written through a SecuredSharedPreference given
 * PERSONAL_IDENTIFIERS as its secure keys. Each accessor opens that wrapper anew, and setters call
 * apply(), so writes land asynchronously. setMemberFromAuthentication and setMember fill the file,
 * and getMember rebuilds a Member from it. signOut wipes the file along with stored tokens,
 * identity cookies and dynamic shortcuts before posting UserSignOutEvent. Token and expiry
 * accessors lock on the class object.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ShortcutManager;
import android.text.TextUtils;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.OAuthUpdateTimerTask;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.util.CookieUtil;
import com.dranotix.authenticationsdk.TMMemberInfo;
import com.dranotix.voltron.Identity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MemberPreference extends AbstractSharedPreference {
    static final String PREF_NAME = "TM_MEMBER_PREF";
    private static final String TM_MEMBER_FNAME = "TM_MEMBER_FNAME";
    private static final String TM_MEMBER_LNAME = "TM_MEMBER_LNAME";
    private static final String TM_MEMBER_EMAIL = "TM_MEMBER_EMAIL";
    private static final String TM_MEMBER_PASSWORD = "TM_MEMBER_PASSWORD";
    private static final String TM_MEMBER_FULL_NAME = "TM_MEMBER_FULL_NAME";

    private static final String TM_MEMBER_COUNTRY = "TM_MEMBER_COUNTRY";
    private static final String TM_MEMBER_POSTCODE = "TM_MEMBER_POSTCODE";
    private static final String TM_MEMBER_LANGUAGE = "TM_MEMBER_LANGUAGE";
    private static final String TM_MEMBER_MARKET_ID = "TM_MEMBER_MARKET_ID";
    private static final String TM_MEMBER_TAP_ID = "TM_MEMBER_TAP_ID";
    private static final String TM_MEMBER_HMACID = "TM_MEMBER_HMACID";
    private static final String TM_MEMBER_HMACID_VERSION = "TM_MEMBER_HMACID_VERSION";
    private static final String TM_MEMBER_ID = "TM_MEMBER_ID";
    private static final String TM_MEMBER_LOGIN_FAIL_COUNTER = "TM_LOGIN_FAIL_COUNTER";
    private static final String TM_MEMBER_OAUTH_EXPIRATION_TIME = "TM_MEMBER_OAUTH_EXPIRATION_TIME";
    private static final String TM_MEMBER_LIVE_CHAT_OAUTH_TOKEN = "TM_MEMBER_LIVE_CHAT_OAUTH_TOKEN";
    private static final String TM_FAN_WALLET_CLIENT_TOKEN = "TM_FAN_WALLET_CLIENT_TOKEN";
    private static final String TM_LOCATION_SEARCH_HISTORY = "TM_LOCATION_SEARCH_HISTORY";
    private static final String TM_MEMBER_OAUTH_TOKEN = "TM_MEMBER_OAUTH_TOKEN";
    /**
     * Prefixes for seat-name keys; the caller's key is appended to them.
     */
    private static final String TM_MEMBER_SECNAME_E = "TM_MEMBER_SECNAME_E_";
    private static final String TM_MEMBER_SECNAME_F = "TM_MEMBER_SECNAME_F_";

    /**
     * Handed to SecuredSharedPreference as its secure-key set. Full name, language, member id,
     * HMAC version, login counter, OAuth data, wallet and live-chat tokens and seat names are not
     * in it.
     */
    private static final Set<String> PERSONAL_IDENTIFIERS = new HashSet<>(Arrays.asList(TM_MEMBER_FNAME, TM_MEMBER_LNAME,
            TM_MEMBER_EMAIL, TM_MEMBER_PASSWORD, TM_MEMBER_COUNTRY, TM_MEMBER_POSTCODE, TM_MEMBER_MARKET_ID, TM_MEMBER_TAP_ID, TM_MEMBER_HMACID, TM_LOCATION_SEARCH_HISTORY));

    /**
     * Private constructor: every member is static and is called on the class.
     */
    private MemberPreference() {

    }

    private static String getPreferenceName() {
        return PREF_NAME;
    }

    /**
     * Every accessor below goes through these two methods, so each read or write opens a fresh
     * secured wrapper for TM_MEMBER_PREF with PERSONAL_IDENTIFIERS. A null context makes that
     * throw IllegalArgumentException.
     */
    private static Editor getSharedPreferencesEditor(Context context) {
        return getSecuredSharedPreferencesEditor(context, getPreferenceName(), PERSONAL_IDENTIFIERS);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return getSecuredSharedPreferences(context, getPreferenceName(), PERSONAL_IDENTIFIERS);
    }

    /**
     * get member first name
     */
    public static String getMemberFirstName(Context context) {
        return getSharedPreferences(context).getString(TM_MEMBER_FNAME, "");
    }

    public static void setMemberFirstName(Context context, String firstName) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_FNAME, firstName);
        prefEditor.apply();
    }

    /**
     * get member last name
     */
    public static String getMemberLastName(Context context) {
        return getSharedPreferences(context).getString(TM_MEMBER_LNAME, "");
    }

    public static void setMemberLastName(Context context, String lastName) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_LNAME, lastName);
        prefEditor.apply();
    }

    /**
     * get member full name
     */
    public static String getMemberFullName(Context context) {
        return getSharedPreferences(context).getString(TM_MEMBER_FULL_NAME, "");
    }

    public static void setMemberFullName(Context context, String lastName) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_FULL_NAME, lastName);
        prefEditor.apply();
    }

    /**
     * check if member has an email saved
     */
    public static boolean hasMemberEmail(Context context) {
        // Checks only that the stored string is non-empty; it does not try to decrypt it.
        return !TextUtils.isEmpty(getEncryptedMemberEmail(context));
    }

    /**
     * retrieve encrypted member email
     */
    public static String getEncryptedMemberEmail(Context context) {
        return getSharedPreferences(context).getString(TM_MEMBER_EMAIL, "");
    }

    /**
     * get member email
     */
    public static String getDecryptedMemberEmail(Context context) {
        try {
            // Decrypts the stored value with Utils.decrypt. A GeneralSecurityException or
            // IOException is printed and yields "".
            return Utils.decrypt(getEncryptedMemberEmail(context));
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * set (encrypted) member email
     */
    public static void setEncryptedMemberEmail(Context context, String encryptedEmail) {
        // Stores the string as given; setHostMemberData and setMfxMemberData encrypt with
        // Utils.encrypt before calling this.
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_EMAIL, encryptedEmail);
        prefEditor.apply();
    }

    /**
     * check if member has it's password saved
     */
    public static boolean hasMemberPassword(Context context) {
        return !TextUtils.isEmpty(getEncryptedMemberPassword(context));
    }

    /**
     * get member password (decrypted)
     */
    public static String getDecryptedMemberPassword(Context context) {
        try {
            // Same failure handling as getDecryptedMemberEmail: the error is printed and "" is
            // returned.
            return Utils.decrypt(getEncryptedMemberPassword(context));
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * retrieve member encrypted password
     */
    public static String getEncryptedMemberPassword(Context context) {
        return getSharedPreferences(context).getString(TM_MEMBER_PASSWORD, "");
    }

    /**
     * set (encrypted) member password
     */
    public static void setEncryptedMemberPassword(Context context, String encryptedPassword) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_PASSWORD, encryptedPassword);
        prefEditor.apply();
    }

    /**
     * get member selected country
     */
    public static int getMemberCountry(Context context) {
        try {
            // -1 means nothing is stored. If getInt throws ClassCastException, the default country
            // resource is read through the application context rather than the passed one.
            return getSharedPreferences(context).getInt(TM_MEMBER_COUNTRY, -1);
        } catch (ClassCastException e) {
            return SharedToolkit.getApplicationContext().getResources().getInteger(R.integer.tm_default_selected_country);
        }
    }

    /**
     * set member selected country
     */
    public static void setMemberCountry(Context context, int country) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putInt(TM_MEMBER_COUNTRY, country);
        prefEditor.apply();
    }

    /**
     * retrieve member postcode
     */
    public static String getMemberPostCode(Context context) {
        return getSharedPreferences(context).getString(TM_MEMBER_POSTCODE, "");
    }

    /**
     * set member postcode
     */
    public static void setMemberPostCode(Context context, String postcode) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_POSTCODE, postcode);
        prefEditor.apply();
    }

    public static String getMemberLanguage(Context context) {
        return getSharedPreferences(context).getString(TM_MEMBER_LANGUAGE, "");
    }

    public static void setMemberLanguage(Context context, String language) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_LANGUAGE, language);
        prefEditor.apply();
    }

    public static int getMemberMarketId(Context context) {
        try {
            // Same fallbacks as getMemberCountry: -1 when absent, and the default market resource
            // on ClassCastException.
            return getSharedPreferences(context).getInt(TM_MEMBER_MARKET_ID, -1);
        } catch (ClassCastException e) {
            return SharedToolkit.getApplicationContext().getResources().getInteger(R.integer.tm_default_market_id);
        }
    }

    public static void setMemberMarketId(Context context, int marketId) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putInt(TM_MEMBER_MARKET_ID, marketId);
        prefEditor.apply();
    }

    public static String getMemberTapId(Context context) {
        return getSharedPreferences(context).getString(TM_MEMBER_TAP_ID, "");
    }

    public static void setMemberTapId(Context context, String tapId) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_TAP_ID, tapId);
        prefEditor.apply();
    }

    public static void setTmMemberHmacid(Context context, String hmacId) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_HMACID, hmacId);
        prefEditor.apply();
    }

    public static String getTmMemberHmacid(Context context) {
        return getSharedPreferences(context).getString(TM_MEMBER_HMACID, "");
    }

    public static void setTmMemberId(Context context, String memberId) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_ID, memberId);
        prefEditor.apply();
    }

    public static String getTmMemberId(Context context) {
        return getSharedPreferences(context).getString(TM_MEMBER_ID, "");
    }

    /**
     * Stores the version as an int under its own key, separate from the HMAC id string.
     */
    public static void setTmMemberHmacidVersion(Context context, int hmacIdVersion) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putInt(TM_MEMBER_HMACID_VERSION, hmacIdVersion);
        prefEditor.apply();
    }

    /**
     * The event is posted last, so subscribers run only after the member file, tokens, shortcuts
     * and cookies have been cleared. The timer check and the timestamp use the application
     * context, while clearing and shortcut removal use the passed one.
     */
    public static void signOut(Context context) {

        // the OAuth refresh timer only runs when authentication login is disabled
        if (!AppPreference.isAuthenticationLoginEnabled(SharedToolkit.getApplicationContext())) {
            OAuthUpdateTimerTask.getInstance().onStopOauthUpdate();
        }

        clear(context);
        removeAllAppShortcutToOrders(context);
        Identity.getInstance().clearStoredTokens();
        CookieUtil.clearAllNaIdentityCookies();

        // The sign-out time, in epoch milliseconds, is saved as the sign-in pop-up's last known
        // timestamp.
        AppPreference.setSignInPopUpLastKnownTimeStamp(SharedToolkit.getApplicationContext(), System.currentTimeMillis());

        EventBus.getDefault().post(new UserSignOutEvent());
    }

    /**
     * Remove all dynamic app shortcuts
     */
    private static void removeAllAppShortcutToOrders(Context context) {
        // Every dynamic shortcut the app published is removed, whatever it points to.
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        shortcutManager.removeAllDynamicShortcuts();
    }

    /**
     * A host member wins when both kinds are present. A null info, or one with neither member,
     * stores nothing and posts no event.
     */
    public static void setMemberFromAuthentication(Context context, TMMemberInfo tmMemberInfo) {

        if (tmMemberInfo != null) {
            if (tmMemberInfo.getHostMember() != null) {
                setHostMemberData(context, tmMemberInfo.getHostMember());
            } else if (tmMemberInfo.getMfxMember() != null) {
                setMfxMemberData(context, tmMemberInfo.getMfxMember());
            }
        }
    }

    private static void setHostMemberData(Context context, TMMemberInfo.HostMember hostMember) {
        // The full name is first and last joined by one space, so "Ana" and "Ruiz" give "Ana
        // Ruiz". Each setter applies on its own, so the fields are written one by one rather than
        // in a single edit.
        setMemberFullName(context, hostMember.getFirstName() + " " + hostMember.getLastName());
        setMemberFirstName(context, hostMember.getFirstName());
        // The host member id is stored as the tap id.
        String memberTapId = hostMember.getMemberId();
        setMemberTapId(context, memberTapId);
        setMemberLastName(context, hostMember.getLastName());
        setMemberLanguage(context, hostMember.getPreferredLang());
        setTmMemberHmacid(context, hostMember.getHmacId());
        // The sign-in event is posted before the email is written, so subscribers that run during
        // post() still see the previous email.
        postUserSignInEvent();
        try {
            // A null email, or an encryption error that is printed, keeps whatever email was
            // stored before.
            if (hostMember.getEmail() != null) {
                setEncryptedMemberEmail(context, com.obrenor.app.Utils.encrypt(hostMember.getEmail()));
            }
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private static void setMfxMemberData(Context context, TMMemberInfo.MfxMember mfxMember) {
        // Same steps and order as setHostMemberData, with this member's fields. The family name
        // becomes the last name, the global user id the tap id, the locale the language, and the
        // HMAC user id the HMAC id.
        setMemberFullName(context, mfxMember.getFirstName() + " " + mfxMember.getFamilyName());
        setMemberFirstName(context, mfxMember.getFirstName());
        String memberTapId = mfxMember.getGlobalUserId();
        setMemberTapId(context, memberTapId);
        setMemberLastName(context, mfxMember.getFamilyName());
        setMemberLanguage(context, mfxMember.getLocale());
        setTmMemberHmacid(context, mfxMember.getHmacUserId());
        postUserSignInEvent();
        try {
            if (mfxMember.getEmail() != null) {
                setEncryptedMemberEmail(context, com.obrenor.app.Utils.encrypt(mfxMember.getEmail()));
            }
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts on EventBus's default bus; both member-data setters call this before storing the
     * email.
     */
    public static void postUserSignInEvent() {
        EventBus.getDefault().post(new UserSignInEvent());
    }
    public static int getFailedLoginAttemptCount(Context context) {
        // 0 until a count is stored; clear() resets it by removing the key.
        return getSharedPreferences(context).getInt(TM_MEMBER_LOGIN_FAIL_COUNTER, 0);
    }
    /**
     * get/set failed attempts for authentication (user input)
     */
    public static void setFailedLoginAttemptCount(Context context, int count) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putInt(TM_MEMBER_LOGIN_FAIL_COUNTER, count);
        prefEditor.apply();
    }

    public static long getOAuthExpiration(Context context) {
        // Token and expiry reads and writes lock on MemberPreference.class, so they don't
        // interleave with each other; other accessors take no lock. The expiry reads 0 when none
        // is stored, and the lock covers apply(), whose disk write finishes later.
        synchronized (MemberPreference.class) {
            return getSharedPreferences(context).getLong(TM_MEMBER_OAUTH_EXPIRATION_TIME, 0);
        }
    }

    /**
     * get/set oauth expiration time
     */
    public static void setOAuthExpiration(Context context, long expire) {
        synchronized (MemberPreference.class) {
            Editor prefEditor = getSharedPreferencesEditor(context);
            prefEditor.putLong(TM_MEMBER_OAUTH_EXPIRATION_TIME, expire);
            prefEditor.apply();
        }
    }

    /**
     * get/set fan wallet client token
     */
    public static String getFanWalletClientToken(Context context) {
        synchronized (MemberPreference.class) {
            return getSharedPreferences(context).getString(TM_FAN_WALLET_CLIENT_TOKEN, "");
        }
    }

    public static void setFanWalletClientToken(Context context, String token) {
        synchronized (MemberPreference.class) {
            Editor prefEditor = getSharedPreferencesEditor(context);
            prefEditor.putString(TM_FAN_WALLET_CLIENT_TOKEN, token);
            prefEditor.apply();
        }
    }

    /**
     * get/set SetLocationSearchHistory
     */
    public static void setLocationSearchHistory(Context context, String text) {
        // The history is kept as one string; this overwrites it rather than appending.
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_LOCATION_SEARCH_HISTORY, text);
        prefEditor.apply();
    }

    public static String getLocationSearchHistory(Context context) {
        return getSharedPreferences(context).getString(TM_LOCATION_SEARCH_HISTORY, "");
    }

    public static void setLiveChatOAuthToken(Context context, String token) {
        synchronized (MemberPreference.class) {
            Editor prefEditor = getSharedPreferencesEditor(context);
            prefEditor.putString(TM_MEMBER_LIVE_CHAT_OAUTH_TOKEN, token);
            prefEditor.apply();
        }
    }

    /**
     * Removes every key in TM_MEMBER_PREF, including tokens, expiry, login counter and seat names,
     * then clears Identity's stored tokens.
     */
    private static void clear(Context context) {
        SharedPreferences.Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.clear();
        prefEditor.apply();
        // clear stored tokens
        Identity identity = Identity.getInstance();
        identity.clearStoredTokens();

    }

    /**
     * Returns null unless TMAuthenticationManager reports a host login, whatever is stored. Email
     * and password are copied in their stored, encrypted form. Country and market id may be -1
     * when never set.
     */
    public static Member getMember(Context context) {
        if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            return null;
        }
        Member m = new Member();
        m.setFirstName(getMemberFirstName(context));
        m.setLastName(getMemberLastName(context));
        m.setFullName(getMemberFullName(context));
        m.setEmail(getEncryptedMemberEmail(context));
        m.setPassword(getEncryptedMemberPassword(context));
        m.setCountry(getMemberCountry(context));
        m.setPostcode(getMemberPostCode(context));
        m.setLanguage(getMemberLanguage(context));
        m.setMarketId(getMemberMarketId(context));
        m.setTapId(getMemberTapId(context));
        m.setHmacId(getTmMemberHmacid(context));
        return m;
    }

    /**
     * Signed in means logged into the host, the same check getMember makes.
     */
    public static boolean isSignedIn(Context context) {
        // The context argument is not read.
        return TMAuthenticationManager.getInstance().isLoggedIntoHost();
    }

    /**
     * get/set the member's OAuth access token; "" when none is stored
     */
    public static String getOAuthToken(Context context) {
        synchronized (MemberPreference.class) {
            return getSharedPreferences(context).getString(TM_MEMBER_OAUTH_TOKEN, "");
        }
    }

    public static void setOAuthToken(Context context, String token) {
        synchronized (MemberPreference.class) {
            Editor prefEditor = getSharedPreferencesEditor(context);
            prefEditor.putString(TM_MEMBER_OAUTH_TOKEN, token);
            prefEditor.apply();
        }
    }

    /**
     * get/set the seat descriptors (English and French) printed on the tickets of an order, by
     * order id (or order number and seat id)
     */
    public static String getSecnameE(Context context, String key) {
        // Unset keys read as ""; for example key "1234" reads TM_MEMBER_SECNAME_E_1234.
        return getSharedPreferences(context).getString(TM_MEMBER_SECNAME_E + key, "");
    }

    public static void setSecnameE(Context context, String key, String secname) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_SECNAME_E + key, secname);
        prefEditor.apply();
    }

    public static String getSecnameF(Context context, String key) {
        return getSharedPreferences(context).getString(TM_MEMBER_SECNAME_F + key, "");
    }

    public static void setSecnameF(Context context, String key, String secname) {
        Editor prefEditor = getSharedPreferencesEditor(context);
        prefEditor.putString(TM_MEMBER_SECNAME_F + key, secname);
        prefEditor.apply();
    }

    /**
     * Stores what getMember reads back (email and password as given, already encrypted), and the
     * member's OAuth token with its expiry when it has one.
     */
    public static void setMember(Context context, Member member) {
        // A null member is ignored. Without an OAuth token, the previous token and expiry stay
        // stored. With one, the expiry is written right after the token, each under the class lock
        // on its own.
        if (member == null) {
            return;
        }
        setMemberFirstName(context, member.getFirstName());
        setMemberLastName(context, member.getLastName());
        setMemberFullName(context, member.getFullName());
        setEncryptedMemberEmail(context, member.getEmail());
        setEncryptedMemberPassword(context, member.getPassword());
        setMemberCountry(context, member.getCountry());
        setMemberPostCode(context, member.getPostcode());
        setMemberLanguage(context, member.getLanguage());
        setMemberMarketId(context, member.getMarketId());
        setMemberTapId(context, member.getTapId());
        setTmMemberHmacid(context, member.getHmacId());
        if (member.getOAuthToken() != null) {
            setOAuthToken(context, member.getOAuthToken());
            setOAuthExpiration(context, member.getOAuthTokenExpiresAt());
        }
    }
}
