/*
 * Shows a bottom-sheet dialog with three actions for an existing resale listing: edit the price,
 * payment accounts and delete. The fragment's arguments feed an EditResalePresenter created in
 * onCreate. The presenter is attached to the view in onCreateView and receives the cancel listener
 * in onViewCreated, so setListener must be called before the view is created for the listener to
 * reach it. Editing the price opens a TmxResaleDialogView in edit mode behind a blocking overlay,
 * and once shown the sheet's height and peek height are both fixed at 164 dp.
 */
package com.dranotix.presencesdk.resale;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.DeviceDimensionHelper;

import internal.EditResalePresenter;
import internal.SheetDialog;

public class TmxEditResaleView
  extends BottomSheetDialogFragment
  implements DialogInterface.OnShowListener
{
  /**
   * Closes the fragment when the user drags the sheet off-screen; slide offsets are ignored.
   */
  private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback()
  {
    public void onSlide(View paramAnonymousView, float paramAnonymousFloat) {}
    
    public void onStateChanged(View paramAnonymousView, int paramAnonymousInt)
    {
      // 5 is the hidden state: a swiped-away sheet closes the dialog
      if (paramAnonymousInt == 5) {
        TmxEditResaleView.this.dismiss();
      }
    }
  };
  private TmxCancelResaleListener cancelResaleListener;
  private final View.OnClickListener deleteListingListener = new View.OnClickListener()
  {
    public void onClick(View paramAnonymousView)
    {
      TmxEditResaleView.this.presenter.deleteListing();
    }
  };
  private FrameLayout deleteListingContainer;
  /**
   * Shows the overlay first so the sheet ignores further taps. It then opens the edit dialog with
   * a copy of this fragment's arguments plus the is_resale_edit flag, which leaves the original
   * bundle unchanged.
   */
  private final View.OnClickListener editResaleListener = new View.OnClickListener()
  {
    public void onClick(View paramAnonymousView)
    {
      TmxEditResaleView.this.showOverlayScreen();
      Bundle localBundle = new Bundle(TmxEditResaleView.this.getArguments());
      localBundle.putBoolean("is_resale_edit", true);
      TmxResaleDialogView localTmxResaleDialogView = TmxResaleDialogView.newInstance(localBundle);
      // Registers this fragment as the edit dialog's target with request code 1001, the link the
      // dialog can use to reach it.
      localTmxResaleDialogView.setTargetFragment(TmxEditResaleView.this, 1001);
      localTmxResaleDialogView.show(TmxEditResaleView.this.getFragmentManager(), localTmxResaleDialogView.getTag());
    }
  };
  private BottomSheetBehavior<?> bottomSheetBehavior;
  private View overlayView;
  private FrameLayout paymentAccountsContainer;
  /**
   * Tapping the payment accounts row does nothing.
   */
  private final View.OnClickListener paymentAccountsListener = new View.OnClickListener()
  {
    public void onClick(View paramAnonymousView) {}
  };
  private EditResalePresenter presenter;
  private FrameLayout priceContainer;
  private View rootView;
  
  public TmxEditResaleView() {}
  
  /**
   * A null bundle leaves the arguments unset, and the presenter is then built from null arguments.
   */
  public static TmxEditResaleView newInstance(Bundle paramBundle)
  {
    TmxEditResaleView localTmxEditResaleView = new TmxEditResaleView();
    if (paramBundle != null) {
      localTmxEditResaleView.setArguments(paramBundle);
    }
    return localTmxEditResaleView;
  }
  
  /**
   * Visibility 0 is VISIBLE; a clickable overlay swallows touches aimed at the rows beneath it.
   */
  private void showOverlayScreen()
  {
    overlayView.setVisibility(0);
    overlayView.setClickable(true);
  }
  
  /**
   * Visibility 8 is GONE; calling this both removes the overlay and closes the whole sheet.
   */
  public void disableOverlayScreen()
  {
    overlayView.setClickable(false);
    overlayView.setVisibility(8);
    dismiss();
  }
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // onCreate runs before onCreateView in the fragment lifecycle, so the presenter exists by the
    // time the view is attached to it.
    presenter = new EditResalePresenter(getArguments());
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    rootView = paramLayoutInflater.inflate(R.layout.presence_sdk_fragment_edit_resale_options_dialog, paramViewGroup, false);
    priceContainer = ((FrameLayout)rootView.findViewById(R.id.presence_sdk_fl_price_per_ticket));
    paymentAccountsContainer = ((FrameLayout)rootView.findViewById(R.id.presence_sdk_fl_payment_accounts));
    deleteListingContainer = ((FrameLayout)rootView.findViewById(R.id.presence_sdk_fl_delete_listing));
    priceContainer.setOnClickListener(editResaleListener);
    paymentAccountsContainer.setOnClickListener(paymentAccountsListener);
    deleteListingContainer.setOnClickListener(deleteListingListener);
    overlayView = rootView.findViewById(R.id.presence_sdk_resell_edit_overlay_main);
    presenter.attachView(this);
    return rootView;
  }
  
  /**
   * Registers this fragment as the show listener so sizing waits until the sheet's views exist.
   */
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    Dialog localDialog = super.onCreateDialog(paramBundle);
    localDialog.setOnShowListener(this);
    return localDialog;
  }
  
  public void onShow(DialogInterface paramDialogInterface)
  {
    // The cast assumes the dialog is a SheetDialog; any other dialog type throws
    // ClassCastException here. The sheet container height is set to 164 dp, converted to pixels
    // for the device density.
    Object localObject = ((SheetDialog)paramDialogInterface).findViewById(R.id.design_bottom_sheet);
    if (localObject != null) {
      ((View)localObject).getLayoutParams().height = ((int)DeviceDimensionHelper.convertDpToPixel(164.0F, getContext()));
    }
    // The root view's parent sits in a CoordinatorLayout. Its behavior, when it is a
    // BottomSheetBehavior, gets the hide callback and the same 164 dp peek height, so the
    // collapsed sheet shows all of its content.
    CoordinatorLayout.LayoutParams localLayoutParams = (CoordinatorLayout.LayoutParams)((View)rootView.getParent()).getLayoutParams();
    localObject = localLayoutParams.getBehavior();
    if ((localObject != null) && ((localObject instanceof BottomSheetBehavior)))
    {
      bottomSheetBehavior = ((BottomSheetBehavior)localObject);
      bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
      bottomSheetBehavior.setPeekHeight((int)DeviceDimensionHelper.convertDpToPixel(164.0F, getContext()));
    }
  }
  
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Passes whatever listener was set before this point; a null listener is passed through
    // unchanged.
    presenter.setCancelResaleListener(cancelResaleListener);
  }
  
  public void setListener(TmxCancelResaleListener paramTmxCancelResaleListener)
  {
    cancelResaleListener = paramTmxCancelResaleListener;
  }
}
