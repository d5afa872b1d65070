/*
 * A tab that shows a web page whose address comes from the "URL" tab argument. setupViews
 * configures the WebView with JavaScript, an overview-fitting wide viewport and zoom. It makes the
 * view take focus on touch and ties the loading indicator to page start, finish and error. Each
 * link the page follows passes through shouldOverrideUrlLoading. That method closes the tab, hands
 * the link to another app, opens an in-app screen, or loads it in this same view.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity;

import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;

public class WebViewFragment extends AbstractTabFragment {
    private WebView webView;
    private String pageTitle;
    private WebViewFragment selfRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfRef = this;
    }

    /**
     * Does nothing: unlike VideoFragment, it does not call super or set a tab title.
     */
    @Override
    public void updateTitle() {
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layouts.web_view_tab;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        webView = (WebView) findView(ResourceIds.ActionBarIds.web_view);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // Taking focus on press and release keeps the WebView focused when touched. Returning
        // false leaves the touch for the WebView to handle as usual.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!view.hasFocus()) {
                            view.requestFocus();
                        }
                        break;
                }
                return false;
            }
        };
        webView.setOnTouchListener(onTouchListener);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The indicator shown here is hidden again on page finish or on a load error.
                showLoading();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The branches are checked in order and the first match wins, so any URL
                // containing "closewebview", even an http one, closes the tab.
                if(url != null && url.indexOf("closewebview") != -1){
                    closeTab();
                }
                else if (url.startsWith("tel:") && url.length() > 6) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Web links stay inside this WebView instead of opening an external browser.
                    view.loadUrl(url);
                } else if (url.startsWith("geo:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("ticketmaster:") || url.startsWith("obrenor:")) {
                    // The two custom schemes are delivered as intent data to
                    // BottomNavigationActivity, which receives the whole URI.
                    Intent intent = new Intent(getActivity(), BottomNavigationActivity.class);
                    Uri uri = Uri.parse(url);
                    Logger2.debug("WebViewFragent: link to uri " + uri.toString());
                    intent.setData(uri);
                    startActivity(intent);
                } else if (url.startsWith("mailto:")) {
                    // The recipient, body, subject and CC are copied from the mailto link. CC is
                    // added only when present, and the message/rfc822 type asks for apps that
                    // handle email. The page is then reloaded.
                    MailTo mt = MailTo.parse(url);
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{mt.getTo()});
                    i.putExtra(android.content.Intent.EXTRA_TEXT, mt.getBody());
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, mt.getSubject());
                    i.putExtra(android.content.Intent.EXTRA_CC, mt.getCc() == null ? null : new String[]{mt.getCc()});
                    i.setType("message/rfc822");
                    startActivity(i);
                    view.reload();
                } else {
                    // On this page the view is given focus and its touch listener is set again
                    // before loading.
                    if(url != null && url.indexOf("accessibleseating.html") != -1) {
                        view.requestFocus(View.FOCUS_DOWN);
                        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {

                                switch (motionEvent.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                    case MotionEvent.ACTION_UP:
                                        if (!view.hasFocus()) {
                                            view.requestFocus();
                                        }
                                        break;
                                }
                                return false;
                            }
                        };
                        view.setOnTouchListener(onTouchListener);
                    }
                    view.loadUrl(url);
                }
                // Returning true means the WebView does not load the URL itself; every branch
                // above has already done what it wants with it.
                return true;
            }
        });

        String url = getTabArguments().getString("URL");
        // The page title is stored in the field, but no code shown here reads it.
        pageTitle = getTabArguments().getString("PAGE_TITLE");
        Logger2.debug("url=" + url);
        webView.loadUrl(url);
        Logger2.debug("url loaded");
    }
}
