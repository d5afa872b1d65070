package com.dranotix.mobile.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.MailTo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility for web view
 */
public class WebViewUtil {

    private static final String CA = "ca";
    private static final String US = "us";

    /**
     * Opens tab with Chrome Custom Tabs
     *
     * @param context activity context
     * @param url     web url string
     */
    public static void openInChromeCustomTab(Context context, String url) {
        Uri uri = Uri.parse(url);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, uri);
    }

    /**
     * Checks whether chrome is installed and enabled on the user's device
     *
     * @param context app context
     * @return true if chrome is installed and enabled. false otherwise.
     */
    public static boolean isChromeEnabled(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.android.chrome", 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getCurrentLanguage() {
        String lang = Locale.getDefault().getLanguage();
        return lang.equals("fr") ? "fr-ca" : "en-us";
    }

    public static String getWebViewHost(Context context) {
        String ccpPath = CCPDevEnvironmentUtil.getInstance().getCCP_Disco_EnvironmentPath();
        if (!TmUtil.isEmpty(ccpPath)) {
            return ccpPath;
        }

        // host is chosen by the current language
        return context.getString(getCurrentLanguage().equals("fr-ca") ? R.string.webview_host_name_canada : R.string.webview_host_name);
    }

    public static String getFavoritesWebHost(Context context) {
        String ccpPath = CCPDevEnvironmentUtil.getInstance().getCCP_Disco_EnvironmentPath();
        if (!TmUtil.isEmpty(ccpPath)) {
            return ccpPath;
        }

        return UserPreference.getGlobalCountry(context).equalsIgnoreCase(CA) ? context.getString(R.string.webview_host_name_canada) : context.getString(R.string.webview_host_name);
    }

    /**
     * Try to use chrome as default;
     * Launch browser when url is not empty
     *
     * @param url web url
     */
    public static void launchBrowser(Activity activity, String url) {
        if (TextUtils.isEmpty(url))
            return;
        if (WebViewUtil.isChromeEnabled(activity))
            WebViewUtil.launchWithChrome(activity, url);
        else
            WebViewUtil.launchWithDefaultBrowser(activity, url);
    }

    /**
     * Launch chrome
     *
     * @param context
     * @param url
     */
    private static void launchWithChrome(Context context, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setPackage("com.android.chrome");
        browserIntent.setData(Uri.parse(url));
        context.startActivity(browserIntent);
    }

    /**
     * Launch default browser
     *
     * @param context
     * @param url
     */
    private static void launchWithDefaultBrowser(Context context, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        context.startActivity(browserIntent);
    }

    /**
     * Builds the ACTION_SEND intent for a mailto: url: to, body, subject and the comma-split cc
     * (null when the url has none), typed message/rfc822.
     *
     * @param url mailto: url
     */
    public static Intent mailToIntent(String url) {
        MailTo mailTo = MailTo.parse(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
        intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
        intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
        intent.putExtra(Intent.EXTRA_CC, mailTo.getCc() == null ? null : mailTo.getCc().split(","));
        intent.setType("message/rfc822");
        return intent;
    }

    public static float getContentHeightInPixel(WebView webView){
        float height = webView.getContentHeight()
                * webView.getScaleY()
                * webView.getContext().getResources().getDisplayMetrics().density - webView.getHeight();
        return height;
    }

    // Parsing the URL loaded in the webview for the obVersion parameter
    // Sample URL
    // rf&obVersion=RF1.0,RF1.0_Silver,RF1.0_Gold
    public static boolean isRFOBVersion(String url) {

        String versions = parseOBVersion(url);
        return versions != null && versions.startsWith("RF");
    }

    private static String parseOBVersion(String url) {

        Pattern pattern = Pattern.compile("obVersion=([^,]*)");
        Matcher matcher = pattern.matcher(url);

        if (matcher.find())
        {
            return matcher.group(1);
        }
        return null;
    }
}
