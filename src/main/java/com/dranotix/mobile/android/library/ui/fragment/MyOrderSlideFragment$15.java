package com.dranotix.mobile.android.library.ui.fragment;

import android.view.View;

import o.OrderActionGate;
import o.OrderOptions;

         class   MyOrderSlideFragment$15 extends MyOrderSlideFragment.ClickGuard{
        	 final MyOrderSlideFragment fragment;

        	 MyOrderSlideFragment$15(MyOrderSlideFragment fragment){
        		 fragment.super();
        		 this.fragment = fragment;
        	 }

        	 @Override
        	 public void onClick(View v){
          		super.onClick(v);
          		if(isClickAllowed(false)){
          			// When OrderActionGate refuses, the fragment reports a blocked RESALE instead
          			// of launching the payout flow. The guard flag here is false.
          			if(!OrderActionGate.isAllowed(fragment.getActivity().getApplicationContext())){
          				fragment.onActionBlocked(OrderOptions.OrderType.RESALE);
          			}else{
          				fragment.launchResalePayout();
          			}
          		}
          	}
         };
