/*
 * Indexes cart items two ways: by id in cartItems, and by Type in cartItemsType, which keeps ids
 * in insertion order. addCartItem keeps both indexes in step, replacing an item that has the same
 * id and moving its id when its type changes. Lookups by type resolve the ids back through
 * cartItems.
 */
package com.obrenor.app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class CartItemMap {
    private Map<CartItem.Type, List<String>>  cartItemsType;
    private Map<String, CartItem> cartItems;
    
    public CartItemMap() {
        cartItemsType = new HashMap<>();
        cartItems = new HashMap<>();
    }
    
    /**
     * The old item is removed first so that a type change drops its id from the old type's list.
     * The duplicate check keeps each id once per list, so re-adding an item of unchanged type
     * keeps its place.
     */
    public void addCartItem(CartItem item) {
        CartItem oldItem = cartItems.remove(item.getId());
        if (oldItem != null && !Objects.equals(oldItem.getType(), item.getType())) {
            List<String> oldTypeList = cartItemsType.get(oldItem.getType());
            if (oldTypeList != null) {
                oldTypeList.remove(item.getId());
            }
        }
        cartItems.put(item.getId(), item);
        List<String> typeList = cartItemsType.get(item.getType());
        if (typeList == null) {
            typeList = new ArrayList<>();
        }
        
        if (!isIdSet(typeList, item.getId())) {
            typeList.add(item.getId());	
        }
        
        cartItemsType.put(item.getType(), typeList);
    }
    
    private static boolean isIdSet(List<String> itemList, String id) {
        for (String itemId : itemList) {
            if (itemId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null, not an empty list, for a type never added; ids with no stored item are
     * skipped.
     */
    public List<CartItem> getCartItemListType(CartItem.Type type) {
    	List<CartItem> items = new ArrayList<>();
        List<String> list = cartItemsType.get(type);
        if ( list == null ) {
        	return null;
        }
        for (String id : list) {
            CartItem item = cartItems.get(id);
            if ( item != null )
                items.add(item);
        }
        return items;
    }
    
    /**
     * Returns null for an unknown type, the first stored item otherwise, and a new blank CartItem
     * only when the type's list exists but is empty.
     */
    public CartItem getFirstCartItemType(CartItem.Type type) {
        CartItem cartItem = new CartItem();

        List<String> list = cartItemsType.get(type);
        if ( list == null) {
            return null;
        }

        Iterator<String> iter = list.iterator();
        if (iter.hasNext())
            return cartItems.get(iter.next());

        return cartItem;
    }
    
    public CartItem getCartItemById(String id) {
        return this.cartItems.get(id);
    }
    
    public Set<String> getCartItemKeySet() {
        return this.cartItems.keySet();
    }
    
    /**
     * Copies every item from the other map through addCartItem, so any item with the same id is
     * replaced by the incoming one.
     */
    public void update(CartItemMap cartItemMap) {
        if (cartItemMap == null) {
            return;
        }
        Set<String> keys = cartItemMap.getCartItemKeySet();
        for (String id : keys) {
            this.addCartItem(cartItemMap.getCartItemById(id));
        }
    }
}
