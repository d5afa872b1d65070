package com.dranotix.presencesdk.sal;

import android.app.Activity;

import com.experience.android.ExperienceSDK;
import com.experience.android.api.ExpApiClient;
import com.experience.android.exception.ExperienceException;
import com.experience.android.model.TicketSystem;
import com.experience.android.model.UserInfo;
import com.experience.android.model.api.EventInfoResponse;
import com.experience.android.requests.WebViewRequest;
import com.dranotix.presencesdk.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Wraps ExperienceSDK for one user, built from an email and an account id.
 */
public class ExperienceService
{
  private static final String TAG = "ExperienceService";
  private ExperienceService.ExperienceServiceListener listener;
  private ExperienceSDK sdk;
  private UserInfo userInfo;
  
  static String getLogTag()
  {
    return TAG;
  }
  
  private ExperienceService() {}
  
  public ExperienceService(ExperienceSDK paramExperienceSDK, String paramString1, String paramString2)
  {
    sdk = paramExperienceSDK;
    userInfo = new UserInfo();
    userInfo.setEmail(paramString1);
    userInfo.setUserAccountId(paramString2);
  }
  
  // True when the current time lies strictly between the two dates.
  public static boolean isEligible(Date paramDate1, Date paramDate2)
  {
    boolean bool = false;
    // If either date is null the result is false. Equal bounds also always give false.
    if ((paramDate1 != null) && (paramDate2 != null))
    {
      // Locale.US only chooses the calendar; the time read is the current instant.
      Date localDate = Calendar.getInstance(Locale.US).getTime();
      if (localDate.after(paramDate1))
      {
        boolean bool1 = bool;
        if (localDate.before(paramDate2)) {
          bool1 = true;
        }
        return bool1;
      }
      return false;
    }
    return false;
  }
  
  public static void logout()
  {
    ExperienceSDK.logout();
  }
  
  public void getEventInfos(final List<String> paramList, final TicketSystem paramTicketSystem)
  {
    // Each call starts a new thread. Listener callbacks run on that thread, not the main thread,
    // so UI work must be posted.
    new Thread()
    {
      public void run()
      {
        try
        {
          Object localObject = ExperienceSDK.getExpApiClient();
          // When the client is null and no listener is set, the call ends with nothing reported.
          if (localObject == null)
          {
            Log.e(ExperienceService.getLogTag(), "Experience API client is not configured");
            ExperienceService.ExperienceServiceListener localListener = listener;
            if (localListener != null)
            {
              localListener.onExperienceError("Experience API client is not configured");
              return;
            }
          }
          else
          {
            localObject = ((ExpApiClient)localObject).getEventInfos(paramList, paramTicketSystem, userInfo);
            ExperienceService.ExperienceServiceListener localListener = listener;
            if (localListener != null)
            {
              localListener.onEventInfosResult((List)localObject);
              return;
            }
          }
        }
        catch (ExperienceException localExperienceException)
        {
          ExperienceService.ExperienceServiceListener localListener = listener;
          if (localListener != null) {
            localListener.onExperienceError(localExperienceException.getMessage());
          }
        }
      }
    }.start();
  }
  
  /**
   * Uses the passed SDK and user info, not this instance's fields.
   */
  public void launchExperienceActivity(Activity paramActivity, ExperienceSDK paramExperienceSDK, UserInfo paramUserInfo, WebViewRequest paramWebViewRequest)
  {
    paramExperienceSDK.launchExperienceActivity(paramActivity, paramUserInfo, paramWebViewRequest);
  }
  
  public void setListener(ExperienceService.ExperienceServiceListener paramExperienceServiceListener)
  {
    listener = paramExperienceServiceListener;
  }
  
  public static abstract interface ExperienceServiceListener
  {
    public abstract void onEventInfosResult(List<EventInfoResponse> paramList);
    
    public abstract void onExperienceError(String paramString);
  }
}
