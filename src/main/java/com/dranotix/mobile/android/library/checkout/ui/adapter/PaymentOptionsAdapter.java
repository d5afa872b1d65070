package com.dranotix.mobile.android.library.checkout.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.PaymentType;
import com.dranotix.mobile.android.library.checkout.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The saved payment methods as a list, one row each: a mark on the selected one, the card's brand
 * and last four digits (or the method's type), and an edit action. The edit action goes to the
 * context when it is a PaymentListener (onPaymentMethodClicked) or an EditListener
 * (editPaymentMethod; its edit actions show only in edit mode). In account management the rows
 * are not selectable.
 */
public class PaymentOptionsAdapter extends BaseAdapter {

    /** Hears the edit action of a row (the payment options screen). */
    public interface PaymentListener {
        void onPaymentMethodClicked(PaymentMethod method);
    }

    /** Hears the edit action of a row in edit mode (the resale clawback options screen). */
    public interface EditListener {
        void editPaymentMethod(PaymentMethod payment);
    }

    private final Context       context;
    private List<PaymentMethod> paymentMethods = new ArrayList<>();
    private List<PaymentMethod> rows           = new ArrayList<>();
    private String              selectedId;
    private boolean             manageAccount;
    private boolean             editMode;

    public PaymentOptionsAdapter(Context context) {
        this.context = context;
    }

    public void setManageAccount(boolean manageAccount) {
        this.manageAccount = manageAccount;
    }

    public void setPaymentMethods(List<PaymentMethod> methods, String selectedId) {
        this.paymentMethods = methods != null ? new ArrayList<>(methods) : new ArrayList<PaymentMethod>();
        this.selectedId = selectedId;
    }

    public void setPayments(List<PaymentMethod> payments, String selectedId) {
        setPaymentMethods(payments, selectedId);
    }

    /** The selected method first, the others after it in their order. */
    public void sortItems() {
        List<PaymentMethod> sorted = new ArrayList<>(paymentMethods.size());
        for (PaymentMethod method : paymentMethods) {
            if (isSelected(method)) {
                sorted.add(method);
            }
        }
        for (PaymentMethod method : paymentMethods) {
            if (!isSelected(method)) {
                sorted.add(method);
            }
        }
        paymentMethods = sorted;
    }

    /** Makes the rows from the payment methods as they stand. */
    public void buildRows() {
        rows = new ArrayList<>(paymentMethods);
    }

    public void refresh() {
        buildRows();
    }

    public boolean isSelectable() {
        return !manageAccount;
    }

    public void setSelectedId(String id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void clearSelection() {
        setSelectedId(null);
    }

    public PaymentMethod getSelectedPayment() {
        for (PaymentMethod method : paymentMethods) {
            if (isSelected(method)) {
                return method;
            }
        }
        return null;
    }

    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    private boolean isSelected(PaymentMethod method) {
        return method != null && selectedId != null && selectedId.equals(method.getId());
    }

    /** A card that cannot take a clawback: no card, or one not CIN-validated or not a clawback card. */
    public static boolean isInvalidCard(PaymentMethod payment) {
        PaymentCard card = payment != null ? payment.getPaymentCard() : null;
        return card == null || !card.isCinValidated() || !card.isClawback();
    }

    /** Whether the card expires before the month of the event (epoch ms). */
    public static boolean isExpiredForEvent(PaymentMethod payment, long eventDate) {
        PaymentCard card = payment != null ? payment.getPaymentCard() : null;
        if (card == null) {
            return false;
        }
        Calendar event = Calendar.getInstance();
        event.setTimeInMillis(eventDate);
        int eventYear = event.get(Calendar.YEAR);
        int eventMonth = event.get(Calendar.MONTH) + 1;
        return card.getExpirationYear() < eventYear
                || (card.getExpirationYear() == eventYear && card.getExpirationMonth() < eventMonth);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public PaymentMethod getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.payment_option_row, parent, false);
        final PaymentMethod method = getItem(position);

        RadioButton check = row.findViewById(R.id.payment_option_check);
        check.setVisibility(isSelectable() ? View.VISIBLE : View.GONE);
        check.setChecked(isSelected(method));

        TextView text = row.findViewById(R.id.payment_option_text);
        text.setText(describe(method));

        TextView edit = row.findViewById(R.id.payment_option_edit);
        boolean editable = context instanceof PaymentListener
                ? method.getType() != PaymentType.GOOGLE_WALLET
                : context instanceof EditListener && editMode;
        edit.setVisibility(editable ? View.VISIBLE : View.GONE);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof PaymentListener) {
                    ((PaymentListener) context).onPaymentMethodClicked(method);
                } else if (context instanceof EditListener) {
                    ((EditListener) context).editPaymentMethod(method);
                }
            }
        });
        return row;
    }

    /** "Brand •••• 1234" for a card (with "Expired" when it is), else the method's type. */
    private String describe(PaymentMethod method) {
        PaymentCard card = method.getPaymentCard();
        if (card == null) {
            return method.getType() != null ? method.getType().toString() : "";
        }
        StringBuilder text = new StringBuilder();
        if (card.getBrand() != null) {
            text.append(card.getBrand()).append(' ');
        }
        if (card.getLast4Digits() != null) {
            text.append("\u2022\u2022\u2022\u2022 ").append(card.getLast4Digits());
        }
        Calendar now = Calendar.getInstance();
        if (card.getExpirationYear() > 0 && isExpiredForEvent(method, now.getTimeInMillis())) {
            text.append(" (").append(context.getString(R.string.payment_option_expired)).append(')');
        }
        return text.toString().trim();
    }
}
