/*
 * Maps this module's two data binding layouts to their binding classes, and maps back from view
 * tags and BR ids. getDataBinder turns a layout resource id into a module-local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before building the binding.
 * getLayoutId goes the other way, from a tag string to a layout resource id. The lookups are
 * filled in static blocks and not changed afterwards. A layout id or tag that is not one of these
 * two gives null or 0 rather than an error.
 */
package com.dranotix.android.shared;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.DropDownLayoutBindingImpl;
import com.dranotix.android.shared.databinding.ItemDropDownBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data binder mapper of the shared module: its data binding layouts and their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
     * "not a layout of this module".
     */
    private static final int LAYOUT_DROPDOWNLAYOUT = 1;
    private static final int LAYOUT_ITEMDROPDOWN = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drop_down_layout, LAYOUT_DROPDOWNLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drop_down, LAYOUT_ITEMDROPDOWN);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Example: a layout id from another module is absent, get returns 0, and the method
        // returns null without reading the tag.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DROPDOWNLAYOUT: {
                    // The tag must equal the same string that InnerLayoutIdLookup holds. A view
                    // whose tag names another layout throws rather than getting the wrong binding
                    // class.
                    if ("layout/drop_down_layout_0".equals(tag)) {
                        return new DropDownLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for drop_down_layout is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDROPDOWN: {
                    if ("layout/item_drop_down_0".equals(tag)) {
                        return new ItemDropDownBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_drop_down is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids that are not in the lookup.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. No binding is built for either layout, so this
            // overload returns null for every input that does not throw.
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
        // Example: "layout/item_drop_down_0" gives R.layout.item_drop_down. Any other string
        // misses, and the null check turns that into 0 instead of unboxing null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, and SparseArray.get returns null for any other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The base adapters mapper is the one dependency returned, for the caller to merge with
        // this one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder classes: their static blocks run on the first use of sKeys, not when the mapper class
     * is loaded.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/drop_down_layout_0", R.layout.drop_down_layout);
            sKeys.put("layout/item_drop_down_0", R.layout.item_drop_down);
        }
    }
}
