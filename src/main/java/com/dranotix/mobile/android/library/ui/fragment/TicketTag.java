package com.dranotix.mobile.android.library.ui.fragment;

/**
 * The tag of a ticket card view: the card's position in the order, whether it is selected and
 * which side of the card shows.
 */
public class TicketTag {

    public enum Side {
        FRONT,
        BACK
    }

    private int position;
    private boolean selected;
    private Side side = Side.FRONT;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Side getSide() {
        return side;
    }

    public void setSide(Side side) {
        this.side = side;
    }
}
