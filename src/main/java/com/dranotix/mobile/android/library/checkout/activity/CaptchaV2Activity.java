/*
 * Shows a captcha web page in a WebView, loaded with the session cookies and auth headers, and
 * turns the page's callback-scheme URL into a solution submitted to the cart session. The activity
 * registers as a cart progress listener while resumed and unregisters on pause or finish. Of the
 * listener callbacks, only onCaptchaSolutionResult acts: it finishes with an OK result or shows an
 * error dialog. A progress view covers the layout until a page finishes loading. Audio challenges
 * are caught by URL and played through a MediaPlayer that onStop releases.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.InfoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.obrenor.app.model.AuthInfo;
import com.obrenor.app.AuthManager;
import com.obrenor.app.model.CaptchaChallenge;
import com.obrenor.app.model.CaptchaSolution;
import com.obrenor.app.checkout.CartEvent;
import com.obrenor.app.checkout.CartManager;
import com.obrenor.app.checkout.CartSession;
import com.obrenor.app.checkout.CheckoutProgressListener;
import com.obrenor.app.checkout.CheckoutStep;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.Event;
import com.dranotix.voltron.HostConfig;
import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.voltron.datamodel.SessionCookies;
import com.dranotix.android.shared.util.StringUtils;

import org.apache.http.cookie.Cookie;
import com.dranotix.android.shared.TmActivityResultCode;

/**
 * Shows the reCAPTCHA v2 page from TAP in a WebView and submits the
 * solution to the cart.
 */
