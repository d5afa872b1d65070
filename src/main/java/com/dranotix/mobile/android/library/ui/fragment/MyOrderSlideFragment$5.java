package com.dranotix.mobile.android.library.ui.fragment;

import android.view.View;

import o.TicketItem;

class   MyOrderSlideFragment$5 extends MyOrderSlideFragment.ClickGuard{
      	 final MyOrderSlideFragment fragment;

      	 MyOrderSlideFragment$5(MyOrderSlideFragment fragment){
      		 fragment.super();
      		 this.fragment = fragment;
      	 }

      	 @Override
      	 public void onClick(View v){
       		super.onClick(v);
       		if(isClickAllowed(false)){
       			// Passes LISTED_FOR_SALE and EDIT_RESALE to updateListing. The guard flag is
       			// false, unlike the waiting-listed variant.
       			fragment.updateListing(TicketItem.Action.LISTED_FOR_SALE,TicketItem.Action.EDIT_RESALE);
       		}
       	}
      };
