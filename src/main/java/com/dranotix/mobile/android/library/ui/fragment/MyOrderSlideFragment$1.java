package com.dranotix.mobile.android.library.ui.fragment;

import android.view.View;

import o.TicketItem;

         /**
          * Handles the cancel-posting button. When the guard allows the click with flag true, it
          * removes the posting with ATTEMPT_TO_CANCEL.
          */
         class   MyOrderSlideFragment$1 extends MyOrderSlideFragment.ClickGuard{
          	final MyOrderSlideFragment fragment;

          	MyOrderSlideFragment$1(MyOrderSlideFragment fragment){
          		fragment.super();
          		this.fragment = fragment;
          	}

          	@Override
          	public void onClick(View v){
          		// super.onClick runs on every click, including clicks the guard then rejects.
          		super.onClick(v);
          		if(isClickAllowed(true)){
          			fragment.onRemovePosting(TicketItem.Action.ATTEMPT_TO_CANCEL);
          		}
          	}
        };
