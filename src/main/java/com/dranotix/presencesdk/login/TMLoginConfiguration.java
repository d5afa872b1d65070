/*
 * Holds the client credentials, callback URL, API keys and backend choice for the OAuth login
 * flow, and builds the authorize, token and per-service token URLs from them. The four- and
 * six-argument constructors select the HOST backend, the eight-argument one selects ARCHTICS and
 * adds team details, and the package-private copy constructor clones another configuration and
 * logs blank keys. The URL builders pick the host authority from the stored backend, take the
 * scheme from decodeString, and pass the built URI through URLDecoder. The authorize URL and the
 * redirect URL are cached in fields after their first build. Most accessors and builders also
 * advance two shared static counters modulo 128, and some branch on their parity.
 */
package com.dranotix.presencesdk.login;

import android.net.Uri;
import android.text.TextUtils;

import com.dranotix.presencesdk.login.TMLoginApi.BackendName;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 *
 * This class holds the mandatory configuration information for the Presence API's oAuth and other
 * related requests.
 */
public class TMLoginConfiguration implements Serializable {

    /**
     * Package-private and defaulting to the empty string, so a configuration built without a UWD
     * key holds "" rather than null; the copy constructor logs when it is empty.
     */
    String mUwdApiKey = "";

    String mArchticsApiKey = "";

    final String mConsumerKey;

    /**
     * Public and final, so callers can read the secret directly as well as through
     * getConsumerSecret.
     */
    public final String mConsumerSecret;

    private final String mCallbackUrl;

    /**
     * Lazily filled cache for getCompleteOAuthAuthorizeUrl; it stays null until a build and decode
     * succeed, so a failed decode is retried on the next call.
     */
    private String mCompleteOAuthUrl;

    /**
     * Lazily filled cache for getCompleteRedirectUrl, computed from mCallbackUrl on first use.
     */
    private String mCompleteRedirectUrl;

    private String mSportTeamName = "";

    private String mTeamVenueId = "";

    private String mTeamAttractionId = "";

    private String mLaunchURL = "";

    private String mWebViewURL = "";

    /**
     * Fixed at construction, and decides which authority the URL builders use and whether the copy
     * constructor carries over the ARCHTICS team fields.
     */
    private final TMLoginApi.BackendName mBackendName;

    // Counters driving the guard branches below; the guarded branches are never taken.
    private static int rotatingCounter;

    /**
     * Index table read by decodeString; it is filled by initStatics from the static block.
     */
    private static char[] decodeAlphabet;

    /**
     * Subtracted from each looked-up alphabet character in decodeString.
     */
    private static int decodeOffset;

    /**
     * When true, decodeString takes its first branch and reads the byte array from its end.
     */
    private static boolean decodeReversed;
    /**
     * Selects the char-array branch of decodeString, but only when decodeReversed is false.
     */
    private static boolean decodeFlag;



    private static final String LOG_TAG = TMLoginConfiguration.class.getSimpleName();
    /**
     * Static initializers run in textual order, so this initial 1 is overwritten by the static
     * block below: 0 + 63 = 63, and 63 % 128 gives 63.
     */
    private static int rotatingCounterAlt = 1;

    static
    {
        // Runs before any instance exists, so decodeString always sees the alphabet, offset and
        // mode flags set.
        initStatics();
        // Both counters are static and unsynchronized, so every instance and thread shares and
        // advances the same pair, and each update keeps the values in the range 0 to 127.
        int next = rotatingCounter + 63;
        rotatingCounterAlt = next % 128;
        if (next % 2 == 0)
        {
            // not to be executed
            Object[] none = null;
            int length = none.length;
        }
    }


