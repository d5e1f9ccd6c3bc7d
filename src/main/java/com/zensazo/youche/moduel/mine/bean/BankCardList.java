package com.zensazo.youche.moduel.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of bank cards: resultList holds the rows and hasNextPage tells whether another page can
 * be loaded.
 */
public class BankCardList {

    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One bound bank card. Parcelable (extra "bankCard") and posted as an EventBus event when a
     * card is picked.
     * fstOrg is the bank code; the pseudo cards for Alipay and WeChat carry cardNum "zhifubao" /
     * "weixin".
     */
    public static class ResultListBean implements Parcelable {

        private String id;
        private String cardNum;
        private String bankName;
        private String fstOrg;
        private String phoneNum;
        private String signNo;

        public ResultListBean() {
        }

        public String getId() {
            return id;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public String getBankName() {
            return bankName;
        }

        public String getFstOrg() {
            return fstOrg;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getSignNo() {
            return signNo;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected ResultListBean(Parcel in) {
            id = in.readString();
            cardNum = in.readString();
            bankName = in.readString();
            fstOrg = in.readString();
            phoneNum = in.readString();
            signNo = in.readString();
        }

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
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(cardNum);
            dest.writeString(bankName);
            dest.writeString(fstOrg);
            dest.writeString(phoneNum);
            dest.writeString(signNo);
        }
    }
}
