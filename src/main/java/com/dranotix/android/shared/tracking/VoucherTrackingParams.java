package com.dranotix.android.shared.tracking;

/**
 * A voucher added to, refused for or removed from an order: the event's name, the voucher code
 * and the voucher's value.
 */
public class VoucherTrackingParams {
    private String eventName;
    private String voucherCode;
    private Double voucherValue;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public Double getVoucherValue() {
        return voucherValue;
    }

    public void setVoucherValue(Double voucherValue) {
        this.voucherValue = voucherValue;
    }
}
