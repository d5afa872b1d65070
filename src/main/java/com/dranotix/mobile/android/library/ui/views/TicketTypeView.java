/*
 * Renders one purchased ticket in an inflated ticket-type layout in one of two modes: seat details
 * for TICKET entries, or description text for every other type. Both modes reuse the same three
 * text slots and the portal display view. Each mode sets the content layout's orientation and the
 * visibility of the spacer and availability views again, so the mode that runs last decides the
 * layout. Text styles come from the SEATING_INFO styleable at construction and can be reapplied
 * through setSeatingInfoTextStyle. Child views are found by id on first use and cached, except the
 * spacer and content layout, which are looked up on every call.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.util.Logger2;
import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.model.PurchasedTicket;

@SuppressWarnings("squid:S2160")
public class TicketTypeView extends LinearLayout {

	private TextView sectionTextView;
	private TextView primaryTextView;
	private TextView tertiaryTextView;
	private TextView availabilityView;
	private TextView labelView;
	private TextView gaHiddenViewOne;
	private TextView subLabelView;
	private TextView ticketCounterView;
	private TextView portalDisplayView;
	private boolean compact;

	public TicketTypeView(Context context) {
        this(context, null);
    }
	
	public TicketTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(getContext()).inflate(ResourceIds.Layouts.TICKET_TYPE, this);
		// A style missing from the attributes comes back as -1, and setSeatingInfoTextStyle skips
		// it because it only applies ids above zero. The TypedArray is recycled once both ids are
		// read.
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.SEATING_INFO);
		if (a != null) {
			int labelStyle = a.getResourceId(ResourceIds.Styleables.SEATING_INFO_LABEL_STYLE, -1);
			int subLabelStyle = a.getResourceId(ResourceIds.Styleables.SEATING_INFO_SUB_STYLE, -1);
			setSeatingInfoTextStyle(labelStyle, subLabelStyle, false);
			a.recycle();
		}
		
	}

	public void setTicketTypeInformation(PurchasedTicket ticket) { 
		switch (ticket.getType()) {
		case TICKET:
			showSeatingInfo(ticket);
			break;
		default:
			showUpsellInfo(ticket);
		}
	}

	private void showUpsellInfo(PurchasedTicket ticket) {
		Logger2.info("setUpsellLayoutInformation  "+ticket);

		// stack upsell content vertically
		getContentLayout().setOrientation(LinearLayout.VERTICAL);
		
		// When the type description is empty the primary slot is cleared. Empty short or long
		// descriptions, however, leave whatever text those slots already held.
		String description = !StringUtils.isEmpty(ticket.getTicketTypeDescription()) ? ticket.getTicketTypeDescription().toUpperCase() : "";
		getPrimaryTextView().setText(description);
		if (!StringUtils.isEmpty(ticket.getShortDescription())) {
			getSecondaryTextView().setText(ticket.getShortDescription().toUpperCase());
		}
		if (!StringUtils.isEmpty(ticket.getLongDescription())) {
			getTertiaryTextView().setText(ticket.getLongDescription().toUpperCase());
		}
		if (ticket.hasPortalDisplay()) {
			getPortalDisplayView().setText(ticket.getPortalDisplay().toUpperCase());
		} else {
			// Without a portal display the view gets a single space, which replaces any earlier
			// text.
			getPortalDisplayView().setText(" ");
		}

		// apply the text styles for the upsell layout
		if (compact) {
			getPrimaryTextView().setTextAppearance(getContext(), ResourceIds.Styles.UPSELL_PRIMARY_STYLE);
			getSecondaryTextView().setTextAppearance(getContext(), ResourceIds.Styles.UPSELL_SECONDARY_STYLE);
			getTertiaryTextView().setTextAppearance(getContext(), ResourceIds.Styles.UPSELL_SECONDARY_STYLE);
			// GONE removes the spacer from the layout; the default branch uses INVISIBLE, which
			// keeps its space.
			getSpacerView().setVisibility(View.GONE);
		} else {
			getPrimaryTextView().setTextAppearance(getContext(), ResourceIds.Styles.DEFAULT_PRIMARY_STYLE);
			getSecondaryTextView().setTextAppearance(getContext(), ResourceIds.Styles.DEFAULT_SECONDARY_STYLE);
			getTertiaryTextView().setTextAppearance(getContext(), ResourceIds.Styles.DEFAULT_SECONDARY_STYLE);
			// The colour is copied after the secondary style is applied, so the portal display
			// matches the new secondary colour. Reversing the order would copy the old colour.
			getPortalDisplayView().setTextColor(getSecondaryTextView().getTextColors());
			getSpacerView().setVisibility(View.INVISIBLE);
		}

		getAvailabilityView().setVisibility(View.GONE);
		// The tertiary slot is forced visible here because seating mode hides it for general
		// admission tickets.
		getTertiaryTextView().setVisibility(View.VISIBLE);
	}

	private void showSeatingInfo(PurchasedTicket ticket) {
		Logger2.info("setSeatingInformation,ticket "+ ticket);
		Logger2.info("setSeatingInformation,ticket section "+ ticket.getSection());
		// default to horizontal orientation
		getContentLayout().setOrientation(LinearLayout.HORIZONTAL);

		// Only the section is upper-cased, and a null section becomes empty; row and seat are
		// shown unchanged.
		String section = (ticket.getSection() != null ) ? ticket.getSection().toUpperCase() : "";
		getPrimaryTextView().setText(section);
		getSecondaryTextView().setText(ticket.getRow());
		getTertiaryTextView().setText(ticket.getSeat());
		// The type description is written into the availability view, and only when it is not
		// empty.
		if (!StringUtils.isEmpty(ticket.getTicketTypeDescription())) {
			setTicketTypeDescription(ticket.getTicketTypeDescription().toUpperCase());
		}
		if (ticket.hasPortalDisplay()) {
			getPortalDisplayView().setText(ticket.getPortalDisplay().toUpperCase());
		} else{
			getPortalDisplayView().setText(" ");
		}
		getSpacerView().setVisibility(View.VISIBLE);
		getAvailabilityView().setVisibility(View.VISIBLE);
		// General admission hides the label, the GA view and the seat slot with INVISIBLE, so they
		// still take up their space.
		int gaFlag = ticket.isGA() ? View.INVISIBLE : View.VISIBLE;
		getGaHiddenViewOne().setVisibility(gaFlag);
		getLabelView().setVisibility(gaFlag);
		// The field is read directly here. It was filled by the getTertiaryTextView call for the
		// seat above, so that call must stay before this line.
		tertiaryTextView.setVisibility(gaFlag);
	}

	/**
	 * The primary slot is cached in sectionTextView and the secondary slot in primaryTextView.
	 */
	private TextView getPrimaryTextView() {
		if (sectionTextView == null) {
			sectionTextView = (TextView) findViewById(ResourceIds.ActionBarIds.PRIMARY_TEXT);
		}
		return sectionTextView;
	}

	private TextView getSecondaryTextView() {
		if (primaryTextView == null) {
			primaryTextView = (TextView) findViewById(ResourceIds.ActionBarIds.SECONDARY_TEXT);
		}
		return primaryTextView;
	}

	private TextView getTertiaryTextView() {
		if (tertiaryTextView == null) {
			tertiaryTextView = (TextView) findViewById(ResourceIds.ActionBarIds.TERTIARY_TEXT);
		}
		return tertiaryTextView;
	}

	
	public void setTicketTypeDescription(String desc) {
		getAvailabilityView().setText(desc);
	}
	
	public void setTicketAvailable(boolean available) {
		// Hiding uses GONE, so the availability view gives up its space.
		getAvailabilityView().setVisibility(available ? VISIBLE: GONE);
	}
	
	/**
	 * A style id of zero or less leaves that group untouched. labelStyle covers the label,
	 * sub-label and GA views; subLabelStyle covers the three text slots and also recolours the
	 * portal display to match the secondary slot.
	 */
	public void setSeatingInfoTextStyle(int labelStyle, int subLabelStyle, boolean centerText) {
		if (labelStyle > 0) {
			getLabelView().setTextAppearance(getContext(), labelStyle);
			getSubLabelView().setTextAppearance(getContext(), labelStyle);
			getGaHiddenViewOne().setTextAppearance(getContext(), labelStyle);
		}
		if (subLabelStyle > 0) {
			getTertiaryTextView().setTextAppearance(getContext(), subLabelStyle);
			getPrimaryTextView().setTextAppearance(getContext(), subLabelStyle);
			getSecondaryTextView().setTextAppearance(getContext(), subLabelStyle);
			getPortalDisplayView().setTextColor(getSecondaryTextView().getTextColors());
		}
	}


	private TextView getLabelView() {
		if (labelView == null) {
			labelView = (TextView) findViewById(ResourceIds.ActionBarIds.LABEL);
		}
		return labelView;
	}

	private TextView getSubLabelView() {
		if (subLabelView == null) {
			subLabelView = (TextView) findViewById(ResourceIds.ActionBarIds.SUB_LABEL);
		}
		return subLabelView;
	}

	private TextView getGaHiddenViewOne() {
		if (gaHiddenViewOne == null) {
			gaHiddenViewOne = (TextView) findViewById(ResourceIds.ActionBarIds.GA_HIDDEN);
		}
		return gaHiddenViewOne;
	}
	private TextView getAvailabilityView() {
		if (availabilityView == null) {
			availabilityView = (TextView) findViewById(ResourceIds.ActionBarIds.AVAILABILITY);
		}
		return availabilityView;
	}

	private TextView getPortalDisplayView() {
		if (portalDisplayView == null) {
			portalDisplayView = (TextView) findViewById(ResourceIds.ActionBarIds.PORTAL_DISPLAY);
		}
		return portalDisplayView;
	}

	private View getSpacerView() {
		return findViewById(ResourceIds.ActionBarIds.SPACER);
	}


	private LinearLayout getContentLayout() {
		return (LinearLayout) findViewById(ResourceIds.ActionBarIds.CONTENT_LAYOUT);
	}

	public void setTicketCounter(String orderType) {
		// When StringUtils.isEmpty reports the value empty, the counter keeps its previous text.
		if (!StringUtils.isEmpty(orderType)) {
			getTicketCounterView().setText(orderType);
		}
	}
	
	protected TextView getTicketCounterView(){
		if(ticketCounterView == null)
		 ticketCounterView = (TextView) findViewById(ResourceIds.ActionBarIds.TICKET_COUNTER);
		
		return ticketCounterView;
	}
	

}
