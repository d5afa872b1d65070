// Stand-in for com.salesforce.marketingcloud.messages.inbox.InboxMessageManager of the Salesforce
// Marketing Cloud SDK, which no registry serves. A refresh asks the Marketing Cloud server that the
// app's config names (GET SERVER/inbox/v1/APP_ID/messages?deviceId=&contactKey=, answered by the
// stand-in server) for this device's inbox and keeps the messages it gets; reading and deleting
// change the kept messages, tell the registered listeners and are reported to the server, as the
// real SDK does; a refresh whose answer still lists them (the report not yet taken) keeps them so.
// With the inbox off in the config, or no server answer, a refresh fails.
package com.salesforce.marketingcloud.messages.inbox;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class InboxMessageManager {

    public interface InboxRefreshListener {
        void onRefreshComplete(boolean success);
    }

    public interface InboxResponseListener {
        void onInboxMessagesChanged(List<InboxMessage> messages);
    }

    private final MarketingCloudConfig config;
    private final RegistrationManager registrationManager;
    /**
     * Kept in memory only, so after the process restarts the list is empty until a refresh
     * succeeds; the SDK keeps its inbox messages in local storage across restarts.
     */
    private final List<InboxMessage> messages = new ArrayList<>();
    private final List<InboxResponseListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The reports go one after another, in the order of the changes. */
    private final ExecutorService reports = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "InboxMessageManager report");
        thread.setDaemon(true);
        return thread;
    });

    public InboxMessageManager(MarketingCloudConfig config, RegistrationManager registrationManager) {
        this.config = config;
        this.registrationManager = registrationManager;
    }

    /** The messages that are not deleted. */
    public synchronized List<InboxMessage> getMessages() {
        List<InboxMessage> result = new ArrayList<>();
        for (InboxMessage message : messages) {
            if (!message.deleted) {
                result.add(message);
            }
        }
        return result;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (InboxMessage message : messages) {
            if (!message.deleted && !message.read) {
                count++;
            }
        }
        return count;
    }

    public void setMessageRead(InboxMessage message) {
        InboxMessage kept;
        synchronized (this) {
            kept = kept(message);
            if (kept == null || kept.read) {
                return;
            }
            kept.read = true;
        }
        report("POST", kept.id() + "/read");
        messagesChanged();
    }

    public void deleteMessage(InboxMessage message) {
        InboxMessage kept;
        synchronized (this) {
            kept = kept(message);
            if (kept == null || kept.deleted) {
                return;
            }
            kept.deleted = true;
        }
        report("DELETE", kept.id());
        messagesChanged();
    }

    public void markAllMessagesRead() {
        List<InboxMessage> changed = new ArrayList<>();
        synchronized (this) {
            for (InboxMessage message : messages) {
                if (!message.deleted && !message.read) {
                    message.read = true;
                    changed.add(message);
                }
            }
        }
        for (InboxMessage message : changed) {
            report("POST", message.id() + "/read");
        }
        if (!changed.isEmpty()) {
            messagesChanged();
        }
    }

    /** Asks the server for this device's inbox; the listener hears whether that worked. */
    public void refreshInbox(final InboxRefreshListener listener) {
        if (!config.isInboxEnabled() || config.getMarketingCloudServerUrl() == null) {
            finished(listener, false);
            return;
        }
        new Thread(() -> {
            boolean success = false;
            try {
                HttpURLConnection connection = open("GET", "");
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    List<InboxMessage> fetched = parse(new JSONObject(read(connection.getInputStream())).getJSONArray("messages"));
                    synchronized (this) {
                        for (InboxMessage message : fetched) {
                            // what the device read or deleted stays so while the server still lists it
                            InboxMessage kept = kept(message);
                            message.read |= kept != null && kept.read;
                            message.deleted = kept != null && kept.deleted;
                        }
                        messages.clear();
                        messages.addAll(fetched);
                    }
                    success = true;
                }
                connection.disconnect();
            } catch (IOException | JSONException | ParseException e) {
                // the messages kept so far stay
            }
            if (success) {
                messagesChanged();
            }
            finished(listener, success);
        }, "InboxMessageManager").start();
    }

    public void registerInboxResponseListener(InboxResponseListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterInboxResponseListener(InboxResponseListener listener) {
        listeners.remove(listener);
    }

    /** The kept message with the given message's id (a refresh replaces the kept objects). */
    private InboxMessage kept(InboxMessage message) {
        for (InboxMessage candidate : messages) {
            if (message != null && candidate.id().equals(message.id())) {
                return candidate;
            }
        }
        return null;
    }

    private void finished(InboxRefreshListener listener, boolean success) {
        if (listener != null) {
            mainHandler.post(() -> listener.onRefreshComplete(success));
        }
    }

    private void messagesChanged() {
        final List<InboxMessage> current = getMessages();
        for (final InboxResponseListener listener : listeners) {
            mainHandler.post(() -> listener.onInboxMessagesChanged(current));
        }
    }

    /** Tells the server of a read or deleted message; the change is kept here either way. */
    private void report(String method, String path) {
        if (config.getMarketingCloudServerUrl() == null) {
            return;
        }
        reports.execute(() -> {
            try {
                HttpURLConnection connection = open(method, path);
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                // the server hears of it on no later call: the real SDK would retry
            }
        });
    }

    private HttpURLConnection open(String method, String path) throws IOException {
        Uri.Builder url = Uri.parse(config.getMarketingCloudServerUrl()).buildUpon()
                .appendEncodedPath("inbox/v1").appendPath(config.getApplicationId()).appendPath("messages");
        if (!path.isEmpty()) {
            url.appendEncodedPath(path);
        }
        url.appendQueryParameter("deviceId", registrationManager.getDeviceId());
        if (registrationManager.getContactKey() != null) {
            url.appendQueryParameter("contactKey", registrationManager.getContactKey());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.build().toString()).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer " + config.getAccessToken());
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        return connection;
    }

    private static List<InboxMessage> parse(JSONArray array) throws JSONException, ParseException {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<InboxMessage> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Map<String, String> customKeys = new LinkedHashMap<>();
            JSONObject keys = item.optJSONObject("customKeys");
            for (Iterator<String> it = keys == null ? null : keys.keys(); it != null && it.hasNext(); ) {
                String key = it.next();
                customKeys.put(key, keys.getString(key));
            }
            JSONObject media = item.optJSONObject("media");
            Date sent = item.isNull("sendDateUtc") ? null : iso.parse(item.getString("sendDateUtc"));
            result.add(new InboxMessage(item.getString("id"), item.optString("subject", null),
                    item.optString("title", null), item.optString("alert", null), sent,
                    media == null ? null : new InboxMessage.Media(media.optString("url", null), media.optString("altText", null)),
                    customKeys, item.optBoolean("read")));
        }
        return result;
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

    @Override
    public String toString() {
        return "InboxMessageManager(enabled=" + config.isInboxEnabled() + ", messages=" + getMessages().size() + ")";
    }
}
