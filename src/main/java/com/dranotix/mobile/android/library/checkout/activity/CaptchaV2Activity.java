package com.dranotix.mobile.android.library.checkout.activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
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

/**
 * Shows the reCAPTCHA v2 page from TAP in a WebView and submits the
 * solution to the cart.
 */
public class CaptchaV2Activity extends AbstractActivity
  implements CheckoutProgressListener
{
  private WebView captchaWebView;
  private MediaPlayer audioPlayer = null;
  private RelativeLayout rootLayout;
  private InfoView progressView;
  private Cookie currentCookie;
  private FrameLayout captchaContainer;
  private String tapId = "";
  private String captchaResponse = "";
  private String pendingText = "";
  private static char[] cipherTable = {};
  private static long xorKey = -3901313275892508484L;

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_captcha_v2);
    setToolbar(findViewById(R.id.toolbar));
    enableHomeAsUp();
    setToolbarTitle(getString(R.string.captcha_title));
    initCaptcha();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    if (paramMenuItem.getItemId() == android.R.id.home)
    {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(paramMenuItem);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    Event localEvent = CartManager.getCurrentEvent();
    boolean bool = StringUtils.isEmpty(this.tapId);
    if (bool)
    {
      CartManager.addListener(this);
      return;
    }
    if (localEvent == null)
    {
      CartManager.addListener(this);
      return;
    }
    if (!this.tapId.equals(localEvent.getTapId()))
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
    Map<String, String> localMap = buildRequestHeaders();
    this.captchaContainer = ((FrameLayout)findViewById(R.id.captcha_container));
    WebView localWebView = getWebView();
    if (localWebView.getParent() == null)
      this.captchaContainer.addView(localWebView);
    String str = "https://" + HostConfig.getHost() + "/tap/v2/captcha.html?callbackScheme=ticketmaster-g-recaptcha-response";
    Logger2.debug("==== START V2Captcha REQUEST : ==== ");
    Logger2.debug("URL:" + str);
    Logger2.debug("METHOD:GET");
    // Only the header names are logged, the values carry auth data
    Logger2.debug("requestHeaders = {}" + localMap.keySet());
    Logger2.debug("==== END V2Captcha REQUEST : ==== ");
    syncCookies();
    localWebView.loadUrl(str, localMap);
    if (HostConfig.getHost().equals(decodeString(0, '\uc05d', 26).intern()))
      localWebView.reload();
  }

  private RelativeLayout getRootLayout()
  {
    if (this.rootLayout == null)
      this.rootLayout = ((RelativeLayout)findViewById(R.id.root_layout));
    return this.rootLayout;
  }

  private void addProgressView()
  {
    if (getProgressView().getParent() == null)
      getRootLayout().addView(getProgressView());
  }

  private void removeProgressView()
  {
    if (getProgressView().getParent() != null)
    {
      RelativeLayout localRelativeLayout = getRootLayout();
      InfoView localView = getProgressView();
      localRelativeLayout.removeView(localView);
    }
  }

  public WebView getWebView()
  {
    if (this.captchaWebView == null)
    {
      this.captchaWebView = new WebView(getApplicationContext());
      this.captchaWebView.getSettings().setJavaScriptEnabled(true);
      this.captchaWebView.setLayerType(1, null);
      this.captchaWebView.setWebViewClient(new WebViewClient()
      {
        @Override
        public void onPageFinished(WebView paramWebView, String paramString)
        {
          Logger2.debug("==== START V2Captcha RESPONSE : ==== ");
          Logger2.debug("V2Captcha  Displayed to user:" + paramString);
          Logger2.debug("==== END V2Captcha RESPONSE : ==== ");
          CaptchaV2Activity.this.removeProgressView();
          trackCaptchaShown();
          super.onPageFinished(paramWebView, paramString);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView paramAnonymousWebView, String paramAnonymousString)
        {
          // The captcha page hands the solution back through the callback scheme
          if (paramAnonymousString.contains("ticketmaster-g-recaptcha-response://"))
          {
            CaptchaV2Activity.this.captchaResponse = paramAnonymousString.substring(1 + paramAnonymousString.lastIndexOf("/"));
            CaptchaV2Activity.this.submitSolution(CaptchaV2Activity.this.captchaResponse);
            return true;
          }
          if (!paramAnonymousString.contains("audio.mp3"))
            return false;
          trackCaptchaEvent("Audio captcha");
          CaptchaV2Activity.this.playAudioCaptcha(paramAnonymousString);
          return true;
        }
      });
    }
    return this.captchaWebView;
  }

  private void submitSolution(String paramString)
  {
    if (paramString == null)
      return;
    CartSession localSession = CartManager.getCartSession();
    if (localSession == null)
      return;
    CaptchaSolution localSolution = new CaptchaSolution();
    localSolution.setSolution(paramString);
    CartManager.addListener(this);
    CartManager.getCartSession().submitCaptchaSolution(localSolution);
  }

  private void playAudioCaptcha(String paramString)
  {
    this.audioPlayer = new MediaPlayer();
    try
    {
      this.audioPlayer.setDataSource(this, Uri.parse(paramString));
      this.audioPlayer.setAudioStreamType(3);
      this.audioPlayer.prepare();
      this.audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
      {
        @Override
        public void onPrepared(MediaPlayer paramAnonymousMediaPlayer)
        {
          CaptchaV2Activity.this.audioPlayer.start();
        }
      });
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }

  private InfoView getProgressView()
  {
    if (this.progressView == null)
    {
      this.progressView = new InfoView(this);
      this.progressView.setProgressSpinner(true);
      this.progressView.getMainTextView().setText("");
    }
    return this.progressView;
  }

  public AlertDialog buildErrorDialog(Throwable paramThrowable)
  {
    DialogInterface.OnClickListener localOnClickListener;
    if (paramThrowable instanceof DataOperationException)
    {
      int i;
      try
      {
        i = Integer.parseInt(((DataOperationException)paramThrowable).getErrorCode());
      }
      catch (Exception localException)
      {
        i = -1;
      }
      if ((i != -1) && ((i == 26487) || (i == 10031)))
        trackCaptchaEvent("Incorrect Captcha Response");
      else
        trackCaptchaEvent("Unknown error:" + i);
      loadCaptchaPage();
      localOnClickListener = getReloadListener();
    }
    else
    {
      localOnClickListener = getRetryListener();
    }
    return AlertDialogBox.createErrorDialog(this, getString(R.string.error_title), paramThrowable, localOnClickListener);
  }

  public DialogInterface.OnClickListener getRetryListener()
  {
    return new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
      {
        finishWithResult(false);
      }
    };
  }

  public DialogInterface.OnClickListener getReloadListener()
  {
    return new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
      {
        CaptchaV2Activity.this.loadCaptchaPage();
      }
    };
  }

  // Copies the session cookies into the WebView's cookie store
  private void syncCookies()
  {
    List localList1 = SessionCookies.getCookies();
    CookieSyncManager localCookieSyncManager = null;
    CookieManager localCookieManager = CookieManager.getInstance();
    if ((localCookieManager != null) && (localList1 != null))
    {
      if (Build.VERSION.SDK_INT < 21)
        localCookieSyncManager = CookieSyncManager.createInstance(this);
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = localList1.iterator();
      while (localIterator.hasNext())
      {
        this.currentCookie = ((Cookie)localIterator.next());
        localArrayList.add(this.currentCookie.getName() + "=" + this.currentCookie.getValue() + "; domain=" + this.currentCookie.getDomain());
      }
      if (!StringUtils.isEmpty(localArrayList))
      {
        localCookieManager.setAcceptCookie(true);
        Iterator localIterator1 = localArrayList.iterator();
        while (localIterator1.hasNext())
        {
          String str = (String)localIterator1.next();
          localCookieManager.setCookie("https://" + HostConfig.getHost(), str);
        }
      }
      if (Build.VERSION.SDK_INT < 21)
        localCookieSyncManager.sync();
    }
  }

  private Map<String, String> buildRequestHeaders()
  {
    HashMap localHashMap = new HashMap();
    try
    {
      AuthInfo localAuthInfo = AuthManager.getInstance().getAuthInfo();
      localHashMap.put("Accept", "text/html");
      localHashMap.put("Accept-Encoding", "gzip");
      localHashMap.put("Accept-Language", "");
      localHashMap.put("Content-Length", "0");
      localHashMap.put("Content-Type", "application/json;charset=UTF-8");
      localHashMap.put("X-TM-API-AuthToken", localAuthInfo.getAuthToken());
      localHashMap.put("X-TM-API-AuthData", localAuthInfo.getAuthData());
    }
    catch (DataOperationException localDataOperationException)
    {
      Logger2.error("DataOperationException : " + localDataOperationException);
    }
    return localHashMap;
  }

  @Override
  public void onPause()
  {
    CartManager.removeListener(this);
    super.onPause();
  }

  public void finishWithResult(boolean paramBoolean)
  {
    CartManager.removeListener(this);
    if (paramBoolean)
    {
      trackCaptchaEvent("Success");
      setResult(301);
    }
    else
    {
      setResult(302);
    }
    finish();
  }

  private void trackCaptchaShown()
  {
    Tracker localTracker = SharedToolkit.getTracker();
    Event localEvent = CartManager.getCurrentEvent();
    if (localEvent != null)
    {
      TrackerParams localTrackerParams = new TrackerParams();
      localTrackerParams.setEventParam(localEvent);
      localTrackerParams.setVenueParam(localEvent.getVenue());
      localTrackerParams.setArtistParam(localEvent.getHeadlinerArtist());
      localTracker.trackReCaptchaV2(localTrackerParams);
    }
  }

  private void trackCaptchaEvent(String paramString)
  {
    Tracker localTracker = SharedToolkit.getTracker();
    localTracker.googleReCaptchaEvent(paramString);
  }

  @Override
  public void onCaptchaSolutionResult(boolean paramBoolean, Throwable paramThrowable)
  {
    removeProgressView();
    if (!paramBoolean)
    {
      buildErrorDialog(paramThrowable).show();
      return;
    }
    finishWithResult(true);
  }

  // Decodes a string stored in the cipher table
  private static String decodeString(int paramInt1, char paramChar, int paramInt2)
  {
    char[] arrayOfChar = new char[paramInt2];
    for (int i = 0; i < paramInt2; i++)
      arrayOfChar[i] = ((char)(int)(paramChar ^ i * xorKey ^ cipherTable[(paramInt1 + i)]));
    return new String(arrayOfChar);
  }

  @Override
  public void onReservationStarted()
  {
  }

  @Override
  public void onReservationFinished()
  {
  }

  @Override
  public void onReservationFailed(Throwable paramThrowable)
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
  public void onCartLoadFailed(Throwable paramThrowable)
  {
  }

  @Override
  public void onCartEvent(CartEvent paramCartEvent)
  {
  }

  @Override
  public void onCheckoutCancelled()
  {
  }

  @Override
  public void onCartClearFailed(Throwable paramThrowable)
  {
  }

  @Override
  public void onCaptchaSolutionReceived(CaptchaSolution paramCaptchaSolution)
  {
  }

  @Override
  public void onTotalsChanged(double paramDouble1, double paramDouble2, String paramString, boolean paramBoolean)
  {
  }

  @Override
  public void onOrderFailed(Throwable paramThrowable)
  {
  }

  @Override
  public void onCheckoutStep(CheckoutStep paramCheckoutStep)
  {
  }

  @Override
  public void onDeliveryFailed(Throwable paramThrowable)
  {
  }

  @Override
  public void onCaptchaChallenge(CaptchaChallenge paramCaptchaChallenge)
  {
  }

  @Override
  public void onPaymentMethodResult(boolean paramBoolean, PaymentMethod paramPaymentMethod, Throwable paramThrowable)
  {
  }

  @Override
  public void onCaptchaFailed(Throwable paramThrowable)
  {
  }
}
