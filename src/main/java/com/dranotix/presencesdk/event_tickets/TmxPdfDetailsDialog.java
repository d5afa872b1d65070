/*
 * Shows a confirmation dialog that can't be dismissed by back press or outside touch, so its OK
 * button is the only way out. OK is tinted with the branding color and theme text color. On click
 * it stores false under the "pdf dialog need to show" preference key if the remind checkbox is
 * ticked, then calls the registered listener, then dismisses. The listener is dropped in
 * onDestroyView, so a caller must call setListener again after the view is recreated.
 */
package com.dranotix.presencesdk.event_tickets;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;

public class TmxPdfDetailsDialog extends DialogFragment implements View.OnClickListener {
    private CheckBox remindCheckBox;
    private PdfDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.presence_sdk_pdf_details_dialog, container, false);
        // Together with setCanceledOnTouchOutside in onStart, this leaves the OK button as the
        // only way to close the dialog.
        setCancelable(false);

        remindCheckBox = v.findViewById(R.id.presence_sdk_remind_chb);
        Button okBtn = v.findViewById(R.id.presence_sdk_ok_btn);

        final int brandingColor = PresenceSdkBrandingColor.getBrandingColor(getContext());
        final int titleTextColor = PresenceSdkThemeUtil.getTheme(getContext()).getColor();
        // The cast assumes the button's layout background is a GradientDrawable; any other
        // drawable type throws ClassCastException here.
        final GradientDrawable shape = (GradientDrawable) okBtn.getBackground();
        shape.setColor(brandingColor);
        okBtn.setTextColor(titleTextColor);
        okBtn.setOnClickListener(this);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is hosted as an ordinary view rather than
        // shown as a dialog, and then there is nothing to configure.
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setListener(PdfDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must run before the window gets content; onCreateDialog runs before
            // the inflated view is attached, so the title bar can still be removed here.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The preference is written before the listener runs, so the listener already sees the
        // stored value.
        if (remindCheckBox.isChecked()) {
            CommonUtils.savePreference(getActivity(), "psdk_shared_preferences_pdf_dialog_need_to_show", false);
        }
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    interface PdfDialogListener {
        void onConfirm();
    }
}
