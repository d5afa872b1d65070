/*
 * Fans user account events (sign-in, sign-up, sign-out, password reset and their failures) out to
 * every registered UserTracker on the supplied executor. It also copies deep-link parameters onto
 * the current mParticle user. Each event method checks isGoogleBot and shouldNotTrack() on the
 * calling thread and builds any UserTrackingData there. It then submits one task that calls the
 * matching method on each tracker in constructor order. setDeepLinkUserAttributes runs entirely on
 * the calling thread and never uses the executor.
 */
package com.dranotix.mobile.android.library.tracking;

import com.mparticle.identity.MParticleUser;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.DisclosureUtil;
import com.dranotix.android.shared.tracking.UserTracker;
import com.dranotix.android.shared.tracking.UserTrackingAggregator;
import com.dranotix.android.shared.tracking.UserTrackingData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

public class UserTrackingAggregatorImpl implements UserTrackingAggregator {

    /**
     * Runs every event task; whether events reach trackers in call order depends on how many
     * threads this executor uses.
     */
    private final ExecutorService pool;
    private List<UserTracker> trackerList = null;
    private boolean isGoogleBot = false;

    public UserTrackingAggregatorImpl(ExecutorService pool, UserTracker... userTrackers) {
        this.pool = pool;
        // Arrays.asList wraps the varargs array as a fixed-size list; with no trackers every
        // submitted task does nothing.
        this.trackerList = Arrays.asList(userTrackers);
    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {
        this.isGoogleBot = isGoogleBot;
    }

    @Override
    public void signIn(final String authType) {
        if (!isGoogleBot && !shouldNotTrack()) {
            // Built before submit, so every tracker in the task receives the same UserTrackingData
            // object, made from the member stored at call time.
            final UserTrackingData userData = createUserTrackingData();

            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (UserTracker ut : trackerList) {
                        ut.signIn(userData, authType);
                    }
                }
            });
        }
    }

    @Override
    public void signInFailure(final String errMsg) {
        if (!isGoogleBot && !shouldNotTrack()) {
            final UserTrackingData userData = createUserTrackingData();

            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (UserTracker ut : trackerList) {
                        ut.signInFailure(userData, errMsg);
                    }
                }
            });
        }
    }

    @Override
    public void signOut() {
        if (!isGoogleBot && !shouldNotTrack()) {
            // Sign-out passes no user data, so no member is read for it.
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (UserTracker ut : trackerList) {
                        ut.signOut();
                    }
                }
            });
        }
    }

    @Override
    public void signUp(final boolean didUseFB) {
        if (!isGoogleBot && !shouldNotTrack()) {
            final UserTrackingData userData = createUserTrackingData();

            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (UserTracker ut : trackerList) {
                        ut.signUp(userData, didUseFB);
                    }
                }
            });
        }
    }

    @Override
    public void signUpFailure(final String errMsg) {
        if (!isGoogleBot && !shouldNotTrack()) {
            final UserTrackingData userData = createUserTrackingData();

            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (UserTracker ut : trackerList) {
                        ut.signUpFailure(userData, errMsg);
                    }
                }
            });
        }
    }

    @Override
    public void resetPassword() {
        if (!isGoogleBot && !shouldNotTrack()) {
            final UserTrackingData userData = createUserTrackingData();

            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (UserTracker ut : trackerList) {
                        ut.resetPassword(userData);
                    }
                }
            });
        }
    }

    @Override
    public void resetPasswordFailure() {
        if (!isGoogleBot && !shouldNotTrack()) {
            final UserTrackingData userData = createUserTrackingData();

            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (UserTracker ut : trackerList) {
                        ut.resetPasswordFailure(userData);
                    }
                }
            });
        }
    }

    /**
     * Static and stateless: reads the member stored in preferences for the application context on
     * each call.
     */
    private static UserTrackingData createUserTrackingData() {
        return new UserTrackingData(MemberPreference.getMember(SharedToolkit.getApplicationContext()));
    }

    @Override
    public void setDeepLinkUserAttributes(HashMap<String, String> bundle) {
        // Reserved keys get a "$" prefix, e.g. utm_source becomes $utm_source; contains is
        // case-sensitive, so UTM_SOURCE is stored unchanged.
        List<String> gaReservedTrackingKeys = getGAReservedTrackingKeys();
        for (Map.Entry<String, String> entry : bundle.entrySet()) {
            String key = entry.getKey();
            if (gaReservedTrackingKeys.contains(entry.getKey())) {
                key = "$" + key;
            }
            try {
                // Fetched per entry; when there is no current user the entry is dropped and no
                // disclosure is sent.
                MParticleUser currentUser = MParticleTracker.getCurrentUser();
                if (currentUser != null) {
                    // Values are URL-decoded as UTF-8, e.g. "summer%20sale" becomes "summer sale";
                    // a malformed escape throws IllegalArgumentException.
                    currentUser.setUserAttribute(key, URLDecoder.decode(entry.getValue(), "UTF-8"));

                    // One disclosure is sent per attribute set, so a bundle of three keys with a
                    // current user sends three.
                    DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(builder -> builder.version(1).target("mParticle")
                            .justificationType("MARKETING").type("DISCLOSED").addDisclosedPII("BROWSING_HISTORY")));
                }
            } catch (UnsupportedEncodingException e) {
                // Both catches sit inside the loop, so a failing entry is only logged and later
                // entries are still processed.
                Timber.d("DeepLinkOpenedParams", e);
            } catch (IllegalArgumentException e) {
                Timber.d("DeepLinkOpenedParams", e);
            }
        }
    }

    //Reserved GA fields
    private List<String> getGAReservedTrackingKeys() {
        return Arrays.asList("GCID", "gcid", "camefrom", "gclid", "gclsrc", "dclid", "utm_campaign", "utm_source",
                "utm_medium", "utm_term", "utm_content", "campaign_id", "utm_set_date");
    }
}
