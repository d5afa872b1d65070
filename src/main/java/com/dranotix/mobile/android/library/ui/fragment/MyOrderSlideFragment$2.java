package com.dranotix.mobile.android.library.ui.fragment;

import android.view.View;

import o.TicketItem;

class   MyOrderSlideFragment$2 extends MyOrderSlideFragment.ClickGuard{
          	final MyOrderSlideFragment fragment;

          	MyOrderSlideFragment$2(MyOrderSlideFragment fragment){
          		fragment.super();
          		this.fragment = fragment;
          	}

          	@Override
          	public void onClick(View v){
          		super.onClick(v);
          		if(isClickAllowed(true)){
          			// Passes WAITING_LISTED_FOR_SALE and EDIT_RESALE to updateListing.
          			// MyOrderSlideFragment$5 makes the same call with LISTED_FOR_SALE and flag
          			// false.
          			fragment.updateListing(TicketItem.Action.WAITING_LISTED_FOR_SALE,TicketItem.Action.EDIT_RESALE); 
          		}
          	}
        };
