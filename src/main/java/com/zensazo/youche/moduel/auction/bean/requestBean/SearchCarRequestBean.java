/*
 * Carries the filter, sort and paging state of a car-source search and moves it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * exactly the same order and with matching calls. pageNo and pageSize come first, the lists go
 * through writeStringList/createStringArrayList, and price is written as a nested Parcelable.
 * cleanData resets the filters and the six last* fields but keeps userId, carRegion, pageNo,
 * pageSize and the price object itself, so one instance can be reused for a fresh search.
 */
package com.zensazo.youche.moduel.auction.bean.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zensazo.youche.adapter.bean.PriceSelectAdapterBean;

import java.util.List;

public class SearchCarRequestBean implements Parcelable {

    /**
     * Android looks this static field up by name to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected Parcel constructor, and newArray only sizes an
     * empty array.
     */
    public static final Creator<SearchCarRequestBean> CREATOR = new Creator<SearchCarRequestBean>() {
        @Override
        public SearchCarRequestBean createFromParcel(Parcel parcel) {
            return new SearchCarRequestBean(parcel);
        }

        @Override
        public SearchCarRequestBean[] newArray(int i) {
            return new SearchCarRequestBean[i];
        }
    };
    public String userId;
    public String actionType;//拍卖状态
    public String sortType;//排序
    public List<String> carType;//车源类型
    public String carRegion;//车源区域
    public String brandId;
    public String modelId;
    public String paraId;
    public PriceSelectAdapterBean price;//价格区间
    public List<String> carEmissions;//排放标准
    public String releaseStartTime;//发车开始时间
    public String releaseEndTime;//发车结束时间
    public List<String> actionStatus;
    public String fuzzyCarTitle;//模糊搜索
    public int pageNo; // 当前页
    public int pageSize;//页长
    /**
     * The six last* fields travel through the parcel after fuzzyCarTitle, in this declared order,
     * and cleanData clears all of them together.
     */
    public String lastAuctionStartTime;
    public String lastCarBatch;
    public String lastCarStartPrice;
    public String lastCarId;
    public String lastReleaseDate;
    public String lastAuctionId;

    /**
     * Self-contained three-string Parcelable with its own CREATOR; its constructor reads id,
     * lowPrice and highPrice in the same order that writeToParcel writes them.
     */
    public static class Price implements Parcelable {

        public static final Creator<Price> CREATOR = new Creator<Price>() {
            @Override
            public Price createFromParcel(Parcel parcel) {
                return new Price(parcel);
            }

            @Override
            public Price[] newArray(int i) {
                return new Price[i];
            }
        };
        public String id;
        public String lowPrice;
        public String highPrice;

        public Price() {
        }


        protected Price(Parcel parcel) {
            id = parcel.readString();
            lowPrice = parcel.readString();
            highPrice = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(lowPrice);
            parcel.writeString(highPrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Sets the filter lists to null instead of emptying them. The price object is kept and only
     * its value and code are cleared; the null check skips that step when no price was ever set.
     */
    public void cleanData() {
        actionType = null;
        sortType = null;
        carType = null;
        brandId = null;
        modelId = null;
        paraId = null;
        if (price != null) {
            price.value = null;
            price.code = null;
        }
        carEmissions = null;
        releaseStartTime = null;
        releaseEndTime = null;
        actionStatus = null;
        fuzzyCarTitle = null;
        lastAuctionStartTime = null;
        lastCarBatch = null;
        lastCarStartPrice = null;
        lastCarId = null;
        lastReleaseDate = null;
        lastAuctionId = null;
    }

    public SearchCarRequestBean() {
    }

    /**
     * Must mirror writeToParcel call for call, because Parcel has no field names; swapping only
     * the two readInt calls would silently exchange pageNo and pageSize, and a missed string would
     * shift every later field.
     */
    protected SearchCarRequestBean(Parcel parcel) {
        pageNo = parcel.readInt();
        pageSize = parcel.readInt();
        userId = parcel.readString();
        actionType = parcel.readString();
        sortType = parcel.readString();
        // createStringArrayList returns null for a list that was written as null, so unset list
        // filters stay null after a round trip.
        carType = parcel.createStringArrayList();
        carRegion = parcel.readString();
        brandId = parcel.readString();
        modelId = parcel.readString();
        paraId = parcel.readString();
        // The class loader is passed so the nested object's class can be resolved when it is read
        // back.
        price = parcel.readParcelable(PriceSelectAdapterBean.class.getClassLoader());
        carEmissions = parcel.createStringArrayList();
        releaseStartTime = parcel.readString();
        releaseEndTime = parcel.readString();
        actionStatus = parcel.createStringArrayList();
        fuzzyCarTitle = parcel.readString();
        lastAuctionStartTime = parcel.readString();
        lastCarBatch = parcel.readString();
        lastCarStartPrice = parcel.readString();
        lastCarId = parcel.readString();
        lastReleaseDate = parcel.readString();
        lastAuctionId = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(pageNo);
        parcel.writeInt(pageSize);
        parcel.writeString(userId);
        parcel.writeString(actionType);
        // same order as the Parcel constructor reads
        parcel.writeString(sortType);
        parcel.writeStringList(carType);
        parcel.writeString(carRegion);
        parcel.writeString(brandId);
        parcel.writeString(modelId);
        parcel.writeString(paraId);
        // Flag 0 requests no special write behaviour; writeParcelable stores the class name before
        // the contents, and a null price comes back as null.
        parcel.writeParcelable(price, 0);
        parcel.writeStringList(carEmissions);
        parcel.writeString(releaseStartTime);
        parcel.writeString(releaseEndTime);
        parcel.writeStringList(actionStatus);
        parcel.writeString(fuzzyCarTitle);
        parcel.writeString(lastAuctionStartTime);
        parcel.writeString(lastCarBatch);
        parcel.writeString(lastCarStartPrice);
        parcel.writeString(lastCarId);
        parcel.writeString(lastReleaseDate);
        parcel.writeString(lastAuctionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
