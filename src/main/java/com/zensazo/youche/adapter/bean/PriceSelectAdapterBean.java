/*
 * Mutable price-selection entry that Android can pass through a Parcel, for example inside a
 * Bundle or Intent extra. The Parcel constructor and writeToParcel must handle name, value, code
 * and selected in the same order.
 */
package com.zensazo.youche.adapter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceSelectAdapterBean implements Parcelable {
    public String name;
    public String value;
    public String code;
    public boolean selected;

    public PriceSelectAdapterBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side would
     * shift values into the wrong fields.
     */
    protected PriceSelectAdapterBean(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.code = in.readString();
        // selected travels as one byte, 1 for true and 0 for false, so only a non-zero byte reads
        // back as true.
        this.selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.code);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PriceSelectAdapterBean> CREATOR = new Creator<PriceSelectAdapterBean>() {
        @Override
        public PriceSelectAdapterBean createFromParcel(Parcel source) {
            return new PriceSelectAdapterBean(source);
        }

        @Override
        public PriceSelectAdapterBean[] newArray(int size) {
            return new PriceSelectAdapterBean[size];
        }
    };
}
