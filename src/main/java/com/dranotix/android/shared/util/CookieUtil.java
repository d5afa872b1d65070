/*
 * Writes and clears login cookies in the WebView CookieManager. Identity cookies (the SOTC access
 * token and tm-hmac_id) are written only after fetchAccessTokenAsync delivers a token, either onto
 * the fixed globalDomainList or onto one URL picked from the user's country. Completion is
 * reported through CookieListener or DvtCookieListener: per-domain write callbacks bump a static
 * counter, or a CountDownLatch counts the writes. Many writers end with flush so the cookies are
 * persisted. Debuggable builds also write to custom host paths and non-production domains.
 */
package com.dranotix.android.shared.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

import timber.log.Timber;

public class CookieUtil {

    /**
     * Non-production hosts, written only by the debuggable-build path in setDebugCookiesIfNeeded.
     */
    public static final List<String> na_nonProdDomainList = Arrays.asList("https://.tmus.preprod.ticketmaster.net", "https://.ticketmaster.net");

    /**
     * 33 domains; its size is the target for both static counters, so adding or removing a domain
     * changes when the listeners fire.
     */
    public static final List<String> globalDomainList = Arrays.asList("https://.dranotix.com"
            , "https://.ticketmaster.ca"
            , "https://.obrenor.com"
            , "https://.obrenor.ca"
            , "https://.dranotix.com.au"
            , "https://.ticketmaster.co.nz"
            , "https://.ticketmaster.au"
            , "https://.ticketmaster.nz"
            , "https://.obrenor.au"
            , "https://.obrenor.nz"
            , "https://.obrenor.com.au"
            , "https://.dranotix.com.mx"
            , "https://.ticketmaster.mx"
            , "https://.obrenor.com.mx"
            , "https://.obrenor.mx"
            , "https://.ticketmaster.co.uk"
            , "https://.ticketmaster.ie"
            , "https://.obrenor.co.uk"
            , "https://.obrenor.ie"
            , "https://.ticketmaster.be"
            , "https://.ticketmaster.cz"
            , "https://.ticketmaster.dk"
            , "https://.ticketmaster.de"
            , "https://.ticketmaster.es"
            , "https://.ticketmaster.nl"
            , "https://.ticketmaster.no"
            , "https://.ticketmaster.at"
            , "https://.ticketmaster.pl"
            , "https://.ticketmaster.fi"
            , "https://.ticketmaster.se"
            , "https://.ticketmaster.ch"
            , "https://.ticketmaster.co.za"
            , "https://.ticketmaster.ae");

    /**
     * Static and reset only when it reaches the list size, so callbacks from overlapping runs add
     * to the same total.
     */
    private static int dvtCount = 0;
     private static int count = 0;
    /**
     * onCookieSet reports that the writes are done; onIdentityCookieCleared reports that the
     * clearing write is done.
     */
    public interface CookieListener {
        void onCookieSet();

        void onIdentityCookieCleared();
    }

    public interface DvtCookieListener {
        void onDvtCookieSet(String DVT);
    }

    public static String getDefaultCookieString() {
        // Example result: "; path=/; expires=<date in GMT>; domain=.dranotix.com;".
        return "; path=/; " + getOneMonthFromNowExpiresString() + " domain=.dranotix.com;";
    }

    /**
     * Expiry one hour after the call, in Date.toGMTString form ("d MMM yyyy HH:mm:ss GMT"); it is
     * used for the SOTC, SORTC, tm-hmac_id and ma.dvt cookies.
     */
    private static String sotcExpiresString() {
        Calendar sotcCalendar = Calendar.getInstance();
        sotcCalendar.add(Calendar.HOUR, 1);
        Date sotcDate = sotcCalendar.getTime();
        return "expires=" + sotcDate.toGMTString() + ";";
    }

    /**
     * Adds one calendar month in the default time zone before formatting, so the month step
     * follows local calendar rules while the output is in GMT.
     */
    private static String getOneMonthFromNowExpiresString() {
        Calendar eventsCalendar = Calendar.getInstance();
        eventsCalendar.add(Calendar.MONTH, 1);
        Date plusOneMonthDate = eventsCalendar.getTime();
        return "expires=" + plusOneMonthDate.toGMTString() + ";";
    }

    /**
     * Builds the SOTC cookie carrying the identity access token
     *
     * @param token access token
     * @return value
     */
    private static String getSOTCcookie(String token) {
        return "SOTC=" + token + "; " + sotcExpiresString() + " path='/'";
    }

