/*
 * Shows a dialog asking the user whether to open the game-day web page, and sends an analytics
 * event for the modal being shown, declined or accepted. "No" dismisses the dialog. "Yes" builds a
 * VIEW intent for the URL from GameDayHelper and only starts it when some activity can handle it
 * and the device is connected. Otherwise it shows a toast and leaves the dialog open so the user
 * can retry. showGameDayDialog replaces any earlier instance passed in and returns the new one, so
 * callers can pass it back on the next call.
 */
package com.dranotix.presencesdk.customui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.GameDayHelper;
import com.dranotix.presencesdk.util.TmxToast;

import androidx.appcompat.app.AlertDialog;

public final class GameDayDialogFragment extends DialogFragment {

    public static final String FRAG_DIALOG_GAMEDAY = "GamedayDialogFragment";

    public static GameDayDialogFragment newInstance() {
        return new GameDayDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View content = getActivity().getLayoutInflater().inflate(R.layout.presence_sdk_dialog_game_day, null);
        content.findViewById(R.id.presence_sdk_game_day_dialog_button_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PresenceEventAnalytics.sendAnalyticEvent(getActivity(), "com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_FLOW_REJECTED");
                dismiss();
            }
        });

        content.findViewById(R.id.presence_sdk_game_day_dialog_button_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PresenceEventAnalytics.sendAnalyticEvent(getActivity(), "com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_FLOW_ACCEPTED");
                // Checked because the click can arrive after the fragment has been detached from
                // its activity.
                final Activity activity = getActivity();
                if (activity != null) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameDayHelper.getGameDayUrl(activity)));
                    // Without this check, startActivity would throw when no app can handle the
                    // URL.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        if (TmxNetworkUtil.isDeviceConnected(activity)) {
                            startActivity(intent);
                            // Dismissed only after a successful launch; both failure paths keep
                            // the dialog showing.
                            dismiss();
                        } else {
                            TmxToast.showShort(activity, R.string.presence_sdk_error_no_connection);
                        }
                    } else {
                        TmxToast.showShort(activity, "Web browser is not installed");
                    }
                }

            }
        });

        return new AlertDialog.Builder(getActivity()).setView(content).create();
    }

    /**
     * The removal and the show happen in one transaction, so at most one dialog shows under
     * FRAG_DIALOG_GAMEDAY. A null fragment means there is nothing to remove.
     */
    public static GameDayDialogFragment showGameDayDialog(GameDayDialogFragment fragment, FragmentActivity activity) {
        PresenceEventAnalytics.sendAnalyticEvent(activity, "com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_MODAL_SHOWED");
        final FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.remove(fragment);
        }
        final GameDayDialogFragment gameDayDialogFragment = GameDayDialogFragment.newInstance();
        gameDayDialogFragment.show(transaction, FRAG_DIALOG_GAMEDAY);
        return gameDayDialogFragment;
    }

}
