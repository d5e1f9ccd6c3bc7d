/*
 * Holds a price assessment (a guidancePrice, an emissionStandardName and a list of
 * VehicleConditionListBean entries) and makes it Parcelable so Android can pass it between
 * components. writeToParcel and the Parcel constructor must handle the three fields in the same
 * order: double, then String, then list. Each list entry in turn writes and reads its own five
 * fields in one fixed order. Android uses CREATOR to rebuild objects from a Parcel.
 */
package com.zensazo.youche.moduel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CarPriceAssess implements Parcelable {



    private double guidancePrice;
    private String emissionStandardName;
    private List<VehicleConditionListBean> vehicleConditionList;

    public CarPriceAssess(double guidancePrice, String emissionStandardName, List<VehicleConditionListBean> vehicleConditionList) {
        this.guidancePrice = guidancePrice;
        this.emissionStandardName = emissionStandardName;
        this.vehicleConditionList = vehicleConditionList;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two reads would not
     * fail; it would put the wrong bytes into each field.
     */
    protected CarPriceAssess(Parcel in) {
        guidancePrice = in.readDouble();
        emissionStandardName = in.readString();
        // Parcel.readList adds into an existing list instead of returning one, so a list must
        // exist first. In this constructor the field starts null, so a new ArrayList is made.
        if(vehicleConditionList==null){
            vehicleConditionList = new ArrayList<>();
        }
        // The class loader lets the Parcel find VehicleConditionListBean's CREATOR for each stored
        // entry.
        in.readList(vehicleConditionList,VehicleConditionListBean.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild one object and newArray when it needs a typed
     * array of them.
     */
    public static final Creator<CarPriceAssess> CREATOR = new Creator<CarPriceAssess>() {
        @Override
        public CarPriceAssess createFromParcel(Parcel in) {
            return new CarPriceAssess(in);
        }

        @Override
        public CarPriceAssess[] newArray(int size) {
            return new CarPriceAssess[size];
        }
    };

    public double getGuidancePrice() {
        return guidancePrice;
    }

    public void setGuidancePrice(double guidancePrice) {
        this.guidancePrice = guidancePrice;
    }

    public String getEmissionStandardName() {
        return emissionStandardName;
    }

    public void setEmissionStandardName(String emissionStandardName) {
        this.emissionStandardName = emissionStandardName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<VehicleConditionListBean> getVehicleConditionList() {
        return vehicleConditionList;
    }

    public void setVehicleConditionList(List<VehicleConditionListBean> vehicleConditionList) {
        this.vehicleConditionList = vehicleConditionList;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract for the Parcel constructor: double, String, then list.
        // writeList stores each entry together with its type, which is why the reading side needs
        // a class loader.
        parcel.writeDouble(guidancePrice);
        parcel.writeString(emissionStandardName);
        parcel.writeList(vehicleConditionList);
    }

    /**
     * One set of price bounds for a vehicleCondition value: purchase max and min, and retail max
     * and min, all doubles.
     */
    public static class VehicleConditionListBean implements Parcelable{

        private int vehicleCondition;
        private double suggestedPurchasePriceMax;
        private double suggestedPurchasePriceMin;
        private double suggestRetailPriceMax;
        private double suggestRetailPriceMin;

        /**
         * Writes the int first and then four doubles; the Parcel constructor below reads them back
         * in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.vehicleCondition);
            dest.writeDouble(this.suggestedPurchasePriceMax);
            dest.writeDouble(this.suggestedPurchasePriceMin);
            dest.writeDouble(this.suggestRetailPriceMax);
            dest.writeDouble(this.suggestRetailPriceMin);
        }

        /**
         * This constructor leaves vehicleCondition at its default 0, so an entry built with it
         * carries condition 0 unless setVehicleCondition is called.
         */
        public VehicleConditionListBean(double suggestedPurchasePriceMax, double suggestedPurchasePriceMin, double suggestRetailPriceMax, double suggestRetailPriceMin) {
            this.suggestedPurchasePriceMax = suggestedPurchasePriceMax;
            this.suggestedPurchasePriceMin = suggestedPurchasePriceMin;
            this.suggestRetailPriceMax = suggestRetailPriceMax;
            this.suggestRetailPriceMin = suggestRetailPriceMin;
        }

        public VehicleConditionListBean(int vehicleCondition, double suggestedPurchasePriceMax, double suggestedPurchasePriceMin, double suggestRetailPriceMax, double suggestRetailPriceMin) {
            this.vehicleCondition = vehicleCondition;
            this.suggestedPurchasePriceMax = suggestedPurchasePriceMax;
            this.suggestedPurchasePriceMin = suggestedPurchasePriceMin;
            this.suggestRetailPriceMax = suggestRetailPriceMax;
            this.suggestRetailPriceMin = suggestRetailPriceMin;
        }

        /**
         * Must mirror writeToParcel above: one readInt, then four readDouble calls in the same
         * field order.
         */
        protected VehicleConditionListBean(Parcel in) {
            this.vehicleCondition = in.readInt();
            this.suggestedPurchasePriceMax = in.readDouble();
            this.suggestedPurchasePriceMin = in.readDouble();
            this.suggestRetailPriceMax = in.readDouble();
            this.suggestRetailPriceMin = in.readDouble();
        }

        public static final Creator<VehicleConditionListBean> CREATOR = new Creator<VehicleConditionListBean>() {
            @Override
            public VehicleConditionListBean createFromParcel(Parcel source) {
                return new VehicleConditionListBean(source) ;
            }

            @Override
            public VehicleConditionListBean[] newArray(int size) {
                return new VehicleConditionListBean[size];
            }
        };


        public int getVehicleCondition() {
            return vehicleCondition;
        }

        public void setVehicleCondition(int vehicleCondition) {
            this.vehicleCondition = vehicleCondition;
        }

        public double getSuggestedPurchasePriceMax() {
            return suggestedPurchasePriceMax;
        }

        public void setSuggestedPurchasePriceMax(double suggestedPurchasePriceMax) {
            this.suggestedPurchasePriceMax = suggestedPurchasePriceMax;
        }

        public double getSuggestedPurchasePriceMin() {
            return suggestedPurchasePriceMin;
        }

        public void setSuggestedPurchasePriceMin(double suggestedPurchasePriceMin) {
            this.suggestedPurchasePriceMin = suggestedPurchasePriceMin;
        }

        public double getSuggestRetailPriceMax() {
            return suggestRetailPriceMax;
        }

        public void setSuggestRetailPriceMax(double suggestRetailPriceMax) {
            this.suggestRetailPriceMax = suggestRetailPriceMax;
        }

        public double getSuggestRetailPriceMin() {
            return suggestRetailPriceMin;
        }

        public void setSuggestRetailPriceMin(double suggestRetailPriceMin) {
            this.suggestRetailPriceMin = suggestRetailPriceMin;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
