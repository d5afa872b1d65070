/*
 * Entry point of checkout that checks its launch extras and connectivity before handing off. On a
 * fresh start it builds an Event from the tap id and barcode flag extras; an empty tap id ends the
 * activity with result 101010003, otherwise checkConnectionAndStart either calls startCheckout or
 * shows a cached offline dialog. When recreated from saved state it finishes at once with the
 * relaunch result, and a result arriving for REQUEST_CODE_CHECKOUT is passed straight back to the
 * caller. Destroying the activity releases CartManager.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.views.AlertDialogBox;

import com.obrenor.app.checkout.CartManager;
import androidx.appcompat.app.AlertDialog;
import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.android.shared.TmActivityResultCode;

/**
 * Entry activity that checks the event tap id and the connection before
 * starting checkout.
 */
public class TmCheckoutMainActivity extends Activity {

    /**
     * Request code matched in onActivityResult to forward the checkout's result unchanged.
     */
    private static int REQUEST_CODE_CHECKOUT = 3009;
    Bundle extras;
    private AlertDialog offlineDialog;
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_checkout_main);
        extras = getIntent().getExtras();

        // A non-null saved state means the system recreated this activity; it ends with the
        // relaunch code rather than starting checkout again.
        if (savedInstanceState != null) {
            setResult(TmActivityResultCode.RESULT_CODE_RELAUNCH);
            finish();
        } else {
            Event eventInfo = new Event();
            Intent intent = getIntent();
            String tapid = intent.getStringExtra("TM_CHECKOUT_BUNDLE_KEY_EVENT_TAP_ID");
            eventInfo.setTapId(tapid);
            // The barcode flag defaults to false when the extra is absent.
            eventInfo.setSupportsMDBarcodes(intent.getBooleanExtra("TM_CHECKOUT_BUNDLE_KEY_IS_BARCODE_SUPPORTED", false));

            if (!StringUtils.isEmpty(tapid))
            {
                // If we are online, we can try to go to the Checkout flow
                checkConnectionAndStart(eventInfo);
            } else {
                setResult(101010003);
                finish();
            }
        }
    }
    
    public void checkConnectionAndStart(Event event) {
        if (SharedToolkit.isConnected(getApplicationContext())) {
            startCheckout(event);
        } else {            
            // getOfflineDialog builds the dialog once and reuses it on later offline attempts.
            getOfflineDialog().show();
        }
    }

    private AlertDialog getOfflineDialog() {
    	if(offlineDialog == null) {
    		offlineDialog =
                AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(this,new DialogInterface.OnClickListener() {								
    				
    				// The first button only closes the dialog and leaves this activity open.
    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					dialog.dismiss();
    					
    					
    				}
    			}, new DialogInterface.OnClickListener() {
    				
    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					// The second button reports RESULT_CODE_OFFLINE_MY_ORDERS to the caller
    					// and ends the activity.
    					dialog.dismiss();
    					setResult(TmActivityResultCode.RESULT_CODE_OFFLINE_MY_ORDERS);
    					finish();
    				}
    			});
    	}
    	
		return offlineDialog;
        
	}
    
    public void startCheckout(Event event) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are ignored here.
        if (requestCode == REQUEST_CODE_CHECKOUT)
        {
            setResult(resultCode, data);
            this.finish();
            return;
        }
    }

    @Override
    protected void onDestroy() {
        CartManager.release();
        super.onDestroy();

    }
}
