/*
 * Shows the details of an incoming ticket transfer and lets the user claim it or leave, delegating
 * both to an AcceptTransferPresenter built from the fragment's arguments. The presenter is created
 * in onCreate, attached in onViewCreated, then detached and released in onDestroy. It pushes title
 * and date text back through showTitle and showDate. The host activity must implement Callbacks,
 * which onAttach enforces.
 */
package com.dranotix.presencesdk.transfer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;

import internal.AcceptTransferPresenter;

public final class TmxAcceptTransferView
  extends Fragment
{
  /**
   * The presenter handles the whole claim.
   */
  private final View.OnClickListener claimClickListener = new View.OnClickListener()
  {
    public void onClick(View paramAnonymousView)
    {
      TmxAcceptTransferView.this.presenter.claimTransfer();
    }
  };
  private Callbacks callbacks;
  private AppCompatTextView dateView;
  private final View.OnClickListener navigationClickListener = new View.OnClickListener()
  {
    public void onClick(View paramAnonymousView)
    {
      // Toolbar navigation asks for confirmation through a dialog built by the presenter instead
      // of closing straight away.
      TmxAcceptTransferView.this.presenter.createExitDialog().show();
    }
  };
  private AcceptTransferPresenter presenter;
  private AppCompatTextView titleView;
  
  public TmxAcceptTransferView() {}
  
  public static TmxAcceptTransferView newInstance(Bundle paramBundle)
  {
    TmxAcceptTransferView localTmxAcceptTransferView = new TmxAcceptTransferView();
    if (paramBundle != null) {
      localTmxAcceptTransferView.setArguments(paramBundle);
    }
    return localTmxAcceptTransferView;
  }
  
  /**
   * Fails at attach time with a clear message when the host context does not implement Callbacks.
   */
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    try
    {
      callbacks = ((Callbacks)paramContext);
      return;
    }
    catch (ClassCastException localClassCastException)
    {
      throw new ClassCastException("Must implement TmxAcceptTransferView.Callbacks in order to claim a ticket.");
    }
  }
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    presenter = new AcceptTransferPresenter(getContext(), getArguments());
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.presence_sdk_fragment_accept_transfer, paramViewGroup, false);
    Toolbar localToolbar = (Toolbar)localView.findViewById(R.id.presence_sdk_tb_transfer);
    localToolbar.setNavigationOnClickListener(navigationClickListener);
    AppCompatTextView localAppCompatTextView0 = (AppCompatTextView)localView.findViewById(R.id.presence_sdk_tv_accept_gate);
    AppCompatTextView localAppCompatTextView1 = (AppCompatTextView)localView.findViewById(R.id.presence_sdk_tv_sec_value);
    AppCompatTextView localAppCompatTextView2 = (AppCompatTextView)localView.findViewById(R.id.presence_sdk_tv_row_value);
    AppCompatTextView localAppCompatTextView3 = (AppCompatTextView)localView.findViewById(R.id.presence_sdk_tv_seat_value);
    // Only the title and date views are kept as fields, since those are the views showTitle and
    // showDate write to.
    titleView = ((AppCompatTextView)localView.findViewById(R.id.presence_sdk_tv_accept_transfer_title));
    dateView = ((AppCompatTextView)localView.findViewById(R.id.presence_sdk_tv_accept_transfer_date));
    ((AppCompatButton)localView.findViewById(R.id.presence_sdk_btn_claim_transfer)).setOnClickListener(claimClickListener);
    return localView;
  }
  
  /**
   * Detaches the view, then releases and drops the presenter; any click listener that fires after
   * this throws NullPointerException.
   */
  public void onDestroy()
  {
    super.onDestroy();
    presenter.attachView(null);
    presenter.release();
    presenter = null;
  }
  
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Attaching here, after onCreateView has found titleView and dateView, lets the presenter call
    // showTitle and showDate without hitting null fields.
    presenter.attachView(this);
  }
  
  public void showDate(String paramString)
  {
    dateView.setText(paramString);
  }
  
  /**
   * Progress updates are ignored.
   */
  public void showProgress(int paramInt) {}
  
  public void showTitle(String paramString)
  {
    titleView.setText(paramString);
  }
  
  public static abstract interface Callbacks
  {
    public abstract void onTransferFailed();
    
    public abstract void onTransferSuccessful(String paramString);
  }
}
