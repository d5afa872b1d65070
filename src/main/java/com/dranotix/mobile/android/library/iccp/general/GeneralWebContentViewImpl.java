/*
 * Owns the screen's layout and WebView and reacts to the ViewModel: the title LiveData sets the
 * action bar title and the URL LiveData loads a page. On create it sets the data-bound layout as
 * the activity's content and configures the toolbar and the WebView. On start and stop it attaches
 * and detaches its observers, and on stop it writes the WebView's current URL back to the
 * ViewModel. All WebViewClient callbacks go through one ProxyWebViewClient, which receives its own
 * finished-loading client and any clients added through addWebViewClient. During each load the
 * refresh spinner shows and the WebView is hidden until onPageFinished.
 */
package com.dranotix.mobile.android.library.iccp.general;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.IccpGeneralWebContentLayoutBinding;
import com.dranotix.mobile.android.library.iccp.JSInterface;
import com.dranotix.mobile.android.library.iccp.ProxyWebViewClient;

import java.lang.ref.WeakReference;

import timber.log.Timber;

class GeneralWebContentViewImpl implements GeneralWebContentView, LifecycleObserver {

    /**
     * A weak reference does not keep the activity from being garbage collected.
     */
    private final WeakReference<AppCompatActivity> activityRef;
    private final LifecycleOwner lifecycleOwner;
    private final GeneralWebContentViewModel viewModel;

    private final TitleObserver titleObserver;
    private final UrlObserver urlObserver;
    private final FinishedLoadingObserver finishedLoadingObserver;

    /**
     * The binding is null until create runs, so methods that use it, such as
     * addJavaScriptInterface, need ON_CREATE to have happened first.
     */
    private IccpGeneralWebContentLayoutBinding binding;
    private ActionBar actionBar;
    private final ProxyWebViewClient proxyWebViewClient;
    private BackPressListener backPressListener;
    private PullToRefreshListener pullToRefreshListener;

    public GeneralWebContentViewImpl(AppCompatActivity activity, LifecycleOwner lifecycleOwner, GeneralWebContentViewModel viewModel) {
        this.activityRef = new WeakReference<>(activity);
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        this.titleObserver = new TitleObserver();
        this.urlObserver = new UrlObserver();
        this.finishedLoadingObserver = new FinishedLoadingObserver();
        proxyWebViewClient = new ProxyWebViewClient();
        // This client is registered in the constructor, before any client added through
        // addWebViewClient.
        proxyWebViewClient.addWebViewClient(finishedLoadingObserver);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void create() {
        AppCompatActivity activity = activityRef.get();
        if (activityRef == null) return;
        // Replaces the activity's content with the layout and returns its binding, which provides
        // the views used everywhere else in this class.
        binding = DataBindingUtil.setContentView(activity, R.layout.iccp_general_web_content_layout);
        initToolbar(activity);
        initWebView();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start() {
        viewModel.getTitle().observe(lifecycleOwner, titleObserver);
        // LiveData sends its current value to a newly active observer, so the URL already in the
        // ViewModel is loaded here.
        viewModel.getUrl().observe(lifecycleOwner, urlObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        viewModel.getTitle().removeObserver(titleObserver);
        viewModel.getUrl().removeObserver(urlObserver);
        // The observer is already removed, so this write does not load anything now. For example,
        // if the user followed links to page B, B is saved here, and the next start delivers B and
        // reloads it.
        viewModel.setUrl(binding.webView.getUrl());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public void addWebViewClient(WebViewClient webViewClient) {
        proxyWebViewClient.addWebViewClient(webViewClient);
    }

    @Override
    public void addJavaScriptInterface(JSInterface jsInterface) {
        // The object is exposed to page scripts under the name it reports.
        binding.webView.addJavascriptInterface(jsInterface, jsInterface.getName());
    }

    class UrlObserver implements Observer<String> {

        @Override
        public void onChanged(String url) {
            Timber.d("Loading: " + url);
            // The spinner shows and the WebView is hidden until FinishedLoadingObserver reverses
            // both.
            binding.webViewContainer.setRefreshing(true);
            binding.webView.setVisibility(View.INVISIBLE);
            binding.webView.loadUrl(url);
        }
    }

    class TitleObserver implements Observer<String> {

        @Override
        public void onChanged(String title) {
            // actionBar is null before initToolbar runs or if the activity gave no support action
            // bar.
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            binding.webViewContainer.setRefreshing(true);
            binding.webView.setVisibility(View.INVISIBLE);
            // Reloads the page the WebView is showing now, which may differ from the URL held in
            // the ViewModel.
            binding.webView.reload();
        }
    }

    class FinishedLoadingObserver extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            binding.webViewContainer.setRefreshing(false);
            binding.webView.setVisibility(View.VISIBLE);
        }
    }

    class BackPressListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN of the back key is handled; the matching ACTION_UP falls through
            // and returns false. For history A then B, back returns to A; on A it sends
            // ON_BACK_PRESSED, which the model turns into a blank page and a close.
            if (isBackPressed(event, keyCode)) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    viewModel.sendAction(GeneralWebContentAction.ON_BACK_PRESSED);
                }
                return true;
            }
            return false;
        }

        private boolean isBackPressed(KeyEvent event, int keyCode) {
            return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
        }
    }

    private void initToolbar(AppCompatActivity activity) {
        // The toolbar view comes from the included toolbar binding inside this layout.
        activity.setSupportActionBar(binding.toolBar.toolBar);
        actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // The title stays empty until the TitleObserver receives a value.
            actionBar.setTitle("");
            actionBar.setDisplayShowTitleEnabled(true);
            // The home button shows a close icon, and the activity maps its click to the close
            // action.
            actionBar.setHomeAsUpIndicator(com.dranotix.android.shared.R.drawable.ic_close_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they have expired, and goes to
        // the network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Compatibility mode lets a secure page load some insecure subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The proxy is the only client set on the WebView, so other clients receive callbacks only
        // through it.
        binding.webView.setWebViewClient(proxyWebViewClient);
        backPressListener = new BackPressListener();
        binding.webView.setOnKeyListener(backPressListener);
        binding.webView.setVisibility(View.VISIBLE);

        binding.webViewContainer.setColorSchemeResources(com.dranotix.android.shared.R.color.tm_rebrand_blue);
        pullToRefreshListener = new PullToRefreshListener();
        // Pulling down reloads the current page through PullToRefreshListener.
        binding.webViewContainer.setOnRefreshListener(pullToRefreshListener);
        binding.webViewContainer.setVisibility(View.VISIBLE);
    }
}
