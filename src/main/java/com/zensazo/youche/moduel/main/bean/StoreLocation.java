/*
 * Models one page of store rows, where the page holds its rows and a next-page flag behind getters
 * only. Each row is Parcelable, so it can be put in an Intent or Bundle, and is written and read
 * back as three strings in a fixed order: title, phone, address.
 */
package com.zensazo.youche.moduel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of stores: resultList holds the rows and hasNextPage tells whether another page can be
 * loaded.
 */
public class StoreLocation {

    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One store. Parcelable, passed to the store detail under "storeLocation".
     */
    public static class ResultListBean implements Parcelable {

        private String storeTitle;
        private String storePhone;
        private String areaAddress;

        public ResultListBean() {
        }

        public String getStoreTitle() {
            return storeTitle;
        }

        public String getStorePhone() {
            return storePhone;
        }

        public String getAreaAddress() {
            return areaAddress;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected ResultListBean(Parcel in) {
            // These reads must stay in writeToParcel's order, because a Parcel is read by
            // position; swapping two reads would silently put the phone number into the title.
            storeTitle = in.readString();
            storePhone = in.readString();
            areaAddress = in.readString();
        }

        /**
         * Android looks up this public static field by name when unparcelling; without it a row
         * cannot be read back from an Intent.
         */
        public static final Creator<ResultListBean> CREATOR = new Creator<ResultListBean>() {
            @Override
            public ResultListBean createFromParcel(Parcel in) {
                return new ResultListBean(in);
            }

            @Override
            public ResultListBean[] newArray(int size) {
                return new ResultListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means the contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(storeTitle);
            dest.writeString(storePhone);
            dest.writeString(areaAddress);
        }
    }
}
