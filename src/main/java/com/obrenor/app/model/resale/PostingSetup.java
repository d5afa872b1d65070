package com.obrenor.app.model.resale;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.Price;

/**
 * Parceled field by field. writeToParcel and the Parcel constructor must keep the same field
 * order, or values land in the wrong fields.
 */
public class PostingSetup implements Parcelable {
    private Price lowerPrice;
    private Price higherPrice;
    private PaymentMethod payoutOption;
    private PaymentMethod clawbackOption;
    private Price payoutPrice;
    private boolean debitPayoutOptionDisabled = false; //disable account payout option

    public PostingSetup() {

    }


    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same
     * position in both.
     */
    private PostingSetup(Parcel in) {
        lowerPrice = in.readParcelable(Price.class.getClassLoader());
        higherPrice = in.readParcelable(Price.class.getClassLoader());
        payoutOption = in.readParcelable(PaymentMethod.class.getClassLoader());
        clawbackOption = in.readParcelable(PaymentMethod.class.getClassLoader());
        payoutPrice = in.readParcelable(Price.class.getClassLoader());
        // Stored as a single byte. 1 means true, and any non-zero byte reads back as true.
        debitPayoutOptionDisabled = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<PostingSetup> CREATOR = new Creator<PostingSetup>() {
        @Override
        public PostingSetup createFromParcel(Parcel in) {
            return new PostingSetup(in);
        }

        @Override
        public PostingSetup[] newArray(int size) {
            return new PostingSetup[size];
        }
    };


    /**
     * Get the lowerPrice.
     * @return the Price lowerPrice
     */
    public Price getLowerPrice() {
        return lowerPrice;
    }

    /**
     * Sets the lowerPrice.
     *
     * @param pLowerPrice Price
     */
    public void setLowerPrice(Price pLowerPrice) {
        lowerPrice = pLowerPrice;
    }

    /**
     * Get the higherPrice.
     *
     * @return the Price higherPrice
     */
    public Price getHigherPrice() {
        return higherPrice;
    }

    /**
     * Sets the higherPrice.
     *
     * @param pHigherPrice Price
     */
    public void setHigherPrice(Price pHigherPrice) {
        higherPrice = pHigherPrice;
    }

    /**
     * Get the payoutOption.
     * @return the PaymentMethod payoutOption
     */
    public PaymentMethod getPayoutOption() {
        return payoutOption;
    }

    /**
     * Sets the payoutOption.
     * @param pPayoutOption PaymentMethod
     */
    public void setPayoutOption(PaymentMethod pPayoutOption) {
        payoutOption = pPayoutOption;
    }

    /**
     * The payout method under the name the payout method screens use: the same field as
     * getPayoutOption, which the payout screen reads back from their result.
     */
    public PaymentMethod getPaymentMethod() {
        return payoutOption;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        payoutOption = paymentMethod;
    }

    /**
     * Get the clawbackOption.
     * @return the PaymentMethod clawbackOption
     */
    public PaymentMethod getClawbackOption() {
        return clawbackOption;
    }

    /**
     * Sets the clawbackOption.
     * @param pClawbackOption PaymentMethod
     */
    public void setClawbackOption(PaymentMethod pClawbackOption) {
        clawbackOption = pClawbackOption;
    }

    /**
     * Checks if the create posting is ready.
     *
     * @return boolean
     */
    public boolean isCreatePostingReady() {
        // Only the two payment methods are checked. A setup with null prices still counts as
        // ready.
        return payoutOption != null && clawbackOption != null;
    }

    /**
     * Whether the price limits of the posting are known (both set), so that a price can be
     * checked against them.
     */
    public boolean isValid() {
        return lowerPrice != null && higherPrice != null;
    }

    /**
     * Get the payoutPrice.
     *
     * @return Price payoutPrice
     */
    public Price getPayoutPrice() {
        return payoutPrice;
    }

    /**
     * Sets the payoutPrice.
     *
     * @param payoutPrice Price
     */
    public void setPayoutPrice(Price payoutPrice) {
        this.payoutPrice = payoutPrice;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("<lowerPrice=");
        sb.append(lowerPrice);
        sb.append(", higherPrice=");
        sb.append(higherPrice);
        sb.append(", payoutOption=");
        sb.append(payoutOption);
        sb.append(", clawbackOption=");
        sb.append(clawbackOption);
        sb.append(", payoutPrice=");
        sb.append(payoutPrice);
        sb.append(">");
        return sb.toString();
    }

    public boolean isDebitPayoutOptionDisabled() {
        return debitPayoutOptionDisabled;
    }

    public void setDebitPayoutOptionDisabled(boolean debitPayoutOptionDisabled) {
        this.debitPayoutOptionDisabled = debitPayoutOptionDisabled;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records a null marker for null fields, so unset prices and methods come
        // back as null.
        dest.writeParcelable(lowerPrice, 0);
        dest.writeParcelable(higherPrice, 0);
        dest.writeParcelable(payoutOption, 0);
        dest.writeParcelable(clawbackOption, 0);
        dest.writeParcelable(payoutPrice, 0);
        // Written last, to match the read order in the Parcel constructor.
        dest.writeByte((byte) (debitPayoutOptionDisabled ? 1 : 0));
    }
}
