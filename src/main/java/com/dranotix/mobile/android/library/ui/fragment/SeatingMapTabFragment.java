/*
 * Event-detail tab that shows the venue's seating chart image in a WebView. newInstance attaches
 * the event. onCreateView inflates the layout and configures the web view only if an event is set.
 * setupWebView wraps the chart URL in HTML from Utils.buildImageHtml and loads it. When the tab
 * becomes visible, a page view is tracked unless the host activity is missing or finishing.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsAndFindTicketsCombinedActivity;

import com.obrenor.app.AppResources;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.util.StringUtils;

public class SeatingMapTabFragment extends AbstractEventDetailTabFragment {

	private WebView webView;

	/**
	 * The event must be set here, before the view is created, or inflateView skips web view setup.
	 */
	public static SeatingMapTabFragment newInstance( Event eventInfo ){
		SeatingMapTabFragment fragment = new SeatingMapTabFragment();
		fragment.setEvent(eventInfo);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflateView(inflater, container);
	}

	public View inflateView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(AppResources.LayoutIds.seatingMapLayout, container, false);
		if(getEvent()!=null) {
			setupWebView(view);
		}
		return view;
	}

	/**
	 * Returns the cached field, which is still null if no event was ever available. An empty chart
	 * URL leaves the web view configured but with nothing loaded.
	 */
	public WebView setupWebView(View view) {
		// Configures the web view once per inflated view. Later calls with the same view return
		// the cached web view.
		WebView layoutWebView = (WebView) view.findViewById(AppResources.ResourceIds.webViewId);
		if ( webView != layoutWebView && getEvent() != null){
			webView = layoutWebView;

			// Render the web view in software.
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);
			webView.getSettings().setSupportZoom(true);
			
			String url = getEvent().getVenue().getSeatingChartURL();
			if ( !StringUtils.isEmpty(url)){
				StringBuilder sb = Utils.buildImageHtml(url);
				// The page is built in memory from the chart URL, so loadData is used instead of
				// loading the URL directly.
				webView.loadData(sb.toString(), "text/html", null);
			}
		}
		return webView;
	}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventDetailsAndFindTicketsCombinedActivity onTabSelectedListener =
                    (EventDetailsAndFindTicketsCombinedActivity) getActivity();
            if (onTabSelectedListener == null || onTabSelectedListener.isFinishing()) return;
            SharedToolkit.getTracker().pageViewed(getClass(),
                    getTrackerParams()
            );
        }
    }
}