    /**
     * Copies another configuration field by field. The cached URLs are not copied, so this
     * instance rebuilds them on first use.
     */
    TMLoginConfiguration(TMLoginConfiguration configuration) {
        if (TextUtils.isEmpty(configuration.mUwdApiKey)) {
            Log.e(LOG_TAG, "TMLoginConfiguration: UWD API key left blank");
        }
        // Only an ARCHTICS source has its Archtics key and team fields copied; a HOST copy keeps
        // the "" defaults declared on those fields.
        if (BackendName.ARCHTICS == configuration.mBackendName) {
            // Only one warning is logged: a blank team name is reported first, and the Archtics
            // key is checked only when the name is present.
            boolean bodyFlag = (TextUtils.isEmpty(configuration.mSportTeamName))? true:false;
            if (bodyFlag) {
                int next = rotatingCounter + 87;
                rotatingCounterAlt = next % 128;
                Log.e(LOG_TAG, "TMLoginConfiguration: Sports Team name left blank");
            } else if (TextUtils.isEmpty(configuration.mArchticsApiKey)) {
                int next = rotatingCounterAlt + 79;
                rotatingCounter = next % 128;
                Log.e(LOG_TAG, "TMLoginConfiguration: Archtics API key left blank");
            }
            this.mArchticsApiKey = configuration.mArchticsApiKey;
            this.mSportTeamName = configuration.mSportTeamName;
            this.mTeamVenueId = configuration.mTeamVenueId;
            this.mTeamAttractionId = configuration.mTeamAttractionId;
        }
        this.mConsumerKey = configuration.mConsumerKey;
        this.mConsumerSecret = configuration.mConsumerSecret;
        this.mCallbackUrl = configuration.mCallbackUrl;
        this.mUwdApiKey = configuration.mUwdApiKey;
        this.mBackendName = configuration.mBackendName;
        // Read through the getters, which advance the shared counters as a side effect.
        this.mLaunchURL=configuration.getLaunchURL();
        this.mWebViewURL = configuration.getWebViewURL();
    }

    /**
     * Targets HOST and leaves the launch URL, web view URL and all ARCHTICS fields at their ""
     * defaults.
     */
    public TMLoginConfiguration(String consumerKey, String consumerSecret, String callbackUrl, String uwdApiKey) {
        this.mConsumerSecret = consumerSecret;
        this.mConsumerKey = consumerKey;
        this.mCallbackUrl = callbackUrl;
        this.mUwdApiKey = uwdApiKey;
        this.mBackendName = BackendName.HOST;
    }

    /**
     * Same as the four-argument constructor, but it also stores the launch and web view URLs.
     */
    public TMLoginConfiguration(String consumerKey, String consumerSecret, String callbackUrl, String uwdApiKey, String launchUrl, String webViewUrl) {
        this.mConsumerSecret = consumerSecret;
        this.mConsumerKey = consumerKey;
        this.mCallbackUrl = callbackUrl;
        this.mUwdApiKey = uwdApiKey;
        this.mBackendName = BackendName.HOST;
        this.mLaunchURL = launchUrl;
        this.mWebViewURL = webViewUrl;
    }

    /**
     * The only public constructor that selects ARCHTICS; the launch and web view URLs stay "".
     */
    public TMLoginConfiguration(String consumerKey, String consumerSecret, String callbackUrl, String uwdApiKey, String archticsApiKey, String sportTeamName, String venueId, String attractionId) {
        this.mConsumerSecret = consumerSecret;
        this.mConsumerKey = consumerKey;
        this.mCallbackUrl = callbackUrl;
        this.mUwdApiKey = uwdApiKey;
        this.mSportTeamName = sportTeamName;
        this.mTeamVenueId = venueId;
        this.mTeamAttractionId = attractionId;
        this.mArchticsApiKey = archticsApiKey;
        this.mBackendName = BackendName.ARCHTICS;
    }

    public String getSportTeamName() {
        // For example, with rotatingCounterAlt at 63 after class setup, next is 63 + 123 = 186,
        // rotatingCounter becomes 186 % 128 = 58, and 186 is even, so the guard is skipped.
        int next = rotatingCounterAlt + 123;
        rotatingCounter = next % 128;
        String val = mSportTeamName;
        if (next % 2 != 0)
        {
            // not to be executed
            int fail = 11 / 0;
        }
        return mSportTeamName;
    }

    public String getVenueId() {
        // The field is read first and returned later; the two counter updates do not change what
        // is returned.
        int next = rotatingCounter + 117;
        rotatingCounterAlt = next % 128;
        String val = mTeamVenueId;
        next = rotatingCounter + 109;
        rotatingCounterAlt = next % 128;
        if (next % 2 == 0) {
            // not to be executed
            Object[] none = null;
            int length = none.length;
        }
        return val;
    }

    public String getAttractionId() {
        int next = rotatingCounter + 39;
        rotatingCounterAlt = next % 128;
        String val = mTeamAttractionId;
        next = rotatingCounter + 19;
        rotatingCounterAlt = next % 128;
        return val;
    }

    /**
     * @return Consumer key as string
     */
    public String getConsumerKey() {
        // Also called by getIntegrationClientParamValue, so building that value advances the
        // counters twice.
        int next = rotatingCounterAlt + 63;
        rotatingCounter = next % 128;
        String val = mConsumerKey;
        next = rotatingCounter + 61;
        rotatingCounterAlt = next % 128;
        return val;
    }