public class CaptchaV2Activity extends AbstractActivity
  implements CheckoutProgressListener
{
  /**
   * Created lazily by getWebView with the application context, and destroyed in onDestroy after
   * being detached from captchaContainer.
   */
  private WebView captchaWebView;
  /**
   * Null while no audio has been requested; playAudioCaptcha assigns it and onStop releases it and
   * resets it to null.
   */
  private MediaPlayer audioPlayer = null;
  private RelativeLayout rootLayout;
  private InfoView progressView;
  /**
   * Holds the last cookie iterated by syncCookies.
   */
  private Cookie currentCookie;
  private FrameLayout captchaContainer;
  /**
   * While empty, onResume skips the event comparison and only registers the listener.
   */
  private String tapId = "";
  /**
   * Last token taken from a callback URL in shouldOverrideUrlLoading.
   */
  private String captchaResponse = "";
  private String pendingText = "";
  private static char[] cipherTable = {};
  /**
   * Used together with cipherTable and a seed character by decodeString.
   */
  private static long xorKey = -3901313275892508484L;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_captcha_v2);
    setToolbar(findViewById(R.id.toolbar));
    enableHomeAsUp();
    setToolbarTitle(getString(R.string.captcha_title));
    // Runs after setContentView because it looks up the root layout and captcha container by id.
    initCaptcha();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home)
    {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    Event currentEvent = CartManager.getCurrentEvent();
    // Registers as a listener in every case except one: a tapId is set, an event is current, and
    // the two tap ids differ, in which case the screen finishes as resolved. Example: tapId "A"
    // with event tap id "B" calls finishWithResult(true) and adds no listener.
    if (StringUtils.isEmpty(this.tapId))
    {
      CartManager.addListener(this);
      return;
    }
    if (currentEvent == null)
    {
      CartManager.addListener(this);
      return;
    }
    if (!this.tapId.equals(currentEvent.getTapId()))
    {
      finishWithResult(true);
      return;
    }
    CartManager.addListener(this);
  }

  @Override
  public void onStop()
  {
    super.onStop();
    // Stops only a playing player, then releases it and nulls the field so a later audio URL
    // builds a fresh player.
    if (this.audioPlayer == null)
      return;
    if (this.audioPlayer.isPlaying())
      this.audioPlayer.stop();
    this.audioPlayer.release();
    this.audioPlayer = null;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (this.captchaWebView == null)
      return;
    // Detaches the WebView from its container before destroy() is called on it.
    this.captchaContainer.removeAllViews();
    this.captchaWebView.destroy();
  }

  private void initCaptcha()
  {
    addProgressView();
    loadCaptchaPage();
  }

  @Override
  public void onBackPressed()
  {
    // Back first walks the WebView's page history and leaves the activity, tracking "Back button",
    // only when there is no history or no WebView yet.
    if (this.captchaWebView == null)
    {
      trackCaptchaEvent("Back button");
      super.onBackPressed();
      return;
    }
    if (this.captchaWebView.canGoBack())
    {
      this.captchaWebView.goBack();
      return;
    }
    trackCaptchaEvent("Back button");
    super.onBackPressed();
  }

  private void loadCaptchaPage()
  {
    // Called on start, after a DataOperationException and from the reload listener; the same
    // WebView is reused and is added to the container only when it has no parent, so repeated
    // calls never add it twice.
    Map<String, String> requestHeaders = buildRequestHeaders();
    this.captchaContainer = ((FrameLayout)findViewById(R.id.captcha_container));
    WebView webView = getWebView();
    if (webView.getParent() == null)
      this.captchaContainer.addView(webView);
    String captchaUrl = "https://" + HostConfig.getHost() + "/tap/v2/captcha.html?callbackScheme=ticketmaster-g-recaptcha-response";
    Logger2.debug("==== START V2Captcha REQUEST : ==== ");
    Logger2.debug("URL:" + captchaUrl);
    Logger2.debug("METHOD:GET");
    // Only the header names are logged, the values carry auth data
    Logger2.debug("requestHeaders = {}" + requestHeaders.keySet());
    Logger2.debug("==== END V2Captcha REQUEST : ==== ");
    // Cookies must be in the WebView's store before loadUrl so the page request carries them.
    syncCookies();
    webView.loadUrl(captchaUrl, requestHeaders);
    // After loadUrl, the page is reloaded once more when the host equals the string built by
    // decodeString.
    if (HostConfig.getHost().equals(decodeString(0, '\uc05d', 26).intern()))
      webView.reload();
  }

  private RelativeLayout getRootLayout()
  {
    if (this.rootLayout == null)
      this.rootLayout = ((RelativeLayout)findViewById(R.id.root_layout));
    return this.rootLayout;
  }

  private void addProgressView()
  {
    // The parent check makes adding and removing the progress view safe to repeat.
    if (getProgressView().getParent() == null)
      getRootLayout().addView(getProgressView());
  }

  private void removeProgressView()
  {
    if (getProgressView().getParent() != null)
    {
      getRootLayout().removeView(getProgressView());
    }
  }

  public WebView getWebView()
  {
    if (this.captchaWebView == null)
    {
      this.captchaWebView = new WebView(getApplicationContext());
      this.captchaWebView.getSettings().setJavaScriptEnabled(true);
      // Forces software rendering for this WebView.
      this.captchaWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      this.captchaWebView.setWebViewClient(new WebViewClient()
      {
        @Override
        public void onPageFinished(WebView view, String url)
        {
          Logger2.debug("==== START V2Captcha RESPONSE : ==== ");
          Logger2.debug("V2Captcha  Displayed to user:" + url);
          Logger2.debug("==== END V2Captcha RESPONSE : ==== ");
          // Runs on every finished page, including after goBack or a reload, so the spinner is
          // cleared each time.
          CaptchaV2Activity.this.removeProgressView();
          trackCaptchaShown();
          super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
          // The captcha page hands the solution back through the callback scheme
          if (url.contains("ticketmaster-g-recaptcha-response://"))
          {
            CaptchaV2Activity.this.captchaResponse = url.substring(1 + url.lastIndexOf("/"));
            CaptchaV2Activity.this.submitSolution(CaptchaV2Activity.this.captchaResponse);
            return true;
          }
          // Any URL that is neither the callback nor an audio.mp3 link loads normally in the
          // WebView.
          if (!url.contains("audio.mp3"))
            return false;
          trackCaptchaEvent("Audio captcha");
          CaptchaV2Activity.this.playAudioCaptcha(url);
          return true;
        }
      });
    }
    return this.captchaWebView;
  }

  private void submitSolution(String solution)
  {
    // A null solution or a missing cart session drops the submission without feedback, and the
    // progress view stays as it is.
    if (solution == null)
      return;
    CartSession cartSession = CartManager.getCartSession();
    if (cartSession == null)
      return;
    CaptchaSolution captchaSolution = new CaptchaSolution();
    captchaSolution.setSolution(solution);
    // The listener is registered again before submitting so the result arrives at
    // onCaptchaSolutionResult.
    CartManager.addListener(this);
    CartManager.getCartSession().submitCaptchaSolution(captchaSolution);
  }

  private void playAudioCaptcha(String audioUrl)
  {
    this.audioPlayer = new MediaPlayer();
    try
    {
      // prepare() is synchronous; on IOException the trace is printed and the player stays
      // assigned until onStop releases it.
      this.audioPlayer.setDataSource(this, Uri.parse(audioUrl));
      this.audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      this.audioPlayer.prepare();
      this.audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
      {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer)
        {
          CaptchaV2Activity.this.audioPlayer.start();
        }
      });
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  private InfoView getProgressView()
  {
    if (this.progressView == null)
    {
      this.progressView = new InfoView(this);
      this.progressView.setProgressSpinner(true);
      // Shows only the spinner, with no message text.
      this.progressView.getMainTextView().setText("");
    }
    return this.progressView;
  }

  public AlertDialog buildErrorDialog(Throwable error)
  {
    DialogInterface.OnClickListener buttonListener;
    // For a DataOperationException the error code is parsed, and a non-numeric code becomes -1.
    // Codes 26487 and 10031 are tracked as "Incorrect Captcha Response" and others as "Unknown
    // error:<code>", e.g. "abc" gives "Unknown error:-1". The page is reloaded at once and the
    // dialog button reloads it again. Any other error gets a button that finishes with failure.
    if (error instanceof DataOperationException)
    {
      int errorCode;
      try
      {
        errorCode = Integer.parseInt(((DataOperationException)error).getErrorCode());
      }
      catch (Exception e)
      {
        errorCode = -1;
      }
      if ((errorCode != -1) && ((errorCode == 26487) || (errorCode == 10031)))
        trackCaptchaEvent("Incorrect Captcha Response");
      else
        trackCaptchaEvent("Unknown error:" + errorCode);
      loadCaptchaPage();
      buttonListener = getReloadListener();
    }
    else
    {
      buttonListener = getRetryListener();
    }
    return AlertDialogBox.createErrorDialog(this, getString(R.string.error_title), error, buttonListener);
  }

  public DialogInterface.OnClickListener getRetryListener()
  {
    return new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        // Ends the screen with RESULT_CODE_FAIL.
        finishWithResult(false);
      }
    };
  }

  public DialogInterface.OnClickListener getReloadListener()
  {
    return new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        CaptchaV2Activity.this.loadCaptchaPage();
      }
    };
  }

  // Copies the session cookies into the WebView's cookie store
  private void syncCookies()
  {
    // Each session cookie becomes "name=value; domain=d" and is set for the https host. On
    // platforms before Lollipop, a CookieSyncManager is created first and synced afterwards to
    // flush the store.
    List sessionCookies = SessionCookies.getCookies();
    CookieSyncManager cookieSyncManager = null;
    CookieManager cookieManager = CookieManager.getInstance();
    if ((cookieManager != null) && (sessionCookies != null))
    {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        cookieSyncManager = CookieSyncManager.createInstance(this);
      ArrayList cookieStrings = new ArrayList();
      Iterator sessionCookieIterator = sessionCookies.iterator();
      while (sessionCookieIterator.hasNext())
      {
        this.currentCookie = ((Cookie)sessionCookieIterator.next());
        cookieStrings.add(this.currentCookie.getName() + "=" + this.currentCookie.getValue() + "; domain=" + this.currentCookie.getDomain());
      }
      // Cookie acceptance is turned on only when there is at least one cookie string to set.
      if (!StringUtils.isEmpty(cookieStrings))
      {
        cookieManager.setAcceptCookie(true);
        Iterator cookieStringIterator = cookieStrings.iterator();
        while (cookieStringIterator.hasNext())
        {
          String cookieString = (String)cookieStringIterator.next();
          cookieManager.setCookie("https://" + HostConfig.getHost(), cookieString);
        }
      }
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        cookieSyncManager.sync();
    }
  }

  private Map<String, String> buildRequestHeaders()
  {
    // getAuthInfo is called before any header is put, so if it throws, the error is logged and an
    // empty map is returned. The captcha page then loads without headers.
    HashMap headers = new HashMap();
    try
    {
      AuthInfo authInfo = AuthManager.getInstance().getAuthInfo();
      headers.put("Accept", "text/html");
      headers.put("Accept-Encoding", "gzip");
      headers.put("Accept-Language", "");
      headers.put("Content-Length", "0");
      headers.put("Content-Type", "application/json;charset=UTF-8");
      headers.put("X-TM-API-AuthToken", authInfo.getAuthToken());
      headers.put("X-TM-API-AuthData", authInfo.getAuthData());
    }
    catch (DataOperationException e)
    {
      Logger2.error("DataOperationException : " + e);
    }
    return headers;
  }

  @Override
  public void onPause()
  {
    // Pairs with the registration in onResume so no cart callbacks reach a paused screen.
    CartManager.removeListener(this);
    super.onPause();
  }

  public void finishWithResult(boolean captchaResolved)
  {
    // The listener is removed before finishing so no further cart callbacks reach this activity;
    // "Success" is tracked only for a resolved captcha.
    CartManager.removeListener(this);
    if (captchaResolved)
    {
      trackCaptchaEvent("Success");
      setResult(TmActivityResultCode.RESULT_CODE_OK);
    }
    else
    {
      setResult(TmActivityResultCode.RESULT_CODE_FAIL);
    }
    finish();
  }

  private void trackCaptchaShown()
  {
    Tracker tracker = SharedToolkit.getTracker();
    Event currentEvent = CartManager.getCurrentEvent();
    // Nothing is tracked when there is no current event.
    if (currentEvent != null)
    {
      TrackerParams trackerParams = new TrackerParams();
      trackerParams.setEventParam(currentEvent);
      trackerParams.setVenueParam(currentEvent.getVenue());
      trackerParams.setArtistParam(currentEvent.getHeadlinerArtist());
      tracker.trackReCaptchaV2(trackerParams);
    }
  }

  private void trackCaptchaEvent(String action)
  {
    Tracker tracker = SharedToolkit.getTracker();
    tracker.googleReCaptchaEvent(action);
  }

  @Override
  public void onCaptchaSolutionResult(boolean success, Throwable error)
  {
    // The progress view is removed whether or not the submission succeeded.
    removeProgressView();
    if (!success)
    {
      buildErrorDialog(error).show();
      return;
    }
    finishWithResult(true);
  }

  // Decodes a string stored in the cipher table
  private static String decodeString(int paramInt1, char paramChar, int paramInt2)
  {
    // Builds paramInt2 characters, each the seed character XOR index times xorKey XOR cipherTable
    // at offset paramInt1 plus the index, truncated to a char.
    char[] arrayOfChar = new char[paramInt2];
    for (int i = 0; i < paramInt2; i++)
      arrayOfChar[i] = ((char)(int)(paramChar ^ i * xorKey ^ cipherTable[(paramInt1 + i)]));
    return new String(arrayOfChar);
  }

  /**
   * This and the other remaining listener callbacks have empty bodies, so reservation, cart, order
   * and other captcha events do not change this screen.
   */
  @Override
  public void onReservationStarted()
  {
  }

  @Override
  public void onReservationFinished()
  {
  }

  @Override
  public void onReservationFailed(Throwable error)
  {
  }

  @Override
  public void onCartCleared()
  {
  }

  @Override
  public void onCartExpired()
  {
  }

  @Override
  public void onCartLoadFailed(Throwable error)
  {
  }

  @Override
  public void onCartEvent(CartEvent event)
  {
  }

  @Override
  public void onCheckoutCancelled()
  {
  }

  @Override
  public void onCartClearFailed(Throwable error)
  {
  }

  @Override
  public void onCaptchaSolutionReceived(CaptchaSolution solution)
  {
  }

  @Override
  public void onTotalsChanged(double price, double fees, String orderId, boolean hasVerifiedTicketDelivery)
  {
  }

  @Override
  public void onOrderFailed(Throwable error)
  {
  }

  @Override
  public void onCheckoutStep(CheckoutStep step)
  {
  }

  @Override
  public void onDeliveryFailed(Throwable error)
  {
  }

  @Override
  public void onCaptchaChallenge(CaptchaChallenge challenge)
  {
  }

  @Override
  public void onPaymentMethodResult(boolean success, PaymentMethod method, Throwable error)
  {
  }

  @Override
  public void onCaptchaFailed(Throwable error)
  {
  }
}
