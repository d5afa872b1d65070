package com.dranotix.mobile.android.library.ui.fragment;

import android.view.View;

class   MyOrderSlideFragment$8 extends MyOrderSlideFragment.ClickGuard{
        	 final MyOrderSlideFragment fragment;

        	 MyOrderSlideFragment$8(MyOrderSlideFragment fragment){
        		 fragment.super();
        		 this.fragment = fragment;
        	 }

        	 @Override
        	 public void onClick(View v){
          		super.onClick(v);
          		if(isClickAllowed(false)){
          			// The dialog's show() is called before onTicketDialogShown, and both receive
          			// the same ticket.
          			fragment.createTicketDialog(fragment.ticket).show();
          			fragment.onTicketDialogShown(fragment.ticket);
          		}
          	}
         };
