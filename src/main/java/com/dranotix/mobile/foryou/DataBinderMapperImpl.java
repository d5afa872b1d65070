/*
 * Maps this module's data-binding layout resources to their binding classes and converts between
 * layout tags, resource ids and binding variable names. getDataBinder turns an R.layout id into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag names that
 * same layout, and builds the matching binding object. getLayoutId goes the other way, from a tag
 * string to an R.layout id through InnerLayoutIdLookup, and convertBrIdToString names a variable
 * id through InnerBrLookup. collectDependencies hands the data-binding library the other mappers
 * this module relies on. Static initializers fill every table once, and no method changes them
 * afterwards.
 */
package com.dranotix.mobile.foryou;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouFeaturedAttractionBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouFragmentBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveNestedLayoutBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveParentLayoutBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouToolbarBindingImpl;
import com.dranotix.mobile.foryou.databinding.JustAnnouncedBindingImpl;
import com.dranotix.mobile.foryou.databinding.JustAnnouncedItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.NoEventsLayoutBindingImpl;
import com.dranotix.mobile.foryou.databinding.OverflowPageBottomSheetBindingImpl;
import com.dranotix.mobile.foryou.databinding.OverflowPageLineUpItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.ViewAllFilterRecyclerViewItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.WeThinkYouLoveFilterRecyclerViewItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.WeThinkYouLoveRecyclerViewItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecyclerViewItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecyclerviewFooterItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecylcerviewHeaderItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper that musters up all the ViewDataBinding objects to allow interfacing
 * with the view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers run from 1 to 18, with none at 0. SparseIntArray.get returns 0 for a missing
     * key, so 0 can only mean "not a layout of this module", and getDataBinder tests for that with
     * "> 0".
     */
    private static final int LAYOUT_FORYOUCONTEXTCALLOUTLAYOUT = 1;
    private static final int LAYOUT_FORYOUFEATUREDATTRACTION = 2;
    private static final int LAYOUT_FORYOUFRAGMENT = 3;
    private static final int LAYOUT_FORYOUMORELOVEITEM = 4;
    private static final int LAYOUT_FORYOUMORELOVENESTEDLAYOUT = 5;
    private static final int LAYOUT_FORYOUMORELOVEPARENTLAYOUT = 6;
    private static final int LAYOUT_FORYOUTOOLBAR = 7;
    private static final int LAYOUT_JUSTANNOUNCED = 8;
    private static final int LAYOUT_JUSTANNOUNCEDITEM = 9;
    private static final int LAYOUT_NOEVENTSLAYOUT = 10;
    private static final int LAYOUT_OVERFLOWPAGEBOTTOMSHEET = 11;
    private static final int LAYOUT_OVERFLOWPAGELINEUPITEM = 12;
    private static final int LAYOUT_VIEWALLFILTERRECYCLERVIEWITEM = 13;
    private static final int LAYOUT_WETHINKYOULOVEFILTERRECYCLERVIEWITEM = 14;
    private static final int LAYOUT_WETHINKYOULOVERECYCLERVIEWITEM = 15;
    private static final int LAYOUT_YOURFAVORITESRECYCLERVIEWITEM = 16;
    private static final int LAYOUT_YOURFAVORITESRECYCLERVIEWFOOTERITEM = 17;
    private static final int LAYOUT_YOURFAVORITESRECYLCERVIEWHEADERITEM = 18;

    //Int Array that maps to the appropriate layout to allow for accessing the View from the Binder
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

    static {
        // Each layout needs four entries kept in step: a constant here, a case in getDataBinder
        // with its tag string, and a tag entry in InnerLayoutIdLookup. If the entry here is left
        // out, getDataBinder returns null for that layout instead of a binding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_context_callout_layout, LAYOUT_FORYOUCONTEXTCALLOUTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_featured_attraction, LAYOUT_FORYOUFEATUREDATTRACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_fragment, LAYOUT_FORYOUFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_more_love_item, LAYOUT_FORYOUMORELOVEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_more_love_nested_layout, LAYOUT_FORYOUMORELOVENESTEDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_more_love_parent_layout, LAYOUT_FORYOUMORELOVEPARENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_toolbar, LAYOUT_FORYOUTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.just_announced, LAYOUT_JUSTANNOUNCED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.just_announced_item, LAYOUT_JUSTANNOUNCEDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_events_layout, LAYOUT_NOEVENTSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overflow_page_bottom_sheet, LAYOUT_OVERFLOWPAGEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overflow_page_line_up_item, LAYOUT_OVERFLOWPAGELINEUPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_all_filter_recycler_view_item, LAYOUT_VIEWALLFILTERRECYCLERVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.we_think_you_love_filter_recycler_view_item, LAYOUT_WETHINKYOULOVEFILTERRECYCLERVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.we_think_you_love_recycler_view_item, LAYOUT_WETHINKYOULOVERECYCLERVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.your_favorites_recycler_view_item, LAYOUT_YOURFAVORITESRECYCLERVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.your_favorites_recyclerview_footer_item, LAYOUT_YOURFAVORITESRECYCLERVIEWFOOTERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.your_favorites_recylcerview_header_item, LAYOUT_YOURFAVORITESRECYLCERVIEWHEADERITEM);
    }

    /**
     * Retrieves the generated binding object for the given layout, which allows for hooks to java object and rendering details
     * via a {@link ViewDataBinding} implementation.
     *
     * @param bindingComponent The data-binding component.
     * @param view The root view of binding.
     * @param layoutId id that maps to the appropriate layout
     * @return ViewDataBinding
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.just_announced yields 8, which selects the LAYOUT_JUSTANNOUNCED case.
        // An id that is not in the table yields 0, skips the whole block and falls through to the
        // null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong here. A foreign layout id
            // therefore returns null even when the view has no tag.
            final Object tag = view.getTag();
            if (tag == null) {
                // A missing tag on a known layout is treated as an error and throws. It does not
                // return null, so the caller cannot mistake it for an unknown layout.
                throw new RuntimeException("view must have a tag");
            }
            // The lookup yields only values 1 to 18, and each of them has a case. Each case
            // accepts exactly one tag, "layout/<name>_0". Any other tag, including one that names
            // a different layout, throws IllegalArgumentException with the received tag in the
            // message.
            switch (localizedLayoutId) {
                case LAYOUT_FORYOUCONTEXTCALLOUTLAYOUT: {
                    // The call is made on the string literal, so a tag of any type can be compared
                    // without a cast. A tag that is not a String never matches and ends in the
                    // exception below.
                    if ("layout/for_you_context_callout_layout_0".equals(tag)) {
                        return new ForYouContextCalloutLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for for_you_context_callout_layout is invalid. Received: " + tag);
                }
                case LAYOUT_FORYOUFEATUREDATTRACTION: {
                    if ("layout/for_you_featured_attraction_0".equals(tag)) {
                        return new ForYouFeaturedAttractionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for for_you_featured_attraction is invalid. Received: " + tag);
                }
                case LAYOUT_FORYOUFRAGMENT: {
                    if ("layout/for_you_fragment_0".equals(tag)) {
                        return new ForYouFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for for_you_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_FORYOUMORELOVEITEM: {
                    if ("layout/for_you_more_love_item_0".equals(tag)) {
                        return new ForYouMoreLoveItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for for_you_more_love_item is invalid. Received: " + tag);
                }
                case LAYOUT_FORYOUMORELOVENESTEDLAYOUT: {
                    if ("layout/for_you_more_love_nested_layout_0".equals(tag)) {
                        return new ForYouMoreLoveNestedLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for for_you_more_love_nested_layout is invalid. Received: " + tag);
                }
                case LAYOUT_FORYOUMORELOVEPARENTLAYOUT: {
                    if ("layout/for_you_more_love_parent_layout_0".equals(tag)) {
                        return new ForYouMoreLoveParentLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for for_you_more_love_parent_layout is invalid. Received: " + tag);
                }
                case LAYOUT_FORYOUTOOLBAR: {
                    if ("layout/for_you_toolbar_0".equals(tag)) {
                        return new ForYouToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for for_you_toolbar is invalid. Received: " + tag);
                }
                case LAYOUT_JUSTANNOUNCED: {
                    if ("layout/just_announced_0".equals(tag)) {
                        return new JustAnnouncedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for just_announced is invalid. Received: " + tag);
                }
                case LAYOUT_JUSTANNOUNCEDITEM: {
                    if ("layout/just_announced_item_0".equals(tag)) {
                        return new JustAnnouncedItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for just_announced_item is invalid. Received: " + tag);
                }
                case LAYOUT_NOEVENTSLAYOUT: {
                    if ("layout/no_events_layout_0".equals(tag)) {
                        return new NoEventsLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for no_events_layout is invalid. Received: " + tag);
                }
                case LAYOUT_OVERFLOWPAGEBOTTOMSHEET: {
                    if ("layout/overflow_page_bottom_sheet_0".equals(tag)) {
                        return new OverflowPageBottomSheetBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for overflow_page_bottom_sheet is invalid. Received: " + tag);
                }
                case LAYOUT_OVERFLOWPAGELINEUPITEM: {
                    if ("layout/overflow_page_line_up_item_0".equals(tag)) {
                        return new OverflowPageLineUpItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for overflow_page_line_up_item is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWALLFILTERRECYCLERVIEWITEM: {
                    if ("layout/view_all_filter_recycler_view_item_0".equals(tag)) {
                        return new ViewAllFilterRecyclerViewItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_all_filter_recycler_view_item is invalid. Received: " + tag);
                }
                case LAYOUT_WETHINKYOULOVEFILTERRECYCLERVIEWITEM: {
                    if ("layout/we_think_you_love_filter_recycler_view_item_0".equals(tag)) {
                        return new WeThinkYouLoveFilterRecyclerViewItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for we_think_you_love_filter_recycler_view_item is invalid. Received: " + tag);
                }
                case LAYOUT_WETHINKYOULOVERECYCLERVIEWITEM: {
                    if ("layout/we_think_you_love_recycler_view_item_0".equals(tag)) {
                        return new WeThinkYouLoveRecyclerViewItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for we_think_you_love_recycler_view_item is invalid. Received: " + tag);
                }
                case LAYOUT_YOURFAVORITESRECYCLERVIEWITEM: {
                    if ("layout/your_favorites_recycler_view_item_0".equals(tag)) {
                        return new YourFavoritesRecyclerViewItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for your_favorites_recycler_view_item is invalid. Received: " + tag);
                }
                case LAYOUT_YOURFAVORITESRECYCLERVIEWFOOTERITEM: {
                    if ("layout/your_favorites_recyclerview_footer_item_0".equals(tag)) {
                        return new YourFavoritesRecyclerviewFooterItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for your_favorites_recyclerview_footer_item is invalid. Received: " + tag);
                }
                case LAYOUT_YOURFAVORITESRECYLCERVIEWHEADERITEM: {
                    if ("layout/your_favorites_recylcerview_header_item_0".equals(tag)) {
                        return new YourFavoritesRecylcerviewHeaderItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for your_favorites_recylcerview_header_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
        // either returns or throws.
        return null;
    }

    /**
     * @param bindingComponent The binding component.
     * @param views The views.
     * @param layoutId The layout ID.
     * @return The data binder.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup. This also keeps the views[0]
        // access below in bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        // The same lookup as the single-view overload decides whether the layout belongs to this
        // module. Only the first view's tag is checked, and only for presence.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // No branch here constructs a binding. Every call that does not throw returns null,
            // whether or not the layout is known.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * @param tag The tag to get the layout ID for.
     * @return The layout ID.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same value used for an unknown tag, so callers see a single
        // "not found" result.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/no_events_layout_0" yields R.layout.no_events_layout, while an unmapped
        // tag yields null and so returns 0. The null check on the next line matters, because
        // unboxing a null Integer would throw NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * @param localId The local ID.
     * @return The string.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, so any id outside 0 to 19 comes back as
        // null rather than a name. Example: 7 returns "forYouModel".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * @return A list of data binder mappers.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added. A new list is built on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // The first entry is the data-binding library's own base-adapters mapper. The other two
        // entries are mappers from other packages that this module depends on.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dranotix.android.shared.DataBinderMapperImpl());
        result.add(new com.dranotix.discoveryapi.DataBinderMapperImpl());
        return result;
    }

    /**
     * Convenience class for maintaining a binding resource id with its corresponding name in a sparse array.
     */
    private static class InnerBrLookup {
        /**
         * Ids 0 to 19 form a dense range of 20 entries, matching the capacity. The numbering must
         * agree with the variable ids that the binding classes use, or convertBrIdToString returns
         * the wrong name.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(20);

        static {
            // Id 0 is reserved for "_all". The remaining ids are assigned to names in alphabetical
            // order.
            sKeys.put(0, "_all");
            sKeys.put(1, "artist");
            sKeys.put(2, "attraction");
            sKeys.put(3, "event");
            sKeys.put(4, "eventAttraction");
            sKeys.put(5, "eventDate");
            sKeys.put(6, "featuredAttraction");
            sKeys.put(7, "forYouModel");
            sKeys.put(8, "imageUrl");
            sKeys.put(9, "justAnnounced");
            sKeys.put(10, "justAnnouncedAdapter");
            sKeys.put(11, "lineUpAdapter");
            sKeys.put(12, "listener");
            sKeys.put(13, "mViewModel");
            sKeys.put(14, "model");
            sKeys.put(15, "moreToLoveParentAdapter");
            sKeys.put(16, "name");
            sKeys.put(17, "weThinkYouLove");
            sKeys.put(18, "weThinkYoullLoveAdapter");
            sKeys.put(19, "yourFavoritesAdapter");
        }
    }

    /**
     * Convenience class for maintaining a layout resource id with its corresponding key in a Hash map.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings that getDataBinder's cases accept, and values are the
         * R.layout ids keyed in INTERNAL_LAYOUT_ID_LOOKUP. For these 18 layouts, getLayoutId
         * therefore returns an id that getDataBinder maps back to the layout whose tag it was
         * given.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

        static {
            // Each tag ends in "_0" exactly as in the matching case of getDataBinder. Changing one
            // side without the other makes getLayoutId and getDataBinder disagree about which tag
            // belongs to which layout.
            sKeys.put("layout/for_you_context_callout_layout_0", R.layout.for_you_context_callout_layout);
            sKeys.put("layout/for_you_featured_attraction_0", R.layout.for_you_featured_attraction);
            sKeys.put("layout/for_you_fragment_0", R.layout.for_you_fragment);
            sKeys.put("layout/for_you_more_love_item_0", R.layout.for_you_more_love_item);
            sKeys.put("layout/for_you_more_love_nested_layout_0", R.layout.for_you_more_love_nested_layout);
            sKeys.put("layout/for_you_more_love_parent_layout_0", R.layout.for_you_more_love_parent_layout);
            sKeys.put("layout/for_you_toolbar_0", R.layout.for_you_toolbar);
            sKeys.put("layout/just_announced_0", R.layout.just_announced);
            sKeys.put("layout/just_announced_item_0", R.layout.just_announced_item);
            sKeys.put("layout/no_events_layout_0", R.layout.no_events_layout);
            sKeys.put("layout/overflow_page_bottom_sheet_0", R.layout.overflow_page_bottom_sheet);
            sKeys.put("layout/overflow_page_line_up_item_0", R.layout.overflow_page_line_up_item);
            sKeys.put("layout/view_all_filter_recycler_view_item_0", R.layout.view_all_filter_recycler_view_item);
            sKeys.put("layout/we_think_you_love_filter_recycler_view_item_0", R.layout.we_think_you_love_filter_recycler_view_item);
            sKeys.put("layout/we_think_you_love_recycler_view_item_0", R.layout.we_think_you_love_recycler_view_item);
            sKeys.put("layout/your_favorites_recycler_view_item_0", R.layout.your_favorites_recycler_view_item);
            sKeys.put("layout/your_favorites_recyclerview_footer_item_0", R.layout.your_favorites_recyclerview_footer_item);
            sKeys.put("layout/your_favorites_recylcerview_header_item_0", R.layout.your_favorites_recylcerview_header_item);
        }
    }
}
