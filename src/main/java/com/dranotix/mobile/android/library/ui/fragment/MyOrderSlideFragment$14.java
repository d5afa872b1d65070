package com.dranotix.mobile.android.library.ui.fragment;

import android.view.View;

import o.OrderActionGate;
import o.OrderOptions;

         class   MyOrderSlideFragment$14 extends MyOrderSlideFragment.ClickGuard{
        	 final MyOrderSlideFragment fragment;

        	 MyOrderSlideFragment$14(MyOrderSlideFragment fragment){
        		 fragment.super();
        		 this.fragment = fragment;
        	 }

        	 @Override
        	 public void onClick(View v){
         		super.onClick(v);
         		if(isClickAllowed(true)){
         			// When OrderActionGate refuses for the application context, the fragment
         			// reports a blocked TRANSFER instead of launching the transfer flow.
         			if(!OrderActionGate.isAllowed(fragment.getActivity().getApplicationContext())){
         				fragment.onActionBlocked(OrderOptions.OrderType.TRANSFER);
         			}else{
         			  fragment.launchTicketTransfer();
         			}
         		}
         	}
         };
