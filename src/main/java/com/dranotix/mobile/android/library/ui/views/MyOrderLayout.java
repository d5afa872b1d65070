/*
 * Shows one order's number and description from the inflated order layout, and keeps the Order so
 * a click handler can read it back through getOrder. setOrder uses the display id when it is not
 * empty and the raw id otherwise, formats that number, then sets the description. The child text
 * views are looked up once and cached.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.model.Order;

public class MyOrderLayout extends LinearLayout {
	
	private TextView orderDescView;
	private TextView orderNumberView;
	private Order order;

	public MyOrderLayout(Context context) {
		 super(context);
		 LayoutInflater.from(context).inflate(ResourceIds.Layouts.MY_ORDER, this);
	 }
	
	public MyOrderLayout(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 LayoutInflater.from(context).inflate(ResourceIds.Layouts.MY_ORDER, this);
	}
	
	public void setOrderDesc(String orderDesc) {
		getOrderDescView().setText(orderDesc);
	}
	
	public void setOrderNumber(String orderNumber, boolean isResale) {
		// Empty numbers and numbers of four characters or fewer leave the previous text unchanged.
		// For a resale order only the last five characters are shown, so "123456789" becomes
		// "ORDER# *56789"; a non-resale order shows "ORDER# 123456789".
		if (!StringUtils.isEmpty(orderNumber)  && orderNumber.length() > 4) {
			int txtlength = orderNumber.length();
			getOrderNumberView().setText("ORDER# "+ (isResale ? "*"+orderNumber.subSequence(txtlength -5, txtlength) : orderNumber));
			// The same label is copied to the content description of the view three levels above
			// the number view, so accessibility services announce the full order label.
			LinearLayout parent = (LinearLayout)getOrderNumberView().getParent().getParent().getParent();
			if(parent != null){
				parent.setContentDescription("ORDER# "+ (isResale ? "*"+orderNumber.subSequence(txtlength -5, txtlength) : orderNumber));
			}
		}
	}
	
	private TextView getOrderDescView() {
		if (orderDescView == null) {
			orderDescView = (TextView)findViewById(ResourceIds.ActionBarIds.ORDER_DESC);
		}
		return orderDescView;
	}


	private TextView getOrderNumberView() {
		if (orderNumberView == null) {
			orderNumberView = (TextView)findViewById(ResourceIds.ActionBarIds.ORDER_NUMBER);
		}
		return orderNumberView;
	}
	
	public void setOrder(Order order, String orderDesc) {
		this.order = order;
		setOrderNumber(StringUtils.isEmpty(order.getDisplayId())? order.getId(): order.getDisplayId(), order.isResale());
		setOrderDesc(orderDesc);
	}

	public void setOrderDescVisibility(int visibility) {
		getOrderDescView().setVisibility(visibility);
	}

	public Order getOrder() {
		return order;
	}

}
