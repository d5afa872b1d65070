package com.dranotix.mobile.android.library.ui.fragment;

import android.view.View;

import com.dranotix.mobile.android.library.ui.activity.MyMobileETicketsActivity;

class   MyOrderSlideFragment$4 extends MyOrderSlideFragment.ClickGuard{
        	 final MyOrderSlideFragment fragment;

        	 MyOrderSlideFragment$4(MyOrderSlideFragment fragment){
        		 fragment.super();
        		 this.fragment = fragment;
        	 }

        	 @Override
        	 public void onClick(View v){
          		super.onClick(v);
          		// Hides the order slide before showing the ticket. Both casts assume the host is
          		// MyMobileETicketsActivity and throw ClassCastException otherwise.
          		if(isClickAllowed(false)){
          			((MyMobileETicketsActivity)fragment.getActivity()).hideOrderSlide();
              		((MyMobileETicketsActivity)fragment.getActivity()).showTicket(fragment.ticket);
          		}
          	}
         };