    /**
     * @return String value containing launch URL
     */
    public String getLaunchURL() {
        // Used by the copy constructor to carry the launch URL over.
        int next = rotatingCounterAlt + 43;
        rotatingCounter = next % 128;
        String val = mLaunchURL;
        if (next % 2 != 0) {
            // not to be executed
            int fail = 69 / 0;
        }
        next = rotatingCounter + 11;
        rotatingCounterAlt = next % 128;
        if (next % 2 == 0) {
            // not to be executed
            int fail = 63 / 0;
        }
        return val;
    }

    /**
     * @return String value containing web view URL.
     */
    public String getWebViewURL() {
        int next = rotatingCounter + 71;
        rotatingCounterAlt = next % 128;
        String val = mWebViewURL;
        next = rotatingCounter + 79;
        rotatingCounterAlt = next % 128;
        if (next % 2 == 0) {
            // not to be executed
            Object[] none = null;
            int length = none.length;
        }
        return val;
    }

    /**
     * Appends the file separator to the path unless it already ends with one.
     *
     * @param path
     * @return the path ending with the file separator
     */
    private String appendSeparator(String path) {
        // Returns the path unchanged when it already ends with the separator, and appends one
        // otherwise; on Android File.separator is "/", so "cb" becomes "cb/". A null path throws a
        // NullPointerException from endsWith.
        int next = rotatingCounter + 73;
        rotatingCounterAlt = next % 128;
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        next = rotatingCounter + 35;
        rotatingCounterAlt = next % 128;
        if (next % 2 == 0) {
            // not to be executed
            int fail = 66 / 0;
        }
        return path;
    }

    /**
     * @return IntegratedClient string
     */
    String getIntegrationClientParamValue() {
        // Joins the library version string and the consumer key into the integration client value;
        // for version V and key K the result is presenceandroid_V_K.
        int next = rotatingCounter + 107;
        rotatingCounterAlt = next % 128;
        Object[] args;
        if (next % 2 != 0) {
            // Exactly two arguments fill the two %s slots of the format below, in order: version,
            // then key.
            args = new Object[]{CommonUtils.getPsdkVersionString(), getConsumerKey()};
        } else {
            // not to be executed
            args = new Object[4];
            args[1] = CommonUtils.getPsdkVersionString();
            args[1] = getConsumerKey();
        }
        return String.format("presenceandroid_%s_%s", args);
    }

    /**
     * @return String containing API key
     */
    public String getUwdApiKey() {
        // Returns mUwdApiKey on both branches; only the parity of the counter decides which branch
        // runs.
        int next = rotatingCounter + 11;
        rotatingCounterAlt = next % 128;
        String val;
        if (next % 2 == 0) {
            val = mUwdApiKey;
            // not to be executed
            Object[] none = null;
            int length = none.length;
        } else {
            val = mUwdApiKey;
        }


        return val;
    }


    /**
     * @return String containing API key
     */
    public String getArchticsApiKey() {
        int next = rotatingCounter + 31;
        rotatingCounterAlt = next % 128;
        String val = mArchticsApiKey;
        next = rotatingCounterAlt + 19;
        rotatingCounter = next % 128;
        if (next % 2 != 0) {
            // not to be executed
            int fail = 26 / 0;
        }
        return val;
    }

    /**
     * @return the backend this configuration targets
     */
    public BackendName getBackendName() {
        // Reports which backend the constructor chose; the backend cannot change after
        // construction.
        int next = rotatingCounter + 17;
        rotatingCounterAlt = next % 128;
        BackendName val = mBackendName;
        next = rotatingCounterAlt + 121;
        rotatingCounter = next % 128;
        return val;
    }

