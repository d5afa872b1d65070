/*
 * Shows a web page inside the checkout flow: it builds a WebView in code, loads the URL and title
 * from the launching intent, and keeps a back/forward control panel in step with the page history.
 * onCreate calls getProgressShield, which attaches to the current CartManager cart, configures the
 * WebView and its client, loads the page and then wires the control panel through
 * getTimerExpiredDialog. The WebViewClient routes every link itself, handing tel: and mailto:
 * links to other apps, and after each finished page getBackClickListener re-syncs the panel. The
 * activity detaches from the cart in onStop through onCartRefresh and reattaches in onRestart.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dranotix.android.shared.views.WebviewControlListener;
import com.dranotix.android.shared.views.WebviewControlPanel;

import com.obrenor.app.checkout.CartManager;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.obrenor.app.util.Logger2;

/**
 * WebView container
 *
 */
public class TmCartWebViewActivity extends AbstractCartActivity implements WebviewControlListener {

	private FrameLayout container;
	private WebView webView;
    private String pageTitle;

    /**
     * Counts page starts from 1; onPageStarted reads it before incrementing, so the third page
     * start in this view sees the value 3.
     */
    private int pageLoadCount = 1;
	// back/forward and zoom controls for the web view
	private WebviewControlPanel controlPanel;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tm_cart_webview);
		setToolbar(findViewById(R.id.header_view));
		getProgressShield(); 
        // pageTitle is only set inside getProgressShield from the intent extras, so this call has
        // to come after it.
        setTitle(pageTitle);
	}

	@Override
	public void onRestart(){
		super.onRestart();
		// Reattaches to the cart that onStop detached from through onCartRefresh.
		if (CartManager.getCurrent() != null)
			CartManager.getCurrent().attach(this);
	}

	@Override
	public void onStop(){
		super.onStop();
		// onCartRefresh detaches this activity from the current cart, and stopLoading halts any
		// page still in flight while the screen is hidden.
		onCartRefresh();
		if (webView != null)
			webView.stopLoading();
	}

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Listeners are cleared and the view is removed from its container before destroy(), so
        // the WebView is out of the layout and holds no callbacks into this activity when it is
        // released.
        webView.setOnTouchListener(null);
        webView.setWebViewClient(null);
        container.removeAllViews();
        webView.destroy();
    }
	
	private void getProgressShield() {
        if (CartManager.getCurrent() != null)
            CartManager.getCurrent().attach(this);
		container = (FrameLayout) findViewById(R.id.progress_shield_overlay);
		// The WebView is created in code with the application context and placed into the overlay
		// frame instead of being declared in the layout.
		webView = new WebView(getApplicationContext());
		container.addView(webView);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		
		// On press or release the touched view takes focus if it lacks it; returning false lets
		// the WebView's own touch handling run as usual.
		webView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN:
	            case MotionEvent.ACTION_UP:
	                if (!v.hasFocus()) {
	                    v.requestFocus();
	                }
	                break;
	        }
	        return false;
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// After each page load the panel is shown or hidden and its arrows enabled to
				// match the new history.
				getBackClickListener();
				hideProgress();
			}

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Progress is shown only when this exact URL starts as the third page start; if it
                // is the first page, pageLoadCount is 1, nothing is shown, and the count still
                // moves to 2.
                if (url.equals("http://www.tickets.example/h/how-are-ticket-prices-determined.html?faq=1"))
                {
                    if (pageLoadCount == 3)
                        showProgress();
                }
                pageLoadCount++;
            }

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

				// Hides the progress so a failed load does not leave it showing.
				hideProgress();
			}
			
			// Returning true for every URL means the WebView never navigates on its own: each
			// branch loads the URL explicitly, hands it to another app, or closes the screen.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any URL containing closewebview finishes the activity and is not loaded.
				if (url != null && url.indexOf("closewebview")!= -1) {
					finish();
				}
				else if (url.startsWith("tel:")
						&& url.length() > 6) {
					// Opens the dialer with the number instead of placing a call; tel: URLs of six
					// characters or fewer skip this branch and reach the final loadUrl.
					Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(callIntent);
				}
				else if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
				}
				else if (url.startsWith("mailto:")) {
					Intent i = WebViewUtil.mailToIntent(url);
					startActivity(i);
					// After the mail intent starts, the current page is reloaded.
					view.reload();
				}
                else if(url.indexOf("accessibleseating.html") != -1){
					// keep focus handling on the accessible seating page
					view.requestFocus(View.FOCUS_DOWN);
					// Installs the same focus-on-touch listener set up at creation, replacing the
					// one on this view.
					view.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch (event.getAction()) {
								case MotionEvent.ACTION_DOWN:
								case MotionEvent.ACTION_UP:
									if (!v.hasFocus()) {
										v.requestFocus();
									}
									break;
							}

							return false;
						}
					});
                    view.loadUrl(url);
                }
				else {
					view.loadUrl(url);
				}
				return true;
			}
		});

		// The URL and title come from the keys TmDeliveryOptionsActivity puts in its intent;
		// getExtras() must return non-null here or this line throws.
		final String url = getIntent().getExtras().getString("BUNDLE_KEY_URL");
        pageTitle = getIntent().getExtras().getString("BUNDLE_KEY_PAGE_TITLE");
        Logger2.debug("url={}" + url);
		webView.loadUrl(url);
        Logger2.debug("url loaded");

		// Called for its side effect of looking up and wiring the control panel; the returned
		// panel is not used.
		getTimerExpiredDialog();
    }
	
	/**
	 * Lazily finds the toolbar control panel, registers this activity for its zoom and navigation
	 * callbacks, and syncs it on first use; controlPanel is assigned before getBackClickListener
	 * runs, and that method calls back into this one, so the nested call returns the cached panel
	 * instead of recursing.
	 */
	private WebviewControlPanel getTimerExpiredDialog() {
		if (controlPanel == null) {
			controlPanel = 	(WebviewControlPanel) findViewById(R.id.toolBar);
			controlPanel.setOnClickListener(this);
			getBackClickListener();
		}
		return controlPanel;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onTimerExpired() {
        showTimerExpiredDialog();
    }

	@Override
	public void onZoomIn() {
		webView.zoomIn();
	}
	
	@Override
	public void onZoomOut() {
		webView.zoomOut();
	}
	
	@Override
	public void onForwardClick() {
		// After going forward or back the panel is re-synced at once; the resulting load syncs it
		// again in onPageFinished.
		if (webView.canGoForward()) {
			webView.goForward();
		}
		
		getBackClickListener();
	}
	
	@Override
	public void onBackClick() {
		if (webView.canGoBack()) {
			webView.goBack();
		}
		
		getBackClickListener();
	}
	
	/**
	 * Hides the panel when there is no history in either direction, otherwise shows it, and in
	 * both cases enables each arrow by whether that direction is available; one page back and none
	 * forward gives a shown panel with only the back arrow enabled.
	 */
	private void getBackClickListener() {
		if(!webView.canGoBack()&&!webView.canGoForward()){
			getTimerExpiredDialog().hidePanel();
		}else{
			getTimerExpiredDialog().showPanel();
		}
		getTimerExpiredDialog().setEnableBackward(webView.canGoBack());
		getTimerExpiredDialog().setEnableForward(webView.canGoForward());
	}

	@Override
	protected void onCartRefresh() {
		// The detach mirrors the attach done in getProgressShield and onRestart.
		super.onCartRefresh();
		
		if (CartManager.getCurrent() != null)
			CartManager.getCurrent().detach(this);
	}
}