    /**
     * SORTC with an empty value, a one-hour expiry and the secure attribute.
     */
    private static String getEmptySORTCCookie() {
        return "SORTC=; " + sotcExpiresString() + " path='/'; secure=1";
    }

    /**
     * The HMAC ID is read from preferences on each call, so cookies built later pick up a changed
     * member.
     */
    private static String getHmacCookie() {
        String hmacID = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());
        return "tm-hmac_id=" + hmacID + "; " + sotcExpiresString() + " path='/'; secure=1";
    }

    private static String getDvtCookie(String DVT) {
        return "ma.dvt=" + DVT + "; " + sotcExpiresString() + " path='/'; secure=1";
    }

    /**
     * Returns before any cookie is written, since both helpers wait on their own token fetch.
     */
    public static void addIdentityLoginCookies() {
        setIdentityCookiesOnDomainList(globalDomainList);
        setDebugCookiesIfNeeded();
    }

    /**
     * Writes only to globalDomainList, with no callback and no flush.
     */
    public static void addSORTCCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        for (String domain : globalDomainList) {
            cookieManager.setCookie(domain, getEmptySORTCCookie(), null);
        }
    }

    /**
     * The listener is called once, after all 33 domain writes report back; the two debug host
     * writes pass no callback and do not count.
     */
    public static void addDvtCookie(String DVT, DvtCookieListener callback) {
        CookieManager cookieManager = CookieManager.getInstance();
        for (String domain : globalDomainList) {
            cookieManager.setCookie(domain, getDvtCookie(DVT), value -> updateDvtListener(callback, DVT));
        }
        Timber.d("UFC: MFA: App -> App :Setting Dvt Cookie on NA domains");
        setDebugDvtCookiesIfNeeded(DVT);
        cookieManager.flush();
    }

    private static void updateDvtListener(DvtCookieListener callback, String DVT) {
        dvtCount++;
        // With 33 global domains, the listener fires on the 33rd callback and the counter resets
        // to 0.
        if(dvtCount == globalDomainList.size()){
            callback.onDvtCookieSet(DVT);
            dvtCount = 0;
        }
    }

    /**
     * A blank token writes nothing, so the listener is never called; only the SOTC writes count
     * toward the listener, not the tm-hmac_id writes.
     */
    public static void addIdentityLoginCookies(CookieListener listener) {
        TMAuthenticationManager.getInstance().fetchAccessTokenAsync(accessToken -> {
            CookieManager cookieManager = CookieManager.getInstance();
            if (!accessToken.isBlank()) {
                for (String domain : globalDomainList) {
                    cookieManager.setCookie(domain, getSOTCcookie(accessToken), value -> updateListener(listener));
                    cookieManager.setCookie(domain, getHmacCookie(), null);
                }
                setDebugCookiesIfNeeded();
                cookieManager.flush();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Used for both the global and the non-production lists; it takes no listener, so callers
     * cannot tell when it finishes.
     */
    private static void setIdentityCookiesOnDomainList(List<String> domainList) {
        // Cookies are set once the access token has been fetched asynchronously
        TMAuthenticationManager.getInstance().fetchAccessTokenAsync(accessToken -> {
            CookieManager cookieManager = CookieManager.getInstance();
            if (!accessToken.isBlank()) {
                for (String domain : domainList) {
                    cookieManager.setCookie(domain, getSOTCcookie(accessToken), null);
                    cookieManager.setCookie(domain, getHmacCookie(), null);
                }
                cookieManager.flush();
            }
            return Unit.INSTANCE;
        });
    }

    private static void updateListener(CookieListener callback) {
        count++;
        // With 33 global domains, onCookieSet fires on the 33rd SOTC callback and the counter
        // resets to 0.
        if(count == globalDomainList.size()){
            callback.onCookieSet();
            count = 0;
        }
    }

    /**
     * Fetches the token a second time. In debuggable builds SOTC goes to the two custom host paths
     * without the blank-token check, then the non-production list gets both cookies through
     * setIdentityCookiesOnDomainList.
     */
    private static void setDebugCookiesIfNeeded() {
        if (SharedToolkit.isDebuggable()) {
            TMAuthenticationManager.getInstance().fetchAccessTokenAsync(accessToken -> {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setCookie(AppPreference.getCcpEdpEnvCustomHostPath(SharedToolkit
                        .getApplicationContext()), getSOTCcookie(accessToken), null);
                cookieManager.setCookie(AppPreference.getCcpDiscoEnvCustomHostPath(SharedToolkit
                        .getApplicationContext()), getSOTCcookie(accessToken), null);
                setIdentityCookiesOnDomainList(na_nonProdDomainList);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * True when either custom host path stored in preferences is non-empty; equals("") needs both
     * paths to be non-null.
     */
    private static Boolean isUsingCustomEnvironment() {
        Context context = SharedToolkit.getApplicationContext();
        String ccpEdpEnvCustomHostPath = AppPreference.getCcpEdpEnvCustomHostPath(context);
        String ccpDiscoEnvCustomHostPath = AppPreference.getCcpDiscoEnvCustomHostPath(context);
        return !ccpEdpEnvCustomHostPath.equals("") || !ccpDiscoEnvCustomHostPath.equals("");
    }

    /**
     * Runs synchronously with the DVT passed in, unlike setDebugCookiesIfNeeded, which needs a
     * token fetch.
     */
    private static void setDebugDvtCookiesIfNeeded(String DVT) {
        if (SharedToolkit.isDebuggable()) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(AppPreference.getCcpEdpEnvCustomHostPath(SharedToolkit
                    .getApplicationContext()), getDvtCookie(DVT), null);
            cookieManager.setCookie(AppPreference.getCcpDiscoEnvCustomHostPath(SharedToolkit
                    .getApplicationContext()), getDvtCookie(DVT), null);
        }
    }

    /**
     * Overwrites SOTC, TKM_USR and tm-hmac_id with empty values on every global domain; no
     * listener is notified.
     */
    public static void clearAllNaIdentityCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        for (String domain : globalDomainList) {
            cookieManager.setCookie(domain, "SOTC=;", null);
            cookieManager.setCookie(domain, "TKM_USR=;", null);
            cookieManager.setCookie(domain, "tm-hmac_id=;", null);
        }
        cookieManager.flush();
    }

    public static void clearIdentityCookies(CookieListener listener) {
        // Clears only on the market URL from getCookieUrl, not on globalDomainList; with a null
        // listener the writes still happen, but neither the logs nor the callback run.
        CookieManager cookieManager = CookieManager.getInstance();
        // Only the last of the three writes calls onIdentityCookieCleared, so the listener is
        // notified once.
        cookieManager.setCookie(getCookieUrl(), "TKM_USR=;", value -> {
            if (listener != null) {
                Timber.d("UFC:  TKM_USR Cookie Cleared");
            }
        });

        cookieManager.setCookie(getCookieUrl(), "SOTC=;", value -> {
            if (listener != null) {
                Timber.d("UFC:  SOTC Cookie Cleared");
            }
        });

        cookieManager.setCookie(getCookieUrl(), "tm-hmac_id=;", value -> {
            if (listener != null) {
                listener.onIdentityCookieCleared();
                Timber.d("UFC:  tm-hmac_id Cookie Cleared");
            }
        });

        cookieManager.flush();
    }

    /*
    * Add identity cookie
    *
    * */
    public static void addInternationalIdentityCookies(CookieListener listener)
    {
        TMAuthenticationManager.getInstance().fetchAccessTokenAsync(accessToken -> {
            setCookies(listener, getCookieUrl(),createInternationalIdentityCookies(accessToken));
            return Unit.INSTANCE;
        });

    }

    /*
     * Update the identity cookies if something changed
     *
     * */
    public static void updateInternationalIdentityCookies(CookieListener listener)
    {
        // When the SOTC value in the jar already equals the token, the listener is told at once.
        // Otherwise SOTC is cleared, and from the clear callback addInternationalIdentityCookies
        // fetches the token again, writes both cookies and calls onCookieSet once both writes
        // report back.
        TMAuthenticationManager.getInstance().fetchAccessTokenAsync(accessToken -> {
            if(!isOAuthTokenUpdateNeeded(accessToken)) {
                if (listener != null) {
                    listener.onCookieSet();
                }
            }
            else
            {
                clearInternationalIdentityCookies(new CookieListener() {
                    // Left empty because clearInternationalIdentityCookies only ever calls
                    // onIdentityCookieCleared.
                    @Override
                    public void onCookieSet() {
                        // do nothing here
                    }
                    @Override
                    public void onIdentityCookieCleared() {
                        addInternationalIdentityCookies(listener);
                    }
                });
            }
            return Unit.INSTANCE;
        });

    }

    /**
     * E.g. a jar SOTC of "abc" with token "abc" gives false; token "xyz", or no SOTC in the jar,
     * gives true.
     */
    private static boolean isOAuthTokenUpdateNeeded(String accessToken) {
        String currentTkmUsr = getCurrentOAuthToken();
        if(currentTkmUsr.isEmpty()) {
            return true;
        }
        Timber.d("Comparing current OAuth token with user token");
        return !currentTkmUsr.equals(accessToken);
    }

    /**
     * getCookie returns the jar as "name=value; name=value"; for "tm-hmac_id=h; SOTC=abc" the
     * value starts after "SOTC=" and, with no ';' after it, runs to the end, giving "abc".
     */
    private static String  getCurrentOAuthToken() {
        CookieManager cookieManager = CookieManager.getInstance();
        String currentCookies = cookieManager.getCookie(getCookieUrl());
        if (!TextUtils.isEmpty(currentCookies)) {
            String insert = "SOTC=";
            if (currentCookies.contains(insert)) {
                int startIndex = currentCookies.indexOf(insert) + insert.length();
                // The value runs up to the next ';'. When no ';' follows, it runs to the end of the
                // string.
                int endIndex = currentCookies.indexOf(";", startIndex);
                if (endIndex < 0) {
                    endIndex = currentCookies.length();
                }

                // An empty value such as "SOTC=;" makes endIndex equal startIndex, so the method
                // falls through to "".
                if (endIndex > startIndex) {
                    return currentCookies.substring(startIndex, endIndex);
                }
            }
        }
        return "";
    }

    /*
     * Remove identity cookie
     *
     * */
    public static void clearInternationalIdentityCookies(CookieListener listener) {
        // Clears SOTC only, on the market URL; tm-hmac_id is left as it was, and the listener
        // hears through onIdentityCookieCleared once the write reports back.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(getCookieUrl(), "SOTC=;", value -> {
            if (listener != null) {
                listener.onIdentityCookieCleared();
            }
        });

        cookieManager.flush();

    }

    private static String[] createInternationalIdentityCookies(String accessToken)
    {
        // The array length sets the latch count in setCookies, so a cookie added here also delays
        // onCookieSet until it too is written.
        return new String [] {
                getSOTCcookie(accessToken),
                getHmacCookie()
        };
    }

    /**
     * Both cookies go in the one "cookie" header, joined by "; ".
     */
    public static Map<String, String> getCookieHeaders(String accessToken) {
        Map<String, String> cookies = new HashMap<>();
        // Each part keeps its attributes (expires, path, secure), because the same builders that
        // feed setCookie produce it.
        cookies.put("cookie", getHmacCookie() + "; " + getSOTCcookie(accessToken));
        return cookies;
    }

    private static String getCookieUrl() {
        String cookieUrl = "";
        // The domain of the market's ICCP web hosts (ICCPConfigHelper), whose pages read these
        // cookies. The country code is lower-cased before matching, and any code not listed falls
        // back to the NA hosts' domain.
        final String pair = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()).toLowerCase(Locale.ROOT);
        switch (pair) {
            case "uk":
                cookieUrl = "https://.market-uk.example";
                break;
            case "nz":
                cookieUrl = "https://.market-nz.example";
                break;
            case "mx":
                cookieUrl = "https://.market-mx.example";
                break;
                case "au":
                    cookieUrl = "https://.market-au.example";
                    break;
                case "ie":
                    cookieUrl = "https://.market-ie.example";
                    break;
            default:
                cookieUrl = "https://.market-na.example";
                break;
        }

        return cookieUrl;
    }

    private static void setCookies(CookieListener listener, String url, String[] cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        // The latch is only a thread-safe counter and is never awaited; with two cookies the
        // listener fires on the second callback, when getCount reaches 0.
        CountDownLatch countDownLatch = new CountDownLatch(cookies.length);
        for (String cookie: cookies) {
            cookieManager.setCookie(url, cookie, value -> {
                countDownLatch.countDown();
                if(countDownLatch.getCount()==0 && listener!=null){
                    listener.onCookieSet();
                }
            });
        }

        cookieManager.flush();

    }

    public static String getSIDCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Entry 0 of globalDomainList is .dranotix.com. Debuggable builds read the custom EDP
        // host instead.
        String cookieUrl = globalDomainList.get(0);
        if (SharedToolkit.isDebuggable()) {
            cookieUrl = AppPreference.getCcpEdpEnvCustomHostPath(SharedToolkit.getApplicationContext());
        }
        // Builds a diagnostic string: the host followed directly by its cookie string, with no
        // separator between them.
        return "Cookies on host:" + cookieUrl + cookieManager.getCookie(cookieUrl);
    }
}
