/*
 * Hosts the accept-transfer screen when the user is logged in to the host backend, the Archtics
 * backend, or both. On a first launch it packs each available access token, plus the launching
 * intent's action and data URI, into a bundle and adds a TmxAcceptTransferView built from it. On
 * recreation the existing fragment is restored instead. A successful transfer is announced to the
 * rest of the app as a local broadcast carrying the event ID.
 */
package com.dranotix.presencesdk.transfer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.presencesdk.R;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;

public class TmxAcceptTransferActivity
  extends AppCompatActivity
  implements TmxAcceptTransferView.Callbacks
{
  public TmxAcceptTransferActivity() {}
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.presence_sdk_activity_accept_transfer);
    TMLoginApi localTMLoginApi = TMLoginApi.getInstance(this);
    TokenManager localTokenManager = TokenManager.getInstance(this);
    // With neither backend logged in, only the empty layout is shown.
    if ((localTMLoginApi.isLoggedIn(TMLoginApi.BackendName.HOST)) || (localTMLoginApi.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)))
    {
      Intent localIntent = getIntent();
      String str = localIntent.getAction();
      Uri localUri = localIntent.getData();
      // A saved state means the fragment manager will restore the fragment, so adding it again
      // would create a duplicate.
      if (paramBundle == null)
      {
        paramBundle = new Bundle();
        // A token is added only for a backend that is logged in, so the fragment may receive one
        // token or both.
        if (localTMLoginApi.isLoggedIn(TMLoginApi.BackendName.HOST)) {
          paramBundle.putString("host_access_token", localTokenManager.getAccessToken(TMLoginApi.BackendName.HOST));
        }
        if (localTMLoginApi.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
          paramBundle.putString("archtics_access_token", localTokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS));
        }
        paramBundle.putString("action", str);
        paramBundle.putParcelable("uri", localUri);
        TmxAcceptTransferView localTmxAcceptTransferView = TmxAcceptTransferView.newInstance(paramBundle);
        getSupportFragmentManager().beginTransaction().add(R.id.presence_sdk_transfer_container, localTmxAcceptTransferView, "AcceptTransferFragment").commit();
      }
    }
  }
  
  /**
   * Failure needs no handling here.
   */
  public void onTransferFailed() {}
  
  public void onTransferSuccessful(String paramString)
  {
    Intent localIntent = new Intent();
    localIntent.setAction(getString(R.string.presence_sdk_action_transfer_successful));
    localIntent.putExtra("event_id", paramString);
    // The broadcast action comes from a string resource, so receivers must register for that same
    // action.
    LocalBroadcastSender.getInstance(this).send(localIntent);
  }
}
