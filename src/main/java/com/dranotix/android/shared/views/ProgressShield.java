/*
 * Progress dialog with a fixed message that the back key can cancel but an outside tap cannot. It
 * keeps a lazily built confirmation dialog whose listeners are an empty no-listener and the
 * onBackListener given to the constructor. dismiss closes that confirmation dialog together with
 * this one.
 */
package com.dranotix.android.shared.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.R;

public class ProgressShield extends ProgressDialog {
   private Context context;
   AlertDialog backConfirmationDialogBox;
   DialogInterface.OnClickListener dialogNoListener;

   private DialogInterface.OnClickListener onBackListener;

   public ProgressShield(final Context context, OnClickListener onBackListener) {
      super(context, R.style.rebrand_DialogTheme);
      this.context = context;
      this.onBackListener = onBackListener;
      setCancelable(true);
      setCanceledOnTouchOutside(false);
      setText(context.getString(R.string.tm_progress_shield));
   }

   @Override
   public void dismiss() {
      // Acts only while showing. getBackKeyDialogBox builds the confirmation dialog if it does not
      // exist yet; that dialog is then cancelled and dismissed before this dialog closes.
      if (this.isShowing()) {
         getBackKeyDialogBox().cancel();
         getBackKeyDialogBox().dismiss();
         super.dismiss();
      }
   }

   public void setText(String text) {
      setMessage(text);
   }

   public void backButtonAction() {
      // Runs Dialog's default back handling, which cancels this dialog because it was made
      // cancelable.
      super.onBackPressed();
   }
   private AlertDialog getBackKeyDialogBox() {
      if (backConfirmationDialogBox == null) {
         String alertDialogTitle = context.getString(R.string.tm_notification);
         String alertDialogText = context.getString(R.string.tm_are_you_sure);

         backConfirmationDialogBox = AlertDialogBox.createConfirmationDialog(context, alertDialogText, alertDialogTitle,
               getNoOnClickListener(), getYesOnClickListener());
      }
      return backConfirmationDialogBox;
   }

   private OnClickListener getYesOnClickListener() {
      return onBackListener;
   }

   private OnClickListener getNoOnClickListener() {
      if (dialogNoListener == null) {
         dialogNoListener = new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
         };
      }
      return dialogNoListener;
   }

   @Override
   public boolean onSearchRequested() {
      return false;
   }
}
