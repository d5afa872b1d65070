/*
 * Inflates the order event layout into itself and exposes its event name, venue, time, image and
 * header child views, each found by id on first request and then cached in a field. Each setter
 * goes through its getter, so text can be set whether or not that view has been looked up yet.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranotix.android.shared.imagecache.ImageDimension;
import com.dranotix.android.shared.imagecache.PicassoImageView;

import com.dranotix.mobile.android.library.ui.common.ResourceIds;

public class MyOrderEventLayout extends FrameLayout {
	private Context context;

	private TextView eventNameView;
	private TextView venueDescView;
	private TextView timeDescView;
	private PicassoImageView imageView;
	private TextView headerView;
	
	public MyOrderEventLayout(Context context) {
		 super(context);
		 // Inflating with this as the root attaches the layout's children directly to this view,
		 // which is what lets findViewById in the getters below find them.
		 LayoutInflater.from(context).inflate(ResourceIds.Layouts.MY_ORDER_EVENT, this);
		this.context = context;
	 }
	
	public MyOrderEventLayout(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 LayoutInflater.from(context).inflate(ResourceIds.Layouts.MY_ORDER_EVENT, this);
		 this.context = context;
	}
	
	public TextView getEventName() {
		if (eventNameView == null) {
			eventNameView = (TextView)findViewById(ResourceIds.ActionBarIds.EVENT_NAME);
		}
		return eventNameView;
	}

	
	public void setEventName(String eventName) {
		getEventName().setText(eventName);
	}

	public TextView getVenueDesc() {
		if (venueDescView == null) {
			venueDescView = (TextView)findViewById(ResourceIds.ActionBarIds.VENUE_DESC);
		}
		return venueDescView;
	}

	
	public void setVenueDesc(String venueDesc) {
		getVenueDesc().setText(venueDesc);
	}

	public TextView getTimeDesc() {
		if (timeDescView == null) {
			timeDescView = (TextView)findViewById(ResourceIds.ActionBarIds.TIME_DESC);
		}
		return timeDescView;
	}

	
	public void setTimeDesc(String timeDesc) {
		getTimeDesc().setText(timeDesc);
	}

	public PicassoImageView getImage() {
		if (imageView == null) {
			imageView = (PicassoImageView)findViewById(ResourceIds.ActionBarIds.EVENT_IMAGE);
			// The image size is applied only on the first lookup; later calls return the cached
			// view without touching its size again.
			imageView.setSize(ImageDimension.EVENT_LIST);
		}
		return imageView;
	}

	
	public TextView getHeader() {
		if (headerView == null) {
			headerView = (TextView)findViewById(ResourceIds.ActionBarIds.EVENT_HEADER);
			// Clickability is turned off only at first lookup; a later setOnClickListener on the
			// header would make it clickable again.
			headerView.setClickable(false);
		}
		return headerView;
	}

	
	public void setHeader(String header) {
		getHeader().setText(header);
	}

}
