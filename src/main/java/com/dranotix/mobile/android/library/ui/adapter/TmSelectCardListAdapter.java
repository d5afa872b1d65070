/*
 * Adapts a list of payment methods into ListView rows. Each row shows the formatted card number,
 * an issuer icon, a check icon when the method's id equals the stored selected id, and alternating
 * backgrounds. setData and setSelectedPayment replace state and refresh every row.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.model.PaymentMethod;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.adapter.TmAbstractListAdapter;
import com.dranotix.android.shared.resource.BackgroundResource;
import com.dranotix.android.shared.resource.CreditCardResource;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.ui.views.ListViewSelectCard;

import java.util.Collections;
import java.util.List;

public class TmSelectCardListAdapter extends TmAbstractListAdapter<PaymentMethod> {
    private Context mContext;
    private String  selectedId = "";

    public TmSelectCardListAdapter(Context context) {
        super(context, null);
        mContext = context;
    }

    public ListViewSelectCard createView() {
        return new ListViewSelectCard(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListViewSelectCard v;
        // A recycled view is reused by casting, so every view given back must be a
        // ListViewSelectCard from createView.
        if (convertView == null) {
            v = createView();
        } else {
            v = (ListViewSelectCard) convertView;
        }

        PaymentMethod card = getItem(position);

        String cardIssuer = card.getPaymentCard().getIssuer();

        v.setCardNumber(ToolkitHelper.getFormattedPaymentCardNumber(card));

        v.setCardIcon(CreditCardResource.getCreditCardImage(cardIssuer));

        if (isSelected(card.getId())) {
            v.displayCheckActionIcon();
        } else {
            v.hideActionIcon();
        }

        // Even positions use BG_ODD, so the first row (position 0) gets the odd background,
        // counting rows from one.
        v.setBackgroundResource(position % 2 == 0 ? BackgroundResource.BG_ODD : BackgroundResource.BG_EVEN);

        return v;
    }

    @Override
    public void setData(List<PaymentMethod> data) {
        // A null list is replaced by an empty immutable list, so the adapter never holds null.
        this.data = data == null ? Collections.<PaymentMethod>emptyList() : data;
        notifyDataSetChanged();
    }

    public void setData(List<PaymentMethod> data, String selectedId) {
        this.selectedId = selectedId;
        // Stores the caller's list reference together with the selection, then refreshes every row
        // once.
        this.data = data == null ? Collections.<PaymentMethod>emptyList() : data;
        notifyDataSetChanged();
    }

    public void setSelectedPayment(String id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }

    /**
     * True only when both ids are non-empty and equal, so an empty selection never marks a row.
     */
    public boolean isSelected(String id) {
        return !TmUtil.isEmpty(id) &&
               !TmUtil.isEmpty(selectedId) &&
               selectedId.equals(id);
    }
}
