/*
 * Holds one car's auction detail as plain mutable data: top-level flags and counters, a nested
 * AucInfoBean of bidding figures, two name/value list holders, and a list of image path records.
 * Every accessor reads or writes its field directly, with no validation, no copying and no
 * defaults beyond Java's, so whoever builds the object decides its contents. The nested types are
 * static, so they can be created and filled on their own and then attached through the outer
 * setters. The toString methods chain into one another, so a single call prints the whole tree.
 */
package com.zensazo.youche.moduel.auction.bean;

import java.util.List;

public class AuctionCarDetailBean {

    /**
     * Booleans left unset stay false, so a missing value cannot be told apart from an explicit
     * false.
     */
    private boolean haveSubscribe;
    private boolean haveQuoted;
    private boolean flow;
    /**
     * priceRange is a long, the prices in AucInfoBean are floats and auctionCost is a String; this
     * class converts between none of them.
     */
    private long priceRange;
    private String auctionCost;
    /**
     * quoteTimes reads 0 when never set, and nothing here rejects negative values.
     */
    private int quoteTimes;
    /**
     * These nested references start as null, and toString prints them as the word null rather than
     * failing.
     */
    private AucInfoBean aucInfo;
    private ProceduresInfoBean proceduresInfo;
    private BaseInfoBean baseInfo;
    private String carDesc;
    /**
     * setImglist keeps the caller's list by reference and getImglist hands that same list back, so
     * a change made through either side shows in both.
     */
    private List<ImglistBean> imglist;

    public boolean isHaveSubscribe() {
        return haveSubscribe;
    }

    public void setHaveSubscribe(boolean haveSubscribe) {
        this.haveSubscribe = haveSubscribe;
    }

    public String getAuctionCost() {
        return auctionCost;
    }

    public void setAuctionCost(String auctionCost) {
        this.auctionCost = auctionCost;
    }

    public boolean isHaveQuoted() {
        return haveQuoted;
    }

    public void setHaveQuoted(boolean haveQuoted) {
        this.haveQuoted = haveQuoted;
    }

    public boolean isFlow() {
        return flow;
    }

    public void setFlow(boolean flow) {
        this.flow = flow;
    }

    public long getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(long priceRange) {
        this.priceRange = priceRange;
    }

    public int getQuoteTimes() {
        return quoteTimes;
    }

    public void setQuoteTimes(int quoteTimes) {
        this.quoteTimes = quoteTimes;
    }

    public AucInfoBean getAucInfo() {
        return aucInfo;
    }

    public void setAucInfo(AucInfoBean aucInfo) {
        this.aucInfo = aucInfo;
    }

    public ProceduresInfoBean getProceduresInfo() {
        return proceduresInfo;
    }

    public void setProceduresInfo(ProceduresInfoBean proceduresInfo) {
        this.proceduresInfo = proceduresInfo;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getCarDesc() {
        return carDesc;
    }

    public void setCarDesc(String carDesc) {
        this.carDesc = carDesc;
    }

    public List<ImglistBean> getImglist() {
        return imglist;
    }

    public void setImglist(List<ImglistBean> imglist) {
        this.imglist = imglist;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null carDesc prints as carDesc='null'
        // while a null list prints as imglist=null without quotes.
        return "AuctionCarDetailBean{" +
                "haveSubscribe=" + haveSubscribe +
                ", haveQuoted=" + haveQuoted +
                ", flow=" + flow +
                ", priceRange=" + priceRange +
                ", auctionCost='" + auctionCost + '\'' +
                ", quoteTimes=" + quoteTimes +
                ", aucInfo=" + aucInfo +
                ", proceduresInfo=" + proceduresInfo +
                ", baseInfo=" + baseInfo +
                ", carDesc='" + carDesc + '\'' +
                ", imglist=" + imglist +
                '}';
    }

    /**
     * Prices here are floats, which hold about seven significant digits: 16777217 passed to
     * setStartPrice reads back as 16777216.
     */
    public static class AucInfoBean {

        private String carNo;
        /**
         * auctState is a bare int code; this class defines no allowed values and accepts any int.
         */
        private int auctState;
        private String styleName;
        private float topBidPrice;
        private float startPrice;
        /**
         * startTm and currentDate are raw long values; no unit or time zone handling takes place
         * here.
         */
        private long startTm;
        private long currentDate;

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public int getAuctState() {
            return auctState;
        }

        public void setAuctState(int auctState) {
            this.auctState = auctState;
        }

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public float getTopBidPrice() {
            return topBidPrice;
        }

        public void setTopBidPrice(float topBidPrice) {
            this.topBidPrice = topBidPrice;
        }

        public float getStartPrice() {
            return startPrice;
        }

        public void setStartPrice(float startPrice) {
            this.startPrice = startPrice;
        }

        public long getStartTm() {
            return startTm;
        }

        public void setStartTm(long startTm) {
            this.startTm = startTm;
        }

        public long getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(long currentDate) {
            this.currentDate = currentDate;
        }

        @Override
        public String toString() {
            return "AucInfoBean{" +
                    "carNo='" + carNo + '\'' +
                    ", auctState=" + auctState +
                    ", styleName='" + styleName + '\'' +
                    ", topBidPrice=" + topBidPrice +
                    ", startPrice=" + startPrice +
                    ", startTm=" + startTm +
                    ", currentDate=" + currentDate +
                    '}';
        }
    }

    /**
     * ProceduresInfoBean and BaseInfoBean have the same shape: two separate string lists, with
     * nothing here tying their lengths or order together. Code that pairs name.get(i) with
     * value.get(i) has to check both sizes itself.
     */
    public static class ProceduresInfoBean {
        private List<String> name;
        private List<String> value;

        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "ProceduresInfoBean{" +
                    "name=" + name +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * Same layout as ProceduresInfoBean, but the two are distinct types, so a value of one cannot
     * be passed where the other is expected.
     */
    public static class BaseInfoBean {
        private List<String> name;
        private List<String> value;

        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "BaseInfoBean{" +
                    "name=" + name +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * One image record of six independent strings; none is derived from another, and any of them
     * may be null.
     */
    public static class ImglistBean {

        private String fileNm;
        private String filePath;
        private String absLocPath;
        private String filePathO;
        private String filePathM;
        private String filePathS;

        public String getFileNm() {
            return fileNm;
        }

        public void setFileNm(String fileNm) {
            this.fileNm = fileNm;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getAbsLocPath() {
            return absLocPath;
        }

        public void setAbsLocPath(String absLocPath) {
            this.absLocPath = absLocPath;
        }

        public String getFilePathO() {
            return filePathO;
        }

        public void setFilePathO(String filePathO) {
            this.filePathO = filePathO;
        }

        public String getFilePathM() {
            return filePathM;
        }

        public void setFilePathM(String filePathM) {
            this.filePathM = filePathM;
        }

        public String getFilePathS() {
            return filePathS;
        }

        public void setFilePathS(String filePathS) {
            this.filePathS = filePathS;
        }

        @Override
        public String toString() {
            // All six strings are printed in single quotes, so null fields appear as 'null' in log
            // output.
            return "ImglistBean{" +
                    "fileNm='" + fileNm + '\'' +
                    ", filePath='" + filePath + '\'' +
                    ", absLocPath='" + absLocPath + '\'' +
                    ", filePathO='" + filePathO + '\'' +
                    ", filePathM='" + filePathM + '\'' +
                    ", filePathS='" + filePathS + '\'' +
                    '}';
        }
    }
}
