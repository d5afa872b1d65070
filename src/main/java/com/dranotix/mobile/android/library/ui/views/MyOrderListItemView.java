/*
 * Hosts one order list row that contains an event layout, and routes clicks from its children to
 * an OrderClickListener. A MyOrderLayout click passes that layout's order and the row item's event
 * to onOrderClick. A click on the event layout itself calls onEventClick. Header clicks and clicks
 * on any other view are ignored. Nothing is dispatched unless a listener is set and the row item
 * is non-null.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.OrderListItem;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;

public class MyOrderListItemView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private OrderClickListener onOrderClickListener;
	private MyOrderEventLayout eventLayout;
	private int index = -1;
	private OrderListItem item;

	
	public MyOrderListItemView(Context context) {
		 super(context);
		 LayoutInflater.from(context).inflate(ResourceIds.Layouts.MY_ORDER_LIST_ITEM, this);
		 this.context = context;
	 }

	public MyOrderListItemView(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 // The attribute-set constructor inflates a different layout resource from the
		 // single-argument one.
		 LayoutInflater.from(context).inflate(ResourceIds.Layouts.MY_ORDER_LIST_ITEM_ATTRS, this);
		 this.context = context;
	}
	

	public void setOnOrderClickListener(OrderClickListener onOrderClickListener) {
		this.onOrderClickListener = onOrderClickListener;
	}
	
	/**
	 * Looked up once and cached; onClick compares against it and setDefaultImage goes through it.
	 */
	public MyOrderEventLayout getEventLayout() {
		if (eventLayout == null) {
			 eventLayout = (MyOrderEventLayout)findViewById(ResourceIds.ActionBarIds.EVENT_LAYOUT);
		}
		return eventLayout;
	}


	@Override
	public void onClick(View view) {
		if (onOrderClickListener == null) return;
		if (view instanceof MyOrderLayout) {
			// block repeated clicks for a while
			disableViewTemporarily(view, 3000);
			MyOrderLayout orderView = (MyOrderLayout)view;
			Logger2.debug("MyOrderListItemView,onclick,MyOrderLayout,view="+ orderView +",item="+ item);
			if (item != null) {
				onOrderClickListener.onOrderClick(orderView.getOrder(), item.getEvent());
			}
			
		} else if (view == getEventLayout().getHeader()){
			return;
		} else {
			if (view != getEventLayout()) {
				return;
			}
			if (item != null) {
				onOrderClickListener.onEventClick(item.getEvent());
			}
		}
	}

	public void setIndex(int i) {
		this.index = i;
	}

	public void setDefaultImage(int defaultImage) {
		getEventLayout().getImage().setDefaultImageTo(defaultImage);
	}
	
	/**
	 * Disables the view and posts a task to its message queue that re-enables it after delay
	 * milliseconds. With the 3000 passed in onClick, a tapped order ignores touch clicks for three
	 * seconds.
	 */
	protected void disableViewTemporarily(final View view, long delay) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            public void run() {
                view.setEnabled(true);
            }
        }, delay);
    }

}
