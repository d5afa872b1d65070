// Stand-in for com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK of the OneTrust
// CMP native SDK, which no registry serves. startSDK downloads the domain's consent categories from
// the CDN host that the caller gives (https://HOST/consent/DOMAIN/categories, answered by the
// stand-in server) and keeps them; the banner and the preference centre are one plain screen (a
// switch a category, a save button) shown over the caller's activity; the user's choices are kept
// in the app's preferences (and their receipt posted to the same host), and each category's or
// SDK's consent status is answered from them: 1 given, 0 not given, -1 not collected yet.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class OTPublishersHeadlessSDK {

    /** The consent status of a category or SDK for which no consent has been collected. */
    public static final int CONSENT_NOT_COLLECTED = -1;

    private static final String PREFERENCES = "com.onetrust.otpublishers.headless";
    private static final String KEY_DATA = "data";
    private static final String KEY_HOST = "host";
    private static final String KEY_SAVED = "choicesSaved";
    private static final String KEY_BANNER_SHOWN = "bannerShown";
    private static final String KEY_DEVICE = "device";
    private static final String CHOICE = "choice.";

    private static String parsedText;
    private static JSONObject parsed;
    /**
     * The SDK keeps the client last created as its process-wide state, whoever else holds it: never
     * read, it keeps alive from its creation the client that the app holds only weakly
     * (OneTrustUtil), until it calls startSDK and then for its Privacy row.
     */
    private static OTPublishersHeadlessSDK current;

    private final List<OTEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OTPublishersHeadlessSDK(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        current = this;
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params,
                         final OTCallback callback) {
        // Of the params only the country and region codes are used: the UX params, which style the
        // OneTrust screens, and the web-consent sync flag change nothing here.
        Uri.Builder url = Uri.parse("https://" + domainUrl).buildUpon()
                .appendPath("consent").appendPath(domainId).appendPath("categories")
                .appendQueryParameter("lang", languageCode);
        if (params != null && params.getOTCountryCode() != null) {
            url.appendQueryParameter("country", params.getOTCountryCode());
        }
        if (params != null && params.getOTRegionCode() != null) {
            url.appendQueryParameter("region", params.getOTRegionCode());
        }
        new Thread(() -> {
            OTResponse response;
            boolean success = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url.build().toString()).openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    String body = read(connection.getInputStream());
                    new JSONObject(body).getJSONArray("groups");
                    preferences.edit().putString(KEY_DATA, body).putString(KEY_HOST, domainUrl).apply();
                    response = new OTResponse("OT_SUCCESS", code, "Consent data of " + domainId + " downloaded", body);
                    success = true;
                } else {
                    response = new OTResponse("OT_ERROR", code,
                            "Consent data of " + domainId + " could not be downloaded from " + domainUrl + " (HTTP " + code + ")", null);
                }
                connection.disconnect();
            } catch (IOException | JSONException e) {
                response = new OTResponse("OT_ERROR", 1,
                        "Consent data could not be downloaded from " + domainUrl + ": " + e.getMessage(), null);
            }
            if (callback != null) {
                final OTResponse answer = response;
                final boolean succeeded = success;
                mainHandler.post(() -> {
                    if (succeeded) {
                        callback.onSuccess(answer);
                    } else {
                        callback.onFailure(answer);
                    }
                });
            }
        }, "OTPublishersHeadlessSDK").start();
    }

    public int getConsentStatusForGroupId(String groupId) {
        JSONObject group = group(groupId);
        if (group == null) {
            return CONSENT_NOT_COLLECTED;
        }
        if (group.optBoolean("alwaysActive")) {
            return 1;
        }
        return preferences.getInt(CHOICE + groupId, CONSENT_NOT_COLLECTED);
    }

    /** The status of the category that covers the SDK; -1 for an SDK that no category names. */
    public int getConsentStatusForSDKId(String sdkId) {
        JSONArray groups = groups();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            JSONArray sdkIds = group.optJSONArray("sdkIds");
            for (int j = 0; sdkIds != null && j < sdkIds.length(); j++) {
                if (sdkIds.optString(j).equals(sdkId)) {
                    return getConsentStatusForGroupId(group.optString("id"));
                }
            }
        }
        return CONSENT_NOT_COLLECTED;
    }

    /** The banner is due once consent data is downloaded and until the user has saved choices. */
    public boolean shouldShowBanner() {
        return data() != null && !preferences.getBoolean(KEY_SAVED, false);
    }

    /** 1 when the banner has been shown, 0 when not. */
    public int isBannerShown(Context context) {
        return preferences.getBoolean(KEY_BANNER_SHOWN, false) ? 1 : 0;
    }

    public void addEventListener(OTEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    /** Shows the banner when it should be shown. */
    public void setupUI(Activity activity, int uiType) {
        // uiType is ignored, so only the banner can come up from here, and only while it is due;
        // in the OneTrust SDK uiType chooses between the banner and the preference centre.
        if (shouldShowBanner()) {
            show(activity, true);
        }
    }

    /** Shows the preference centre; without downloaded consent data there is none to show. */
    public void showPreferenceCenterUI(Activity activity) {
        if (data() != null) {
            show(activity, false);
        }
    }

    /**
     * The screen has no accept-all or reject-all button and no vendor list, so the listeners'
     * accept-all, reject-all and vendor events are never called, though the OneTrust screens raise
     * them.
     */
    private void show(Activity activity, boolean banner) {
        JSONObject data = data();
        JSONArray groups = groups();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(48, 48, 48, 48);
        TextView title = new TextView(activity);
        title.setText(data.optString("title"));
        title.setTextSize(20);
        column.addView(title);
        TextView description = new TextView(activity);
        description.setText(data.optString("description"));
        column.addView(description);
        Map<String, Switch> switches = new LinkedHashMap<>();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            int status = getConsentStatusForGroupId(group.optString("id"));
            Switch choice = new Switch(activity);
            choice.setText(group.optString("name"));
            choice.setChecked(status == 1 || (status == CONSENT_NOT_COLLECTED && group.optInt("defaultStatus") == 1));
            choice.setEnabled(!group.optBoolean("alwaysActive"));
            column.addView(choice);
            switches.put(group.optString("id"), choice);
        }
        Button save = new Button(activity);
        save.setText(data.optString("saveLabel"));
        column.addView(save);
        ScrollView content = new ScrollView(activity);
        content.addView(column);

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        // A save is reported as a preference-centre confirmation even when the screen was opened
        // as the banner.
        save.setOnClickListener(view -> {
            saveChoices(switches);
            dialog.dismiss();
            for (OTEventListener listener : eventListeners) {
                listener.onPreferenceCenterConfirmChoices();
            }
            hidden(banner, "preferenceCenterConfirmChoices");
        });
        dialog.setOnCancelListener(d -> hidden(banner, "dismissed"));
        dialog.show();
        OTUIDisplayReason reason = new OTUIDisplayReason(banner ? 101 : 102,
                banner ? "No consent collected yet" : "Shown on request");
        if (banner) {
            preferences.edit().putBoolean(KEY_BANNER_SHOWN, true).apply();
        }
        for (OTEventListener listener : eventListeners) {
            if (banner) {
                listener.onShowBanner(reason);
            } else {
                listener.onShowPreferenceCenter(reason);
            }
        }
    }

    private void saveChoices(Map<String, Switch> switches) {
        SharedPreferences.Editor editor = preferences.edit().putBoolean(KEY_SAVED, true);
        JSONObject choices = new JSONObject();
        for (Map.Entry<String, Switch> entry : switches.entrySet()) {
            int status = entry.getValue().isChecked() ? 1 : 0;
            int before = getConsentStatusForGroupId(entry.getKey());
            editor.putInt(CHOICE + entry.getKey(), status);
            try {
                choices.put(entry.getKey(), status);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (before != status) {
                for (OTEventListener listener : eventListeners) {
                    listener.onPreferenceCenterPurposeConsentChanged(entry.getKey(), status);
                }
            }
        }
        editor.apply();
        postReceipt(choices);
    }

    /** Sends the saved choices to the CDN host as the consent receipt of this device. */
    private void postReceipt(JSONObject choices) {
        JSONObject data = data();
        String device = preferences.getString(KEY_DEVICE, null);
        if (device == null) {
            device = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE, device).apply();
        }
        final String url = Uri.parse("https://" + preferences.getString(KEY_HOST, "")).buildUpon()
                .appendPath("consent").appendPath(data.optString("domainId")).appendPath("receipts").build().toString();
        final String body;
        try {
            body = new JSONObject().put("device", device).put("choices", choices).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                // the choices stay kept on the device; the receipt is not sent again
            }
        }, "OTPublishersHeadlessSDK receipt").start();
    }

    private void hidden(boolean banner, String interactionType) {
        for (OTEventListener listener : eventListeners) {
            if (banner) {
                listener.onHideBanner();
            } else {
                listener.onHidePreferenceCenter();
            }
            listener.allSDKViewsDismissed(interactionType);
        }
    }

    /** The downloaded data, parsed once for each download (the statuses are asked for often). */
    private JSONObject data() {
        String data = preferences.getString(KEY_DATA, null);
        synchronized (OTPublishersHeadlessSDK.class) {
            if (data != null && !data.equals(parsedText)) {
                try {
                    parsed = new JSONObject(data);
                    parsedText = data;
                } catch (JSONException e) {
                    return null;
                }
            }
            return data == null ? null : parsed;
        }
    }

    private JSONObject group(String groupId) {
        JSONArray groups = groups();
        for (int i = 0; i < groups.length(); i++) {
            if (groups.optJSONObject(i).optString("id").equals(groupId)) {
                return groups.optJSONObject(i);
            }
        }
        return null;
    }

    private JSONArray groups() {
        JSONObject data = data();
        JSONArray groups = data == null ? null : data.optJSONArray("groups");
        return groups == null ? new JSONArray() : groups;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
