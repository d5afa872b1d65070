/*
 * Collects touch, key and form events into a compact text log, gathers device attributes, and
 * packages both with a session ID into a Base64 payload, all through one shared singleton.
 * initialize stores the context, builds a cookie manager and runs an AsyncTask that fetches an
 * init response whose embedded JSON sets the widget key and the log truncation length. The
 * recordInput overloads append entries to two buffers, mInputProfile and mEvents. createPayload
 * drains those buffers, truncating them if needed, together with device data and any pending
 * CAPTCHA response. readPayload parses a server reply to update the website ID, API URL and
 * CAPTCHA request. A session ID must be set first, or initialize and createPayload report errors.
 */
package com.solvolia.nudetect;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.iid.InstanceID;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class NuDetectSDK {

    /**
     * Created eagerly, and all state lives in its fields, so every caller of getInstance, InitTask
     * included, reads and writes the same buffers and settings.
     */
    private static final NuDetectSDK INSTANCE = new NuDetectSDK();

    /**
     * Key under which createPayload stores the letter-rotated page-mode string built by
     * getPageModeData.
     */
    private static final String NDPD_PAGE_MODE_FIELD = "nds-pmd";
    private static final String NDPD_CAPTCHA_RESPONSE_FIELD = "ndpd-captcha-response";

    private static final String VERSION_NAME = "2.2.93121";
    /**
     * Format version written as the second value of the ncip header entry that opens each log.
     */
    private static final int INPUT_EVENT_VERSION = 3;

    private static final boolean CUSTOM_EVENT_RESOLUTION = false;
    /**
     * Event time resolution in milliseconds, reported in the ncip header.
     */
    private static final int INPUT_EVENT_RESOLUTION_MS = 1;

    private static final boolean DEBUG_WIDGET_DATA = false;

    private static final boolean DEBUG_NETWORK = false;

    /**
     * Replaced on each initialize and passed to the init GET, so cookies set by that response go
     * into its store.
     */
    private CookieManager mCookieManager;
    /**
     * Held weakly so the singleton does not keep an Activity alive; every reader checks both the
     * reference and its target for null.
     */
    private WeakReference<Context> mContext;

    private MobileNuCaptchaResponse mCaptchaResponse;
    private MobileNuCaptchaRequest mCaptchaRequest;

    /**
     * Collapsed storage for non-latest IPR events.
     */
    private String mInputProfile = "";

    /**
     * A time factory to control for tests.
     */
    private ITimeFactory mTimeFactory = new ITimeFactory() {
        @Override
        public long current() {
            return System.currentTimeMillis();
        }
    };

    /**
     * Time of the last logged input data.
     */
    private Long mLastInputEvent;
    /**
     * Time of the last ts sync entry; a new ts entry is written once 15000 ms have passed since
     * it.
     */
    private Long mInputEventSyncTime;
    /**
     * Time of the first entry since the last drain; ts entries report the milliseconds elapsed
     * from it.
     */
    private Long mInputEventInitTime;

    /**
     * An empty value means unset, and getValidatedSessionID rejects it.
     */
    private String mSessionID = "";
    private String mWebsiteID = "";
    /**
     * Prefix for the init URL; readPayload can overwrite it from the api-url field.
     */
    private String mAPIBaseUrl = "";
    private String mForceIP = "";
    private String mWidgetKey = "";
    /**
     * Passed to Utils.getContentByGet for the init request only.
     */
    private int mTimeout = 5000;

    /**
     * Truncation length for IPR data structures.
     */
    private int mTruncationLength = Integer.MAX_VALUE;

    /**
     * Length of the original IPR, regardless of whether it's stored in
     * the mInputProfile or mEvents fields.
     */
    private long mOriginalEventsLength;

    /**
     * Stores the latest events of the session, as they would appear in the IPR.
     * They are appended to mInputProfile when the IPR is drained.
     */
    private List<String> mEvents = new ArrayList<String>();

    /**
     * Sent as wp, with mPlacementPage as wpp, only when the string is non-empty and the page is
     * not the -1 sentinel.
     */
    private String mPlacement = "";
    private int mPlacementPage = -1;

    /*
     * Private c'tor for singleton
     */
    private NuDetectSDK() {
    }

    public static NuDetectSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Optionally sets a session ID.
     */
    public void setSessionID(String sessionID) {
        // A null or empty ID is accepted here, but then createPayload fails with MISSING_ID and
        // the init request fails as well.
        mSessionID = sessionID;
    }

    public String getSessionID() {
        return mSessionID;
    }

    /**
     * Optionally sets a website ID.
     */
    public void setWebsiteID(String websiteID) {
        // Part of the init URL path; readPayload can replace it from website-id.
        mWebsiteID = websiteID;
    }

    public void setAPIBaseUrl(String baseUrl) {
        mAPIBaseUrl = baseUrl;
    }

    /**
     * Optionally sets the request timeout for initialization.
     * Default timeout is 5 seconds.
     */
    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    /**
     * Optionally sets the custom IP for requests.
     */
    public void setForceIP(String forceIP) {
        mForceIP = forceIP;
    }

    /**
     * Sets the CAPTCHA response (if any) to be sent with the next call to createPayload().
     * The response is added to the next created payload. Note that the response is sent
     * only once, and is deleted immediately after creating the next payload. If no payload
     * is created, the response is never sent.
     *
     * @param response The CAPTCHA response
     */
    public void setCaptchaResponse(MobileNuCaptchaResponse response) {
        mCaptchaResponse = response;
    }

    /**
     * Returns the last CAPTCHA request (if any) received by the SDK.
     *
     * @return The last received CAPTCHA request
     */
    public MobileNuCaptchaRequest getCaptchaRequest() {
        return mCaptchaRequest;
    }

    /**
     * The network call runs on an AsyncTask, so this returns at once. error is called only on
     * failure; success sets the widget key and truncation length silently. createPayload needs the
     * context stored here to add device, screen and version data.
     */
    public void initialize(final Context context, final NdsErrorCallback error) {
        setContextAndCookieStore(context);

        InitTask initTask = new InitTask(error);
        initTask.execute();
    }

    /**
     * Shifts each ASCII letter 13 places within its case and leaves every other character
     * unchanged, so applying it twice restores the input. For example, "Ab-z" becomes "No-m". Null
     * gives an empty string.
     */
    private static String rotateBy13(String encoded) {
        StringBuilder sb = new StringBuilder();
        if (encoded == null)
            return sb.toString();

        for (int i = 0; i < encoded.length(); i++) {
            int c = encoded.charAt(i);
            if (c >= 'a' && c <= 'm') {
                c += 13;
            } else if (c >= 'A' && c <= 'M') {
                c += 13;
            } else if (c >= 'n' && c <= 'z') {
                c -= 13;
            } else if (c >= 'N' && c <= 'Z') {
                c -= 13;
            }
            sb.append((char) c);
        }
        return sb.toString();
    }

    /**
     * Throws MISSING_ID with no cause when the session ID is null or empty.
     */
    private String getValidatedSessionID() throws NuDetectException {
        if (TextUtils.isEmpty(mSessionID)) {
            throw new NuDetectException(NuDetectException.NuDetectStatus.MISSING_ID, null);
        } else {
            return mSessionID;
        }
    }

    /**
     * A new AppCookieStore and CookieManager built from the given context replace the previous
     * ones on every call.
     */
    private void setContextAndCookieStore(Context context) {
        if (mContext != null) {
            mContext.clear();
        }
        mContext = new WeakReference<Context>(context);
        AppCookieStore cookieStore = new AppCookieStore(context);
        mCookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);
    }


    /**
     * Logs one st entry listing each active control followed by its text length, e.g. controls A
     * and B give the args A, A's length, B, B's length. It is written as a non-latest entry, so it
     * goes straight into mInputProfile with time 0 and is never cut by truncation. Nothing is
     * logged when no inputs are active.
     */
    private void dumpFormStates() {
        List<Object> states = new ArrayList<Object>();
        for (IPR.Control control : IPR.getActiveInputs()) {
            states.add(control);
            states.add(control.getTextLength());
        }
        if (!states.isEmpty()) {
            ndoLogInputEvent(getEventCode(Event.NDS_EVENT_FORM_STATES), states.toArray(), false);
        }
    }

    /**
     * Sets the time factory for testing purposes.
     *
     * @param timeFactory The time factory to be used.
     */
    void setTimeFactory(ITimeFactory timeFactory) {
        mTimeFactory = timeFactory;
    }

    /**
     * Only key-down actions are recorded; key-up and all other actions are ignored.
     */
    void recordInput(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // only the event is logged, not the key code
            final String name = getEventCode(Event.NDS_EVENT_KEY_DOWN);
            ndoLogInputEvent(name, new Object[0], true);
        }
    }

    /**
     * Records only ACTION_DOWN touches. The float axis values pass through Number.longValue in
     * ndoLogInputData, so fractions are dropped: 123.7 is logged as 123. A null activeSource is
     * left out of the entry.
     */
    @SuppressLint("NewApi")
    void recordInput(MotionEvent motionEvent, IPR.Control activeSource) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            final String name = getEventCode(Event.NDS_EVENT_TOUCH_EVENT);
            // raw x and y of the touch
            ndoLogInputEvent(name, new Object[] {
                    motionEvent.getAxisValue(MotionEvent.AXIS_X),
                    motionEvent.getAxisValue(MotionEvent.AXIS_Y),
                    activeSource
            }, true);
        }
    }

    /**
     * Logs the event code with the control as its only argument; a null control yields an entry
     * holding just the code and the time.
     */
    void recordInput(Event event, IPR.Control activeInput) {
        final String name = getEventCode(event);
        ndoLogInputEvent(name, new Object[]{
                activeInput
        }, true);
    }

    /**
     * Entry point for every event. On the first event after a drain it sets all three timestamps
     * to now and writes the ncip header (unix seconds, format version, resolution) into
     * mInputProfile before the event itself. mLastInputEvent must be set before ndoLogInputData
     * runs, because getAdjustedTime unboxes it.
     */
    void ndoLogInputEvent(String name, Object[] args, boolean latest) {
        long now = mTimeFactory.current();
        if (mLastInputEvent == null) {
            long unixtime = now / 1000;
            mLastInputEvent = now;
            mInputEventSyncTime = now;
            mInputEventInitTime = now;
            ndoLogInputData("ncip", new Object[]{
                    unixtime, INPUT_EVENT_VERSION, INPUT_EVENT_RESOLUTION_MS
            }, false);
        }

        ndoLogInputData(name, args, latest);
        // The sync check runs after the event, so the ts entry follows it. With init and sync at
        // 0, an event at 14000 adds no ts; one at 16000 adds ts with 3e80 (16000) and moves the
        // sync time to 16000.
        if (now - mInputEventSyncTime >= 15000) {
            ndoLogInputData("ts", new Object[]{
                    now - mInputEventInitTime
            }, true);
            mInputEventSyncTime = now;
        }
    }

    /**
     * Formats one entry as the name, the elapsed time and the args, joined by commas and ended by
     * ';'. Elapsed is the hex delta from the previous entry, because mLastInputEvent is updated
     * right after it is read: entries at 1000 and 1250 ms give the second one "fa". Non-latest
     * entries write "0" instead. Numbers go through Utils.toHex, null args are skipped, and other
     * args use toString.
     */
    private void ndoLogInputData(String name, Object[] args, boolean latest) {
        final long now = mTimeFactory.current();
        final long elapsed = getAdjustedTime(now);

        mLastInputEvent = now;

        List<String> data = new ArrayList<String>();
        data.add(name);
        data.add(latest ? Long.toHexString(elapsed) : "0");
        for (Object arg : args) {
            if (arg instanceof Number) {
                Number numberArg = (Number) arg;
                data.add(Utils.toHex(numberArg.longValue()));
            } else if (arg != null) {
                data.add(arg.toString());
            }
        }

        final String input = Utils.join(",", data) + ";";
        // Counts every entry, whether buffered or already in the profile, so the truncation check
        // and the tr marker see the full untruncated size.
        mOriginalEventsLength += input.length();
        // Latest entries wait in mEvents, where truncateIPR may drop them; non-latest ones (the
        // header and form states) go straight to mInputProfile and are always kept.
        if (latest) {
            mEvents.add(input);
        } else {
            mInputProfile += input;
        }
    }

    /**
     * Builds the finished log and resets all buffers inside a Callable handed to
     * SamplesDispatcher.restart, and returns what that call returns. Form states are logged first
     * so they land in the profile. Then either all buffered events or only those that fit are
     * appended. Resetting mLastInputEvent to null makes the next event start a new log with a
     * fresh ncip header.
     */
    String drainInputProfile() {
        return SamplesDispatcher.restart(new Callable<String>() {
            public String call() {
                dumpFormStates();

                // The comparison uses the length of all entries, including those already in
                // mInputProfile.
                if (mOriginalEventsLength > mTruncationLength) {
                    truncateIPR();
                } else {
                    // under the truncation limit, keep all events
                    mInputProfile += Utils.join("", mEvents);
                }
                // create event copy, else we'll clear everything already!
                String prof = mInputProfile;

                mLastInputEvent = null;
                mInputProfile = "";
                mOriginalEventsLength = 0;
                mEvents.clear();
                return prof;
            }
        });
    }

    /**
     * Appends the leading events of mEvents that keep the profile plus the tr marker under
     * mTruncationLength, then the marker itself. The marker records the time since the last entry
     * and the full original length, both in hex. With a 10-char profile, a 12-char marker, a limit
     * of 40 and three 8-char events: 30 and 38 fit, 46 does not, so two events are kept and the
     * result is 38 chars. The marker is always appended.
     */
    private void truncateIPR() {
        String separator = String.format("tr,%s,%s;",
                Long.toHexString(getAdjustedTime(mTimeFactory.current())),
                Long.toHexString(mOriginalEventsLength));

        int newLength = mInputProfile.length() + separator.length();
        int numEvents = mEvents.size();
        // keep the leading events that fit within the truncation length
        for (int i = 0; i <= numEvents; i++) {
            if (i == numEvents || newLength + mEvents.get(i).length() >= mTruncationLength) {
                mInputProfile += Utils.join("", mEvents.subList(0, i));
                mInputProfile += separator;
                break;
            }
            newLength += mEvents.get(i).length();
        }
    }

    /**
     * Runs on the AsyncTask worker thread and returns one of three results to processInitResult:
     * the text inside the first ndwti(...) call, null when the response has none, or the thrown
     * exception. That exception is MISSING_ID when no session ID is set. encryptMap
     * JSON-serializes and letter-rotates the parameters before the GET.
     */
    private Object getInitResult() {
        Map<String, Object> params = new HashMap<String, Object>();
        // randomize the params
        int r = (int) (Math.floor(new Random().nextDouble() * 1E06) + 1000.0);
        params.put("r", r);
        if (!TextUtils.isEmpty(mForceIP)) {
            params.put("forceIP", mForceIP);
        }
        params.put("jsv", VERSION_NAME);
        // ls is always sent as an empty JSON object.
        params.put("ls", new HashMap<String, Object>());
        // if supplied place the wp, and wpp fields
        if (mPlacementPage != -1 && !mPlacement.isEmpty()) {
            params.put("wp", mPlacement);
            params.put("wpp", mPlacementPage);
        }


        // The base URL and website ID are read when the task runs, so setters or readPayload must
        // be called before initialize to take effect.
        String url = mAPIBaseUrl + "/2.2/w/" + mWebsiteID + "/init/js/";
        try {
            params.put("sid", getValidatedSessionID());
            String initResp = Utils.getContentByGet(mCookieManager, url, encryptMap(params),
                    mTimeout);

            // extract the JSON passed to ndwti(...) in the response
            Pattern wtPattern = Pattern.compile("ndwti\\((.*?)\\)");
            Matcher wtMatcher = wtPattern.matcher(initResp);
            // The lazy group ends at the first ')' after ndwti(, so for ndwti({"a":1}) the result
            // is {"a":1}.
            return wtMatcher.find() ? wtMatcher.group(1) : null;
        } catch (Exception e) {
            return e;
        }
    }

    /**
     * Runs on the main thread through onPostExecute. A String is parsed as JSON: fd.wt becomes the
     * widget key sent as wt, and wmd.ipr.tl becomes the truncation length; absent keys leave the
     * old values. Parse failures report ACK_FAILED. Any other result is treated as an exception: a
     * socket timeout reports ACK_TIMEOUT, and anything else ACK_FAILED.
     */
    private void processInitResult(Object result, NdsErrorCallback errorCallback) {
        if (result instanceof String) {
            try {
                JSONObject resultJsonObject = new JSONObject((String) result);
                if (resultJsonObject.has("fd") && resultJsonObject.getJSONObject("fd").has("wt")) {
                    mWidgetKey = resultJsonObject.getJSONObject("fd").getString("wt");
                }

                if (resultJsonObject.has("wmd") && resultJsonObject.getJSONObject("wmd").has("ipr") &&
                        resultJsonObject.getJSONObject("wmd").getJSONObject("ipr").has("tl")) {
                    mTruncationLength =
                            resultJsonObject.getJSONObject("wmd").getJSONObject("ipr").getInt("tl");
                }

            } catch (Exception e) {
                Utils.debug(e);
                if (errorCallback != null) {
                    errorCallback.errorHandler(
                            new NuDetectException(NuDetectException.NuDetectStatus.ACK_FAILED, e));
                }
            }
        } else {
            // A null result (no ndwti match) also lands here; the cast yields null, which is
            // reported as ACK_FAILED with no cause.
            Exception exception = (Exception) result;
            if (exception != null) {
                Utils.debug(exception);
            }
            if (exception instanceof SocketTimeoutException) {
                if (errorCallback != null) {
                    errorCallback.errorHandler(
                          new NuDetectException(NuDetectException.NuDetectStatus.ACK_TIMEOUT,
                                                exception));
                }
            } else {
                if (errorCallback != null) {
                    errorCallback.errorHandler(
                          new NuDetectException(NuDetectException.NuDetectStatus.ACK_FAILED,
                                    exception));
                }
            }
        }
    }

    /**
     * Static, so it holds no reference to an outer instance and reaches all state through
     * getInstance. doInBackground performs the network call off the main thread, and onPostExecute
     * hands its result back on the main thread.
     */
    static class InitTask extends AsyncTask<Void, Void, Object> {

        private NdsErrorCallback mErrorCallback;

        InitTask(NdsErrorCallback errorCallback) {
            mErrorCallback = errorCallback;
        }

        @Override
        protected Object doInBackground(Void... params) {
          return NuDetectSDK.getInstance().getInitResult();
        }

        @Override
        protected void onPostExecute(Object result) {
            NuDetectSDK.getInstance().processInitResult(result, mErrorCallback);
        }

    }

    /**
     * A null receiver reads the sticky battery-changed broadcast without registering anything. The
     * result is level divided by scale, so 50 of 100 gives 0.5; it is -1 when no such broadcast is
     * available.
     */
    private float getBatteryStatus(Context context) {
        Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            return (float) level / scale;
        }
        return -1;
    }

    /**
     * Reads only the first line of /proc/meminfo, keeps the last run of digits in it and
     * multiplies by 1024 to turn kilobytes into bytes. For example, "MemTotal: 2048000 kB" gives
     * 2097152000. Returns null when the file cannot be read.
     */
    private Double getTotalRAM() {
        RandomAccessFile reader = null;
        String load = null;
        Double totalRAM = null;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();

            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            while (m.find()) {
                value = m.group(1);
            }
            totalRAM = Double.parseDouble(value) * 1024;
        } catch (IOException e) {
            Utils.debug(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    Utils.debug(ex);
                }
            }
        }
        return totalRAM;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static long getTotalStorageJBMR2(StatFs statFs) {
        return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
    }

    /**
     * The cast comes before the multiply so the product is computed in long: 4096-byte blocks
     * times 1,000,000 blocks is 4,096,000,000, beyond the int range.
     */
    private static long getTotalStorageLegacy(StatFs statFs) {
        return (long) statFs.getBlockSize() * statFs.getBlockCount();
    }

    /**
     * Picks the long-returning StatFs getters on API 18 and above and the int ones below.
     */
    private static long getTotalStorage(StatFs statFs) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return getTotalStorageJBMR2(statFs);
        } else {
            return getTotalStorageLegacy(statFs);
        }
    }

    /**
     * Total size of the data partition in bytes, or 0 when no data directory is returned.
     */
    private static double getTotalStorage() {
        double result = 0;
        // Read internal memory
        File internalDir = Environment.getDataDirectory();
        if (internalDir != null) {
            StatFs intStatFs = new StatFs(internalDir.getPath());
            result = getTotalStorage(intStatFs);
        }

        return result;
    }

    /**
     * Gathers device attributes under short keys and returns an empty map when initialize was
     * never called. If the context has been collected, features, SIM, instance ID and battery are
     * skipped, but build info, language, RAM and storage are still added.
     */
    private Map<String, Object> getWidgetData() {
        Map<String, Object> wd = new HashMap<String, Object>();
        if (mContext != null) {
            Context context = mContext.get();
            if (context != null) {
                wd.put("mhs", getFeatures(context));
                TelephonyManager telMgr =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (telMgr != null) {
                    wd.put("mso", telMgr.getSimOperatorName());
                    wd.put("msc", telMgr.getSimCountryIso());
                }
                // The instance ID lookup runs only off the main thread, so a payload built on the
                // main thread carries no midfv.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    getIID(wd, context);
                }
                wd.put("mhbcs", getBatteryStatus(context));
            }
            getBuildInfo(wd);

            // Three-letter ISO language code of the default locale, e.g. eng for English.
            wd.put("mul", Locale.getDefault().getISO3Language());

            Double totalRAM = getTotalRAM();
            if (totalRAM != null) {
                wd.put("msm", totalRAM);
            }

            wd.put("mss", getTotalStorage());
        }

        return wd;
    }

    /**
     * NoClassDefFoundError is caught so data collection continues when the InstanceID class is
     * absent at run time; midfv is then omitted.
     */
    private void getIID(Map<String, Object> wd, Context context) {
        try {
            InstanceID instID = InstanceID.getInstance(context);
            if (instID != null) {
                wd.put("midfv", instID.getId());
            }
        } catch (NoClassDefFoundError ex) {
            Utils.debug("Please add com.google.android.gms:play-services-gcm dependency.");
        }
    }

    /**
     * From API 26 on, Build.getSerial throws SecurityException without the phone-state permission.
     * getSerialO turns that into null, and getBuildInfo then leaves mabs out.
     */
    private static String getSerial() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getSerialO() : getSerialLegacy();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static String getSerialO() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            Utils.debug(e);
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private static String getSerialLegacy() {
        return Build.SERIAL;
    }

    /**
     * Fills fixed Build fields plus the OS version parts: "8.1.0" gives mpmv 8 and mpmiv 1, and
     * "9" gives 9 and 0. A non-numeric first part throws before either value is put, so both are
     * missing; a non-numeric second part keeps only mpmv.
     */
    private void getBuildInfo(Map<String, Object> wd) {
        wd.put("mbb", Build.BRAND);
        wd.put("mbmf", Build.MANUFACTURER);
        wd.put("mbm", Build.MODEL);
        wd.put("mbp", Build.PRODUCT);

        String serial = getSerial();
        if (!TextUtils.isEmpty(serial)) {
            wd.put("mabs", serial);
        }
        wd.put("mabf", Build.FINGERPRINT);
        wd.put("mabsdk", Build.VERSION.SDK_INT);
        wd.put("mpi", "android");

        String osVersion = Build.VERSION.RELEASE;
        if (osVersion != null) {
            wd.put("mabv", osVersion);
            String[] osVer = osVersion.split("\\.");
            try {
                wd.put("mpmv", Integer.valueOf(osVer[0]));
                // ensure there are at least 2 elements in the transformed array
                wd.put("mpmiv", osVer.length > 1 ? Integer.valueOf(osVer[1]) : 0);
            } catch (NumberFormatException e) {
                Utils.debug(e);
            }
        }
    }

    /**
     * Returns the FEAT_NAMES code for each reported system feature that has one, in the order the
     * package manager lists them. Unmapped features and those with a null name are skipped.
     */
    private List<String> getFeatures(Context context) {
        List<String> features = new ArrayList<String>();
        PackageManager manager = context.getPackageManager();
        if (manager != null) {
            FeatureInfo[] sysFeatures = manager.getSystemAvailableFeatures();
            for (FeatureInfo feature : sysFeatures) {
                if (feature.name != null && FEAT_NAMES.containsKey(feature.name)) {
                    features.add(FEAT_NAMES.get(feature.name));
                }
            }
        }
        return features;
    }

    /**
     * Builds the inner payload: widget data plus timezone, screen size, app version name, a random
     * wkr and the drained input log. These are wrapped with sid and wt and letter-rotated by
     * encryptMap. Without initialize it returns "{}" and leaves the log undrained, because
     * drainInputProfile is only reached inside the context check. Draining clears the buffers, so
     * each payload carries only the events since the previous one.
     */
    private String getPageModeData() throws NuDetectException {
        Map<String, Object> widgetData = new HashMap<String, Object>();
        widgetData.putAll(getWidgetData());
        widgetData.put("didtz", getDeviceTimezone());
        widgetData.put("sr", getScreenResInfo());
        String versionName = "";
        if (mContext != null) {
            Context context = mContext.get();
            if (context != null) {
                try {
                    PackageManager pm = context.getPackageManager();
                    if (pm != null) {
                        // versionName stays empty if the package lookup fails; it is sent under
                        // ua.
                        versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // just ignore this
                }
            }
            widgetData.put("ua", versionName);
            // Same range as r in getInitResult: 1000 to 1000999.
            int wkr = (int) (Math.floor(new Random().nextDouble() * 1E06) + 1000.0);

            widgetData.put("wkr", wkr);

            widgetData.put("ipr", drainInputProfile());

            Map<String, Object> wrapper = new HashMap<String, Object>();
            wrapper.put("widgetData", widgetData);
            // When reached from createPayload this cannot throw, since the session ID was
            // validated first.
            wrapper.put("sid", getValidatedSessionID());
            wrapper.put("wt", mWidgetKey);

            return encryptMap(wrapper);
        }
        return "{}";
    }

    /**
     * Serializes the map to JSON text and rotates its letters with rotateBy13; digits, punctuation
     * and quotes are unchanged, so {"a":1} becomes {"n":1}.
     */
    private String encryptMap(Map<String, Object> params) {
        String encodedParam = new JSONObject(params).toString();
        return rotateBy13(encodedParam);
    }


    /**
     * Maps each Event to its two- or three-letter log code. Every current constant has a case, so
     * the empty result appears only for a constant added without one.
     */
    static String getEventCode(Event event) {
        String eventCode = "";
        switch (event) {
            case NDS_EVENT_FORM_STATES:
                eventCode = "st";
                break;
            case NDS_EVENT_FORM_FIELD_FOCUS:
                eventCode = "ff";
                break;
            case NDS_EVENT_FORM_FIELD_BLUR:
                eventCode = "fb";
                break;
            case NDS_EVENT_KEY_DOWN:
                eventCode = "kd";
                break;
            case NDS_EVENT_KEY_UP:
                eventCode = "ku";
                break;
            case NDS_EVENT_MOUSE_MOVE:
                eventCode = "mm";
                break;
            case NDS_EVENT_MOUSE_CLICK:
                eventCode = "mc";
                break;
            case NDS_EVENT_TOUCH_EVENT:
                eventCode = "te";
                break;
            case NDS_EVENT_FORM_SUBMIT:
                eventCode = "fs";
                break;
            case NDS_EVENT_IGNORED:
                eventCode = "kk";
                break;
            case NDS_EVENT_DEVICE_MOTION:
                eventCode = "dm";
                break;
            case NDS_EVENT_DEVICE_MOTION_SAMPLE:
                eventCode = "dms";
                break;
        }
        return eventCode;
    }

    /**
     * Creates the payload.
     * <p>
     * If a CAPTCHA response was set when this method was called, a special field containing it
     * is added to the payload.
     *
     * @return BASE64-encoded payload, or null on error.
     */
    public String createPayload() {
        return createPayload(null);
    }

    /**
     * Works in three stages, each skipped after an earlier failure: session and page-mode data,
     * then the pending CAPTCHA response, then Base64 encoding of the outer JSON. Any failure is
     * passed to error when it is non-null and makes the method return null. A missing session ID
     * fails before getPageModeData runs, so buffered events are not drained.
     */
    public String createPayload(NdsErrorCallback error) {
        boolean hasErrorOccurred = false;
        Map<String, Object> fields = new HashMap<String, Object>();
        try {
            fields.put("sid", getValidatedSessionID());
            fields.put(NDPD_PAGE_MODE_FIELD, getPageModeData());
        } catch (NuDetectException e) {
            hasErrorOccurred = true;
            if (error != null) {
                error.errorHandler(e);
            }
        }

        String encoded = null;

        // The response is cleared only after toJSON succeeds, so a JSONException keeps it for the
        // next payload.
        if (!hasErrorOccurred && mCaptchaResponse != null) {
            try {
                fields.put(NDPD_CAPTCHA_RESPONSE_FIELD, mCaptchaResponse.toJSON());
                // Delete the response afterwards - it can be sent only once.
                mCaptchaResponse = null;
            } catch (JSONException e) {
                hasErrorOccurred = true;
                if (error != null) {
                    error.errorHandler(e);
                }
            }
        }

        if (!hasErrorOccurred) {
            String fieldsJson = new JSONObject(fields).toString();

            if (fieldsJson != null) {
                try {
                    // DEFAULT wraps lines in its output.
                    encoded = Base64.encodeToString(fieldsJson.getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    hasErrorOccurred = true;
                    if (error != null) {
                        error.errorHandler(e);
                    }
                }
            }
        }
        return encoded;
    }

    /**
     * Decodes a Base64 server reply and applies its fields: website-id and api-url overwrite the
     * current settings, and ndpd-captcha-request, itself a JSON string, becomes the new CAPTCHA
     * request. A reply without that field clears the previous request. JSON and encoding errors
     * are only logged; fields read before the error stay applied, and mCaptchaRequest keeps its
     * old value. Null input does nothing.
     */
    public void readPayload(String encoded) {
        if (encoded != null) {
            try {
                byte[] data;
                try {
                    // Calls android.util.Base64.decode by reflection with flags 0. Reflection
                    // wraps errors from decode in InvocationTargetException, so the catch rethrows
                    // the cause when there is one, such as the IllegalArgumentException for bad
                    // Base64. Those unchecked errors are not caught below and reach the caller.
                    data = (byte[]) Class.forName("android.util.Base64").
                            getMethod("decode", String.class, int.class).
                            invoke(null, encoded, 0);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(t);
                }
                String decoded = new String(data, "UTF-8");
                JSONObject responseData = new JSONObject(decoded);
                if (responseData.has("website-id")) {
                    mWebsiteID = responseData.getString("website-id");
                }

                if (responseData.has("api-url")) {
                    mAPIBaseUrl = responseData.getString("api-url");
                }

                String captchaRequest = null;
                if (responseData.has("ndpd-captcha-request")) {
                    captchaRequest = responseData.getString("ndpd-captcha-request");
                }

                if (captchaRequest == null) {
                    mCaptchaRequest = null;
                } else {
                    JSONObject requestJson = new JSONObject(captchaRequest);
                    // Extract the CAPTCHA request parameters
                    String key = requestJson.getString("token");
                    String language = requestJson.getString("language");
                    String requestId = requestJson.getString("requestId");
                    String challengeBaseUrl = requestJson.getString("challengeBaseUrl");
                    String type = requestJson.getString("playerMode");
                    // Any playerMode other than exactly VIDEO, lower case included, is treated as
                    // audio.
                    MobileNuCaptchaType captchaType = type.equals("VIDEO") ?
                            MobileNuCaptchaType.CaptchaTypeVideo :
                            MobileNuCaptchaType.CaptchaTypeAudio;
                    // A missing or non-integer size throws JSONException, which the outer catch
                    // only logs.
                    int videoWidth = requestJson.getInt("videoWidth");
                    int videoHeight = requestJson.getInt("videoHeight");
                    mCaptchaRequest = MobileNuCaptchaRequest.createInstance(key, language,
                            requestId, challengeBaseUrl, captchaType, videoWidth, videoHeight);
                }
            } catch (UnsupportedEncodingException | JSONException e) {
                Utils.debug(e);
            }
        }
    }

    /**
     * Source of the current time in milliseconds.
     */
    interface ITimeFactory {
        long current();
    }

    public void setPlacementString(String value) {
        mPlacement = value;
    }

    public void setPlacementPage(int value) {
        mPlacementPage = value;
    }

    /**
     * Reports the long side, then x, then the short side, so 1080 wide by 1920 high gives
     * "1920x1080" in either orientation. On API 17 and later it uses the real display size.
     * Returns an empty string when the stored context is not an Activity.
     */
    private String getScreenResInfo() {
        StringBuilder sb = new StringBuilder();
        if (mContext != null) {
            Context context = mContext.get();
            if (context instanceof Activity) {
                Display disp = ((Activity) context).getWindowManager().getDefaultDisplay();
                Point realSize = new Point();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    disp.getRealSize(realSize);
                } else {
                    disp.getSize(realSize);
                }
                int screenWidth = realSize.x;
                int screenHeight = realSize.y;
                sb.append(Math.max(screenWidth, screenHeight));
                sb.append('x');
                sb.append(Math.min(screenWidth, screenHeight));
            }
        }
        return sb.toString();
    }


    /**
     * Returns minutes west of UTC, daylight saving included: UTC+2 with no DST gives -120, and
     * UTC-5 gives 300.
     */
    private int getDeviceTimezone() {
        Calendar now = Calendar.getInstance();
        return -((now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)) / 60000);
    }


    /**
     * Fills in the version constant, Build.VERSION.RELEASE and the default locale's toString form,
     * e.g. en_US.
     */
    static String getUserAgent() {
        return String.format("NuDetectSDK/%1$s (Android; Android %2$s; %3$s)",
                VERSION_NAME,
                android.os.Build.VERSION.RELEASE,
                Locale.getDefault().toString());
    }


    /**
     * Converts event time into elapsed time since last event.
     *
     * @param timestamp time of the event
     * @return number of ms since the last event
     */
    private long getAdjustedTime(long timestamp) {
        // Unboxes mLastInputEvent, so it must be non-null; ndoLogInputEvent sets it before the
        // first entry, and drainInputProfile resets it to null.
        return timestamp - mLastInputEvent;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required, yet
        // the erased cast throws the original throwable unchanged. The return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Kinds of logged input; getEventCode gives the text code written for each one.
     */
    enum Event {
        NDS_EVENT_FORM_STATES,
        NDS_EVENT_FORM_FIELD_FOCUS,
        NDS_EVENT_FORM_FIELD_BLUR,
        NDS_EVENT_KEY_DOWN,
        NDS_EVENT_KEY_UP,
        NDS_EVENT_MOUSE_MOVE,
        NDS_EVENT_MOUSE_CLICK,
        NDS_EVENT_TOUCH_EVENT,
        NDS_EVENT_FORM_SUBMIT,
        NDS_EVENT_IGNORED,
        NDS_EVENT_DEVICE_MOTION,
        NDS_EVENT_DEVICE_MOTION_SAMPLE
    }


    /**
     * Double-brace initialization fills an anonymous HashMap subclass in its instance initializer.
     * It is set up after INSTANCE in static order, which works because it is only read when
     * getFeatures runs.
     */
    private static final Map<String, String> FEAT_NAMES = new HashMap<String, String>() {{
        put(PackageManager.FEATURE_AUDIO_LOW_LATENCY, "mhla");
        put(PackageManager.FEATURE_HIFI_SENSORS, "mhhs");
        put(PackageManager.FEATURE_BLUETOOTH, "mhbt");
        put(PackageManager.FEATURE_CAMERA, "mhcr");
        put(PackageManager.FEATURE_CAMERA_FRONT, "mhcf");
        put(PackageManager.FEATURE_CAMERA_FLASH, "mhcfl");
        put(PackageManager.FEATURE_FAKETOUCH, "mhtse");
        put(PackageManager.FEATURE_LOCATION_GPS, "mhgps");
        put(PackageManager.FEATURE_MICROPHONE, "mhar");
        put(PackageManager.FEATURE_NFC, "mhnfc");
        put(PackageManager.FEATURE_SENSOR_ACCELEROMETER, "mhac");
        put(PackageManager.FEATURE_SENSOR_AMBIENT_TEMPERATURE, "mhtp");
        put(PackageManager.FEATURE_SENSOR_BAROMETER, "mhbp");
        put(PackageManager.FEATURE_SENSOR_GYROSCOPE, "mhgy");
        put(PackageManager.FEATURE_SENSOR_LIGHT, "mhls");
        put(PackageManager.FEATURE_TELEPHONY, "mhra");
        put(PackageManager.FEATURE_SENSOR_COMPASS, "mhmc");
        put(PackageManager.FEATURE_TELEPHONY_CDMA, "mhcdma");
        put(PackageManager.FEATURE_TELEPHONY_GSM, "mhgsm");
        put(PackageManager.FEATURE_WIFI, "mhwi");
    }};
}
