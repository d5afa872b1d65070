/*
 * Models a user's purchase order: ids, date, voided flag, purchased tickets, and whether it is a
 * primary or resale order. Orders sort newest first by date. hasData treats an order as usable
 * only when it has an id, a user id and a positive date. Custom Java serialization writes the
 * inherited id and the order type's ordinal after the default fields, and reads them back in that
 * same order.
 */
package com.obrenor.app.model;

import com.obrenor.app.Utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Order extends AbstractEntity implements Serializable, Comparable<Order> {
    public static final String RESALE_ORDER_ID_PREFIX = "COP-";
    private static Logger logger = LoggerFactory.getLogger(Order.class);
    private String userId;
    private String displayId;
    /**
     * -999 marks an unset date, so hasData fails until a positive date is set.
     */
    private long date = -999;
    private boolean voided = false;
    private List<PurchasedTicket> purchasedTickets;
    private OrderType orderType;
    private String secnamDescriptorE;
    private String secnamDescriptorF;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public boolean hasData() {
        return !Utils.isEmpty(getId()) && !Utils.isEmpty(userId) && date > 0;
    }

    public boolean isVoided() {
        return voided;
    }

    public void setVoided(boolean voided) {
        this.voided = voided;
    }

    public boolean hasPurchasedTickets() {
        return purchasedTickets != null && purchasedTickets.size() > 0;
    }

    /**
     * Counts only purchasedTickets; the separate tickets list is not included.
     */
    public int getPurchasedTicketCount() {
        return (purchasedTickets != null) ? purchasedTickets.size() : 0;
    }

    public List<PurchasedTicket> getPurchasedTickets() {
        return purchasedTickets;
    }

    public void setPurchasedTickets(List<PurchasedTicket> purchasedTickets) {
        this.purchasedTickets = purchasedTickets;
    }

    @Override
    public String toString() {
        return "<" +
                "id=" + getId() + ", " +
                "userId=" + this.userId + ", " +
                "displayId=" + this.displayId + ", " +
                "date=" + this.date + ", " +
                "isVoided=" + this.voided + ", " +
                "hasPurchasedTickets=" + hasPurchasedTickets() +
                ">";
    }

    /**
     * Writes the id explicitly after the default fields, then the order type as an ordinal. A null
     * type is written as HOST_PRIMARY.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
        oos.writeObject(getId());
        oos.writeInt(getOrderType() != null ? getOrderType().ordinal() : OrderType.HOST_PRIMARY.ordinal());

    }

    /**
     * Reads must follow writeObject's order. The ordinal indexes OrderType.values(), so reordering
     * or removing enum constants changes what stored orders decode to. A null type written earlier
     * comes back as HOST_PRIMARY.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
        this.id = (String) ois.readObject();
        this.orderType = OrderType.values()[ois.readInt()];

    }

    /**
     * Later dates come first: an order dated 200 compares as -1 against one dated 100, so an
     * ascending sort runs from newest to oldest.
     */
    @Override
    public int compareTo(Order another) {
        if (this.getDate() > another.getDate()) return -1;
        if (this.getDate() < another.getDate()) return 1;
        return 0;
    }


    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * Converts the string through OrderType.getOrderType, so an unrecognised value becomes
     * HOST_PRIMARY rather than null.
     */
    public void setOrderType(String orderType) {
        setOrderType(OrderType.getOrderType(orderType));
    }

    public boolean isResale() {
        return OrderType.isResale(getOrderType());
    }

    public List<PurchasedTicket> getTickets() {
        return tickets;
    }

    public void setTickets(List<PurchasedTicket> tickets) {
        this.tickets = tickets;
    }

    List<PurchasedTicket> tickets;

    public void setSecnamDescriptorE(String secnamDescriptorE) {
        this.secnamDescriptorE = secnamDescriptorE;
    }

    public String getSecnamDescriptorE() {
        return secnamDescriptorE;
    }

    public void setSecnamDescriptorF(String secnamDescriptorF) {
        this.secnamDescriptorF = secnamDescriptorF;
    }

    public String getSecnamDescriptorF() {
        return secnamDescriptorF;
    }

    public enum OrderType {
        HOST_PRIMARY("HOST_PRIMARY"),
        COP_SECONDARY("COP_SECONDARY");

        private String type;

        OrderType(String type) {
            this.type = type;
        }

        /**
         * Compares with toString, which for these constants is the constant name. A null, empty or
         * unknown string falls back to HOST_PRIMARY, so only "COP_SECONDARY" yields the resale
         * type.
         */
        public static OrderType getOrderType(String type) {
            OrderType orderType = HOST_PRIMARY;

            if (orderType.toString().equals(type)) {
                // do nothing its matches primary.
            } else if (COP_SECONDARY.toString().equals(type)) {
                orderType = COP_SECONDARY;
            }
            return orderType;
        }

        /**
         * A null type counts as not resale.
         */
        public static boolean isResale(OrderType cType) {
            return (cType != null) && (cType.equals(OrderType.COP_SECONDARY));
        }
    }
}