    /**
     * @param backendName
     * @return String containing auth URL.
     */
    public String getCompleteOAuthAuthorizeUrl(BackendName backendName) {
        // The cached URL is returned on later calls. The argument plays no part in the cache
        // check, so the first build is reused whatever backend is passed later.
        if (mCompleteOAuthUrl == null) {
            int next = rotatingCounterAlt + 7;
            rotatingCounter = next % 128;
            String authority = "";
            if (next % 2 != 0) {
                // not to be executed
                int fail = 73 / 0;
            }

            // The authority comes from the stored mBackendName, not from the argument; if the
            // backend is neither HOST nor ARCHTICS, the authority stays "".
            if (TMLoginApi.BackendName.HOST == mBackendName) {
                authority = "oauth.dranotix.com";
                next = rotatingCounterAlt + 119;
                rotatingCounter = next % 128;
            } else if (TMLoginApi.BackendName.ARCHTICS == mBackendName) {
                next = rotatingCounter + 69;
                rotatingCounterAlt = next % 128;
                authority = "authenticate.oss.dranotix.com";
                if (next % 2 == 0) {
                    // not to be executed
                    ((Object) null).hashCode();
                }
            }

            // The argument is compared here only to advance the counters.
            if (backendName != TMLoginApi.BackendName.HOST) {
                next = rotatingCounter + 23;
                rotatingCounterAlt = next % 128;
            }

            Uri.Builder builder = new Uri.Builder();
            builder = builder.scheme(decodeString(new byte[]{}, 127, null, null).intern())
                    .authority(authority)
                    .appendPath("oauth")
                    .appendPath("authorize")
                    .appendQueryParameter("client_id", mConsumerKey)
                    .appendQueryParameter("redirect_uri", mCallbackUrl)
                    .appendQueryParameter("scope", "all")
                    .appendQueryParameter("response_type", "code");
            try {
                mCompleteOAuthUrl = URLDecoder.decode(builder.build().toString(), "utf-8");
            } catch (final UnsupportedEncodingException e) {
                // On failure the cache stays null, so this call returns null and the next call
                // tries again.
                Log.e(LOG_TAG, "getCompleteOAuthAuthorizeUrl: Can't decode URL", e);
            }
        }

        return mCompleteOAuthUrl;
    }

    /**
     * Builds the token endpoint afresh on every call without caching it, and returns "" if
     * decoding fails.
     */
    public String getCompleteOAuthTokenUrl(BackendName backendName) {
        String authority = "";

        Uri.Builder builder = new Uri.Builder().scheme(decodeString(new byte[]{}, 127, null, null).intern());

        // Same choice of authority as the authorize URL, again keyed on the stored backend rather
        // than the argument.
        if (TMLoginApi.BackendName.HOST == mBackendName) {
            authority = "oauth.dranotix.com";

            builder = builder.authority(authority);
            int next = rotatingCounter + 113;
            rotatingCounterAlt = next % 128;
        } else if (TMLoginApi.BackendName.ARCHTICS == mBackendName) {
            int next = rotatingCounterAlt + 97;
            rotatingCounter = next % 128;
            authority = "authenticate.oss.dranotix.com";

            builder = builder.authority("authenticate.oss.dranotix.com");
            next = rotatingCounter + 43;
            rotatingCounterAlt = next % 128;
        }

        builder = builder.appendPath("oauth")
                .appendPath("token");

        String finalUrl = "";

        try {
            finalUrl = URLDecoder.decode(builder.build().toString(), "utf-8");
        } catch (final UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "getCompleteOAuthTokenUrl: Can't decode URL", e);
        }

        // The full URL is logged at debug level on every call.
        Log.d(LOG_TAG, "oAuth Url: " + finalUrl);

