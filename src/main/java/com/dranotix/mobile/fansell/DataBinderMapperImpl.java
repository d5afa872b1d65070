/*
 * Maps this package's data-binding layouts to their binding classes. A resource layout id is first
 * turned into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP. A switch then checks the
 * root view's tag against the expected tag string and constructs the matching binding; the sw600dp
 * variant of activity_fan_seller_deeplink picks its own class. getLayoutId goes the other way,
 * from a tag string to a resource id, and convertBrIdToString goes from a BR id to a name, while
 * collectDependencies lists the mappers of other packages.
 */
package com.dranotix.mobile.fansell;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.databinding.ActiveListingToolbarBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityActiveListingBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellEmptyBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerDeeplinkBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerDeeplinkBindingSw600dpImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerLandingBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerSearchBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerSellDetailsBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerWebViewBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityHowItWorksBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivitySellYourTicketsBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityTicketNotFoundBindingImpl;
import com.dranotix.mobile.fansell.databinding.FanSellEmptyFragmentBindingImpl;
import com.dranotix.mobile.fansell.databinding.FanSellLoadingFragmentBindingImpl;
import com.dranotix.mobile.fansell.databinding.FanSellerEventListingFragmentBindingImpl;
import com.dranotix.mobile.fansell.databinding.FanSellerIntroBindingImpl;
import com.dranotix.mobile.fansell.databinding.FanSellerLandingFragmentBindingImpl;
import com.dranotix.mobile.fansell.databinding.FanSellerSearchToolbarBindingImpl;
import com.dranotix.mobile.fansell.databinding.FanSellerWebViewFragmentBindingImpl;
import com.dranotix.mobile.fansell.databinding.HowItWorksBindingImpl;
import com.dranotix.mobile.fansell.databinding.SellYourTicketsToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean the layout is not one of these. Adding a layout needs a new number here, a put in
   * the static block, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVELISTINGTOOLBAR = 1;

  private static final int LAYOUT_ACTIVITYACTIVELISTING = 2;

  private static final int LAYOUT_ACTIVITYFANSELLEMPTY = 3;

  private static final int LAYOUT_ACTIVITYFANSELLERDEEPLINK = 4;

  private static final int LAYOUT_ACTIVITYFANSELLERLANDING = 5;

  private static final int LAYOUT_ACTIVITYFANSELLERSEARCH = 6;

  private static final int LAYOUT_ACTIVITYFANSELLERSELLDETAILS = 7;

  private static final int LAYOUT_ACTIVITYFANSELLERWEBVIEW = 8;

  private static final int LAYOUT_ACTIVITYHOWITWORKS = 9;

  private static final int LAYOUT_ACTIVITYSELLYOURTICKETS = 10;

  private static final int LAYOUT_ACTIVITYTICKETNOTFOUND = 11;

  private static final int LAYOUT_FANSELLEMPTYFRAGMENT = 12;

  private static final int LAYOUT_FANSELLLOADINGFRAGMENT = 13;

  private static final int LAYOUT_FANSELLEREVENTLISTINGFRAGMENT = 14;

  private static final int LAYOUT_FANSELLERINTRO = 15;

  private static final int LAYOUT_FANSELLERLANDINGFRAGMENT = 16;

  private static final int LAYOUT_FANSELLERSEARCHTOOLBAR = 17;

  private static final int LAYOUT_FANSELLERWEBVIEWFRAGMENT = 18;

  private static final int LAYOUT_HOWITWORKS = 19;

  private static final int LAYOUT_SELLYOURTICKETSTOOLBAR = 20;

  /**
   * Sized for the 20 layouts below; SparseIntArray grows if more are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Filled once when the class loads, before any getDataBinder call can read it. Keys are
    // resource ids and values are the internal numbers above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_listing_toolbar, LAYOUT_ACTIVELISTINGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_active_listing, LAYOUT_ACTIVITYACTIVELISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_sell_empty, LAYOUT_ACTIVITYFANSELLEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_seller_deeplink, LAYOUT_ACTIVITYFANSELLERDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_seller_landing, LAYOUT_ACTIVITYFANSELLERLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_seller_search, LAYOUT_ACTIVITYFANSELLERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_seller_sell_details, LAYOUT_ACTIVITYFANSELLERSELLDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_seller_web_view, LAYOUT_ACTIVITYFANSELLERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_how_it_works, LAYOUT_ACTIVITYHOWITWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sell_your_tickets, LAYOUT_ACTIVITYSELLYOURTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_not_found, LAYOUT_ACTIVITYTICKETNOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_sell_empty_fragment, LAYOUT_FANSELLEMPTYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_sell_loading_fragment, LAYOUT_FANSELLLOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_seller_event_listing_fragment, LAYOUT_FANSELLEREVENTLISTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_seller_intro, LAYOUT_FANSELLERINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_seller_landing_fragment, LAYOUT_FANSELLERLANDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_seller_search_toolbar, LAYOUT_FANSELLERSEARCHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_seller_web_view_fragment, LAYOUT_FANSELLERWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.how_it_works, LAYOUT_HOWITWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sell_your_tickets_toolbar, LAYOUT_SELLYOURTICKETSTOOLBAR);
  }

  /**
   * Takes a single root view and a resource layout id. Each successful call constructs a new
   * binding object and keeps no reference to it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.how_it_works gives 19 (LAYOUT_HOWITWORKS). An id missing from the
    // table gives 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is a string such as layout/how_it_works_0, made of the resource folder and the
      // layout name. A view with no tag cannot be matched and fails here with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns a binding only when the tag equals the expected string; otherwise it
      // throws IllegalArgumentException carrying the tag it received. So tag layout/how_it_works_0
      // passed with R.layout.fan_seller_intro throws rather than binding the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVELISTINGTOOLBAR: {
          // The string literal comes first, so equals is called on a non-null string; a tag that
          // is not a String simply fails to match.
          if("layout/active_listing_toolbar_0".equals(tag)) {
            return new ActiveListingToolbarBindingImpl(component, view);
          }
          // The message includes both the layout name and the received tag, so a mix-up between
          // two layouts shows both values.
          throw new IllegalArgumentException("The tag for active_listing_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVELISTING: {
          if("layout/activity_active_listing_0".equals(tag)) {
            return new ActivityActiveListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_active_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSELLEMPTY: {
          if("layout/activity_fan_sell_empty_0".equals(tag)) {
            return new ActivityFanSellEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_sell_empty is invalid. Received: " + tag);
        }
        // Both tags share one resource id, so the tag alone picks the class: the layout-sw600dp
        // tag gives ActivityFanSellerDeeplinkBindingSw600dpImpl, and the plain layout tag gives
        // ActivityFanSellerDeeplinkBindingImpl. The order of the two checks does not change the
        // result, since a tag equals at most one of them.
        case  LAYOUT_ACTIVITYFANSELLERDEEPLINK: {
          if("layout-sw600dp/activity_fan_seller_deeplink_0".equals(tag)) {
            return new ActivityFanSellerDeeplinkBindingSw600dpImpl(component, view);
          }
          if("layout/activity_fan_seller_deeplink_0".equals(tag)) {
            return new ActivityFanSellerDeeplinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_seller_deeplink is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSELLERLANDING: {
          if("layout/activity_fan_seller_landing_0".equals(tag)) {
            return new ActivityFanSellerLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_seller_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSELLERSEARCH: {
          if("layout/activity_fan_seller_search_0".equals(tag)) {
            return new ActivityFanSellerSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_seller_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSELLERSELLDETAILS: {
          if("layout/activity_fan_seller_sell_details_0".equals(tag)) {
            return new ActivityFanSellerSellDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_seller_sell_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSELLERWEBVIEW: {
          if("layout/activity_fan_seller_web_view_0".equals(tag)) {
            return new ActivityFanSellerWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_seller_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOWITWORKS: {
          if("layout/activity_how_it_works_0".equals(tag)) {
            return new ActivityHowItWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_how_it_works is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELLYOURTICKETS: {
          if("layout/activity_sell_your_tickets_0".equals(tag)) {
            return new ActivitySellYourTicketsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sell_your_tickets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETNOTFOUND: {
          if("layout/activity_ticket_not_found_0".equals(tag)) {
            return new ActivityTicketNotFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_FANSELLEMPTYFRAGMENT: {
          if("layout/fan_sell_empty_fragment_0".equals(tag)) {
            return new FanSellEmptyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_sell_empty_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FANSELLLOADINGFRAGMENT: {
          if("layout/fan_sell_loading_fragment_0".equals(tag)) {
            return new FanSellLoadingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_sell_loading_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FANSELLEREVENTLISTINGFRAGMENT: {
          if("layout/fan_seller_event_listing_fragment_0".equals(tag)) {
            return new FanSellerEventListingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_seller_event_listing_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FANSELLERINTRO: {
          if("layout/fan_seller_intro_0".equals(tag)) {
            return new FanSellerIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_seller_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FANSELLERLANDINGFRAGMENT: {
          if("layout/fan_seller_landing_fragment_0".equals(tag)) {
            return new FanSellerLandingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_seller_landing_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FANSELLERSEARCHTOOLBAR: {
          if("layout/fan_seller_search_toolbar_0".equals(tag)) {
            return new FanSellerSearchToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_seller_search_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FANSELLERWEBVIEWFRAGMENT: {
          if("layout/fan_seller_web_view_fragment_0".equals(tag)) {
            return new FanSellerWebViewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_seller_web_view_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOWITWORKS: {
          if("layout/how_it_works_0".equals(tag)) {
            return new HowItWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for how_it_works is invalid. Received: " + tag);
        }
        // The last case. No default is needed, because the lookup yields either 0, which is
        // filtered out above, or one of 1 to 20, each of which has a case.
        case  LAYOUT_SELLYOURTICKETSTOOLBAR: {
          if("layout/sell_your_tickets_toolbar_0".equals(tag)) {
            return new SellYourTicketsToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sell_your_tickets_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // this mapper has no binding for that id.
    return null;
  }

  /**
   * Multi-view form: it returns null for every input, and a null or empty array returns null
   * before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked, and a missing tag still throws. No
    // binding is built on any path.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: layout/how_it_works_0 returns
   * R.layout.how_it_works, while layout/how_it_works with no suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The map returns null for an unknown key, and the check below turns that into 0 instead of a
    // NullPointerException from unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so this returns _all for 0 and null for every other id, including
    // the ones BR declares.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new instances of the four mappers from other packages, and the list is
    // sized to hold exactly those four.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotix.android.shared.DataBinderMapperImpl());
    result.add(new com.dranotix.discoveryapi.DataBinderMapperImpl());
    result.add(new com.dranotix.prepurchase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the reverse table for BR ids. As a nested class it is initialized only when
   * convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Also initialized on first use, here by getLayoutId. It has 21 entries because
   * activity_fan_seller_deeplink has two tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/active_listing_toolbar_0", R.layout.active_listing_toolbar);
      sKeys.put("layout/activity_active_listing_0", R.layout.activity_active_listing);
      sKeys.put("layout/activity_fan_sell_empty_0", R.layout.activity_fan_sell_empty);
      // Both deeplink tags map to the same resource id, so getLayoutId cannot tell which folder a
      // view came from; only getDataBinder makes that choice, from the tag.
      sKeys.put("layout-sw600dp/activity_fan_seller_deeplink_0", R.layout.activity_fan_seller_deeplink);
      sKeys.put("layout/activity_fan_seller_deeplink_0", R.layout.activity_fan_seller_deeplink);
      sKeys.put("layout/activity_fan_seller_landing_0", R.layout.activity_fan_seller_landing);
      sKeys.put("layout/activity_fan_seller_search_0", R.layout.activity_fan_seller_search);
      sKeys.put("layout/activity_fan_seller_sell_details_0", R.layout.activity_fan_seller_sell_details);
      sKeys.put("layout/activity_fan_seller_web_view_0", R.layout.activity_fan_seller_web_view);
      sKeys.put("layout/activity_how_it_works_0", R.layout.activity_how_it_works);
      sKeys.put("layout/activity_sell_your_tickets_0", R.layout.activity_sell_your_tickets);
      sKeys.put("layout/activity_ticket_not_found_0", R.layout.activity_ticket_not_found);
      sKeys.put("layout/fan_sell_empty_fragment_0", R.layout.fan_sell_empty_fragment);
      sKeys.put("layout/fan_sell_loading_fragment_0", R.layout.fan_sell_loading_fragment);
      sKeys.put("layout/fan_seller_event_listing_fragment_0", R.layout.fan_seller_event_listing_fragment);
      sKeys.put("layout/fan_seller_intro_0", R.layout.fan_seller_intro);
      sKeys.put("layout/fan_seller_landing_fragment_0", R.layout.fan_seller_landing_fragment);
      sKeys.put("layout/fan_seller_search_toolbar_0", R.layout.fan_seller_search_toolbar);
      sKeys.put("layout/fan_seller_web_view_fragment_0", R.layout.fan_seller_web_view_fragment);
      sKeys.put("layout/how_it_works_0", R.layout.how_it_works);
      sKeys.put("layout/sell_your_tickets_toolbar_0", R.layout.sell_your_tickets_toolbar);
    }
  }
}
