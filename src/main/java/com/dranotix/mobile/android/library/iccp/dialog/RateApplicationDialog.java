/*
 * Wraps the shared rate-app dialog and maps taps on its three list rows to the listener's now,
 * later and no callbacks. The row listener is attached inside show, after the dialog is shown,
 * because an AlertDialog has its content view only once it has been created. Before that,
 * findViewById would not find the list.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;
import com.dranotix.android.shared.views.AlertDialogBox;

public class RateApplicationDialog implements Dialog {

    public static final String RATE_LATER = "TM_Mob: Rate_Later";
    public static final String RATE_NO_THANKS = "TM_Mob: No Thanks";
    public static final String RATE_NOW = "TM_Mob: Rate_Now";

    private final AlertDialog dialog;
    private final RateApplicationDialogListener listener;

    public RateApplicationDialog(Context context, RateApplicationDialogListener listener) {
        dialog = AlertDialogBox.createRateAppDialog(context);
        this.listener = listener;
    }

    @Override
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
            ListView actionListView = (ListView) dialog.findViewById(
                    R.id.rate_list
            );
            actionListView.setOnItemClickListener((parent, clickedView, position, id) -> {
                // Positions follow the row order of the list built by createRateAppDialog: 0 is
                // now, 1 is later and 2 is no. Any other position does nothing.
                switch (position) {
                    case 0:
                        listener.onRateApplicationNow(this);
                        break;
                    case 1:
                        listener.onRateApplicationLater(this);
                        break;
                    case 2:
                        listener.onRateApplicationNo(this);
                        break;
                }
            });
        }
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
