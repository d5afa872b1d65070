/*
 * Maps the one data binding layout of the pre-purchase module, fragment_discovery_web_view, to its
 * generated binding class, and binding variable ids back to their names. A layout resource id is
 * first turned into a small local index through INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag
 * must then match the expected layout tag before FragmentDiscoveryWebViewBindingImpl is built.
 * Layouts of other modules are answered with null or 0, and collectDependencies hands the base
 * adapters mapper on so those can be looked up elsewhere.
 */
package com.dranotix.prepurchase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data binder mapper of the pre-purchase module: its data binding layouts and their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes start at 1 because SparseIntArray.get answers 0 for a missing key, so 0 has to
     * mean "not a layout of this module".
     */
    private static final int LAYOUT_FRAGMENTDISCOVERYWEBVIEW = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        // Keyed by the layout resource id, so getDataBinder can go from the id it is given to the
        // local index used in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery_web_view, LAYOUT_FRAGMENTDISCOVERYWEBVIEW);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout of another module gives 0 here and falls through to the null at the end.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The binding knows which layout a view came from only through this tag, so a view
            // without one cannot be bound and fails at once.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTDISCOVERYWEBVIEW: {
                    // Only the exact tag string is accepted; a tagged view from any other layout
                    // under this id throws instead of being bound with the wrong class.
                    if ("layout/fragment_discovery_web_view_0".equals(tag)) {
                        return new FragmentDiscoveryWebViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_discovery_web_view is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array has no root view to read a tag from, so there is nothing to bind.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; a missing tag throws just as in the
            // single-view overload.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives 0, the same value a null tag gives.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get answers null for an id not put into InnerBrLookup.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Handing on the base adapters mapper lets its layouts and variable ids be found too.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Ids 0 to 23 each map to one name, with 0 standing for "_all", so convertBrIdToString(3)
         * gives "event".
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(24);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "artist");
            sKeys.put(2, "attraction");
            sKeys.put(3, "event");
            sKeys.put(4, "eventAttraction");
            sKeys.put(5, "eventDate");
            sKeys.put(6, "featuredAttraction");
            sKeys.put(7, "forYouModel");
            sKeys.put(8, "fragment");
            sKeys.put(9, "imageUrl");
            sKeys.put(10, "justAnnounced");
            sKeys.put(11, "justAnnouncedAdapter");
            sKeys.put(12, "key");
            sKeys.put(13, "lineUpAdapter");
            sKeys.put(14, "listener");
            sKeys.put(15, "liveChatDate");
            sKeys.put(16, "mViewModel");
            sKeys.put(17, "model");
            sKeys.put(18, "moreToLoveParentAdapter");
            sKeys.put(19, "name");
            sKeys.put(20, "value");
            sKeys.put(21, "weThinkYouLove");
            sKeys.put(22, "weThinkYoullLoveAdapter");
            sKeys.put(23, "yourFavoritesAdapter");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            // The reverse of the tag check in getDataBinder: the same tag string maps back to the
            // layout resource id.
            sKeys.put("layout/fragment_discovery_web_view_0", R.layout.fragment_discovery_web_view);
        }
    }
}