        return finalUrl;
    }

    String getCompleteMemberForServiceUrl(BackendName backendName, String serviceName) {
        String authority = "";

        Uri.Builder builder = new Uri.Builder().scheme(decodeString(new byte[]{}, 127, null, null).intern());

        if (TMLoginApi.BackendName.HOST == mBackendName) {
            int next = rotatingCounter + 57;
            rotatingCounterAlt = next % 128;
            authority = "oauth.dranotix.com";

            builder = builder.authority(authority);
            if (next % 2 == 0) {
                // not to be executed
                Object[] none = null;
                int length = none.length;
            }
        } else if (TMLoginApi.BackendName.ARCHTICS == mBackendName) {
            authority = "authenticate.oss.dranotix.com";

            builder = builder.authority("authenticate.oss.dranotix.com");
        }

        builder = builder.appendPath("oauth")
                .appendPath("token")
                .appendPath(serviceName);

        String finalUrl = "";

        try {
            // The counter update sits inside the try, so it is skipped when decoding throws.
            finalUrl = URLDecoder.decode(builder.build().toString(), "utf-8");
            int next = rotatingCounterAlt + 15;
            rotatingCounter = next % 128;
        } catch (final UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "getCompleteMemberForServiceUrl: Can't decode URL", e);
        }

        Log.d(LOG_TAG, "oAuth Url: " + finalUrl);

        return finalUrl;
    }

    public String getCompleteRedirectUrl() {
        int next = rotatingCounter + 103;
        rotatingCounterAlt = next % 128;
        if (next % 2 == 0) {
            // not to be executed
            Object[] none = null;
            int length = none.length;
        }
        // Built on the first call from mCallbackUrl, with a separator appended, then cached; a
        // null callback URL makes appendSeparator throw here.
        if (mCompleteRedirectUrl == null) {
            mCompleteRedirectUrl = String.format("", appendSeparator(mCallbackUrl), "code");
        }
        String val = mCompleteRedirectUrl;
        next = rotatingCounterAlt + 17;
        rotatingCounter = next % 128;
        if (next % 2 != 0) {
            // not to be executed
            Object[] none = null;
            int length = none.length;
        }
        return val;
    }

    /**
     * Returns the same value as reading the public mConsumerSecret field.
     */
    public String getConsumerSecret() {
        int next = rotatingCounter + 121;
        rotatingCounterAlt = next % 128;
        String val;
        val = mConsumerSecret;
        if (next % 2 == 0) {
            // not to be executed
            ((Object) null).hashCode();
        }
        return val;
    }

    /**
     * Parameter names and fixed values for OAuth 2.0 token requests: client credentials, the
     * authorization_code and refresh_token grant types, and the code and token keys.
     */
    public static class Constants {
        public static final String GRANT_TYPE_KEY = "grant_type";

        public static final String CLIENT_ID_KEY = "client_id";
        public static final String CLIENT_SECRET_KEY = "client_secret";

        /**
         * Has the same text as REFRESH_TOKEN below: one is meant as the grant_type value and the
         * other as the parameter name.
         */
        public static final String GRANT_TYPE_VALUE_REFRESH_TOKEN = "refresh_token";
        public static final String REFRESH_TOKEN = "refresh_token";

        public static final String GRANT_TYPE_VALUE_AUTH_CODE = "authorization_code";

        public static final String EQUAL_SIGN = "=";

        public static final String ACCESS_TOKEN = "access_token";

        public static final String CODE_KEY = "code";
    }

    /**
     * Rebuilds a string from indexes into the decode alphabet, read from the last index to the first.
     * Only one of the three arrays is used, chosen by the decode mode flags.
     *
     * @return the rebuilt string
     */
    private static String decodeString(byte[] key, int cypher,char cypherInt[],int[] cypherString)
    {

            // The static state is copied into locals once, so each call works from a single
            // reading of the alphabet, offset and flags.
            char[] alphabet = decodeAlphabet;
            int offset = decodeOffset;
            boolean reverseAlso = decodeReversed;
            boolean intArrayDecode = decodeFlag;
            // initStatics sets this flag to true, so with those settings this branch runs and
            // returns before the other two; only the byte array is read, which is why callers pass
            // null for the other arrays.
            if(reverseAlso)
            {
                int next = rotatingCounter + 55;
                rotatingCounterAlt = next % 128;
                int stringLength = key.length;
                char[] resultant = new char[stringLength];
                for(int hope = 0; hope<stringLength;hope++)
                {
                    // Output position i reads key[length - 1 - i], adds cypher to get an index
                    // into the alphabet, and subtracts offset from the character found there. An
                    // empty key gives an empty result without touching the alphabet.
                    resultant[hope] = (char) (alphabet[key[stringLength - (1 + hope)]+cypher] - offset);
                }
                return new String(resultant);
            }
            // Reached only when decodeReversed is false; it then reads the char array, subtracting
            // cypher from each element instead of adding it.
            if(intArrayDecode)
            {
                int next = rotatingCounter + 109;
                rotatingCounterAlt = next % 128;
                int arrLength = cypherInt.length;
                char[] finalString = new char[arrLength];
                // the even path, which is never taken, skips the first character
                int start = (next % 2 == 0) ? 1 : 0;
                for(int arrLen = start; arrLen<arrLength; arrLen++)
                {
                    // Also fills the output from the end of the input, so output position i comes
                    // from input position length - 1 - i.
                    finalString[arrLen] = (char) (alphabet[cypherInt[arrLength - (arrLen + 1)]-cypher] - offset);
                }
                return new String(finalString);
            }
            else
            {
                // Used when both mode flags are false; the int array is handled exactly like the
                // char array in the branch above.
                int arrayLength = cypherString.length;
                char[] finalString = new char[arrayLength];
                for(int arrLen = 0; arrLen<arrayLength; arrLen++)
                {
                    finalString[arrLen] = (char) (alphabet[cypherString[arrayLength - (arrLen + 1)]-cypher] - offset);
                }
                return new String(finalString);
            }


    }


    /**
     * Sets up the decode mode flags, alphabet and offset used by decodeString.
     */
    static void initStatics()
    {
        // Called only from the static block here, and it assigns constants, so calling it again
        // leaves the state unchanged.
        decodeReversed = true;
        decodeFlag = true;
        // The decode alphabet the indexes point into
        decodeAlphabet = new char[]{};
        // The offset subtracted from each decoded character
        decodeOffset = 212;
    }

}
