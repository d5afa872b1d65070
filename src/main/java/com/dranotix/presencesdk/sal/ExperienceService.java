/*
 * Wraps a third-party experience SDK for one user, built from an email and an account ID, and
 * reports results through a single listener. getEventInfos runs the blocking client call on a new
 * thread and delivers either the event list or an error message to the listener on that thread, so
 * a listener that touches UI must switch threads itself. The static helpers check a date window
 * and log out of the SDK. launchExperienceActivity forwards straight to the SDK instance passed
 * in.
 */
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

public class ExperienceService
{
  private static final String TAG = "ExperienceService";
  /**
   * The worker thread reads this at callback time, so a listener set or cleared after
   * getEventInfos starts still decides which one, if any, is called.
   */
  private ExperienceService.ExperienceServiceListener listener;
  private ExperienceSDK sdk;
  private UserInfo userInfo;
  
  /**
   * Gives the anonymous worker thread access to the private tag.
   */
  static String getLogTag()
  {
    return TAG;
  }
  
  private ExperienceService() {}
  
  public ExperienceService(ExperienceSDK experienceSdk, String email, String userAccountId)
  {
    sdk = experienceSdk;
    userInfo = new UserInfo();
    userInfo.setEmail(email);
    userInfo.setUserAccountId(userAccountId);
  }
  
  // True when the current time lies strictly between the two dates.
  public static boolean isEligible(Date startDate, Date endDate)
  {
    // A null on either side yields false without reading the clock. With both dates set, the US
    // locale only chooses the calendar; the current instant it returns is the same in any locale.
    boolean defaultResult = false;
    if ((startDate != null) && (endDate != null))
    {
      Date now = Calendar.getInstance(Locale.US).getTime();
      if (now.after(startDate))
      {
        boolean eligible = defaultResult;
        if (now.before(endDate)) {
          eligible = true;
        }
        return eligible;
      }
      return false;
    }
    return false;
  }
  
  public static void logout()
  {
    ExperienceSDK.logout();
  }
  
  public void getEventInfos(final List<String> eventIds, final TicketSystem ticketSystem)
  {
    new Thread()
    {
      public void run()
      {
        try
        {
          // A missing client is reported as an error, and with no listener set the thread simply
          // ends.
          Object localObject = ExperienceSDK.getExpApiClient();
          if (localObject == null)
          {
            Log.e(ExperienceService.getLogTag(), "Experience API client is not configured");
            ExperienceService.ExperienceServiceListener currentListener = listener;
            if (currentListener != null)
            {
              currentListener.onExperienceError("Experience API client is not configured");
              return;
            }
          }
          else
          {
            // The userInfo built in the constructor is sent with every request.
            localObject = ((ExpApiClient)localObject).getEventInfos(eventIds, ticketSystem, userInfo);
            ExperienceService.ExperienceServiceListener currentListener = listener;
            if (currentListener != null)
            {
              currentListener.onEventInfosResult((List)localObject);
              return;
            }
          }
        }
        catch (ExperienceException exception)
        {
          ExperienceService.ExperienceServiceListener currentListener = listener;
          if (currentListener != null) {
            currentListener.onExperienceError(exception.getMessage());
          }
        }
      }
    }.start();
  }
  
  public void launchExperienceActivity(Activity activity, ExperienceSDK experienceSdk, UserInfo passedUserInfo, WebViewRequest webViewRequest)
  {
    // Uses the SDK and user info passed in, not the ones held by this instance.
    experienceSdk.launchExperienceActivity(activity, passedUserInfo, webViewRequest);
  }
  
  public void setListener(ExperienceService.ExperienceServiceListener experienceServiceListener)
  {
    listener = experienceServiceListener;
  }
  
  public static abstract interface ExperienceServiceListener
  {
    public abstract void onEventInfosResult(List<EventInfoResponse> eventInfos);
    
    public abstract void onExperienceError(String message);
  }
}
