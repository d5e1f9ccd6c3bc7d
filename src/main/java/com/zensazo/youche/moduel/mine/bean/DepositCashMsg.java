/*
 * Holds the wallet's three amounts as strings and lets the whole object pass between screens as a
 * Parcel. It writes and reads them in a fixed order: available, total, frozen.
 */
package com.zensazo.youche.moduel.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The wallet: total, available and frozen amounts. Parcelable, passed on under "depositCashMsg".
 */
public class DepositCashMsg implements Parcelable {

    private String availableBalance;
    private String totalAmount;
    private String frozen;

    public DepositCashMsg() {
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    /**
     * Only the available balance has a setter; the total and frozen amounts stay as loaded.
     */
    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getFrozen() {
        return frozen;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected DepositCashMsg(Parcel in) {
        // The read order must match writeToParcel exactly. The Parcel holds values without keys,
        // so one mismatch shifts every field after it.
        availableBalance = in.readString();
        totalAmount = in.readString();
        frozen = in.readString();
    }

    /**
     * Android recreates the object from a Parcel through this required static field.
     */
    public static final Creator<DepositCashMsg> CREATOR = new Creator<DepositCashMsg>() {
        @Override
        public DepositCashMsg createFromParcel(Parcel in) {
            return new DepositCashMsg(in);
        }

        @Override
        public DepositCashMsg[] newArray(int size) {
            return new DepositCashMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(availableBalance);
        dest.writeString(totalAmount);
        dest.writeString(frozen);
    }
}
