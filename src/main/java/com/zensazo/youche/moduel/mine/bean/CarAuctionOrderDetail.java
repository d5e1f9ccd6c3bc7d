/*
 * Mutable data holder for one vehicle auction order: identity, listing and registration times,
 * vehicle details, amounts, the third-party order number and state, and the payment state. Every
 * field is private, with a getter and setter pair and no logic, so values are stored exactly as
 * set, including null strings.
 */
package com.zensazo.youche.moduel.mine.bean;

/**
 * @description: 车拍拍实体类
 */
public class CarAuctionOrderDetail {

    private String id;//编号
    /**
     * Times in this class are longs; the class stores the number only and fixes no unit or time
     * zone.
     */
    private long clueDt;//上架时间
    /**
     * Image reference kept as a plain string and returned unchanged by getImage.
     */
    private String image;
    private String styleName;//车型
    private String auctionType;//交易类型
    private long licDt;//上牌时间
    /**
     * Mileage is a String rather than a number, so any arithmetic or sorting on it must parse it
     * first.
     */
    private String mil;//里程
    private String parkingLot;//停车场
    /**
     * Amounts are doubles, so sums carry binary rounding; for example, 0.1 + 0.2 yields
     * 0.30000000000000004.
     */
    private double beatAmount;//到手价（到合同甲方金额）
    private double depositAmount;//保证金
    private double totalDepositAmount;//交易额度
    /**
     * Unlike the other amounts, the service fee is an int, so it holds whole units only and reads
     * 0 until set.
     */
    private int serviceFee;//服务费
    private String orderNo;//第三方订单号
    private String emissionStandard;//排放标准
    private String ordState;//第三方订单状态
    private String resultDesc;//订单排斥信息
    /**
     * Reads 0 until set; this class gives no meaning to the individual values.
     */
    private int payState;//支付状态
    private long payDate;//支付时间

    /**
     * Another long timestamp with no inline note, exposed through getMdfTm and setMdfTm.
     */
    private long mdfTm;
    /**
     * Does nothing beyond Object's constructor, so fields keep Java defaults (null for strings, 0
     * for numbers) until the setters run.
     */
    public CarAuctionOrderDetail(){
        super();
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getClueDt() {
        return clueDt;
    }

    public void setClueDt(long clueDt) {
        this.clueDt = clueDt;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public long getLicDt() {
        return licDt;
    }

    public void setLicDt(long licDt) {
        this.licDt = licDt;
    }

    public String getMil() {
        return mil;
    }

    public void setMil(String mil) {
        this.mil = mil;
    }

    public String getParkingLot() {
        return parkingLot;
    }

    public void setParkingLot(String parkingLot) {
        this.parkingLot = parkingLot;
    }

    public double getBeatAmount() {
        return beatAmount;
    }

    public void setBeatAmount(double beatAmount) {
        this.beatAmount = beatAmount;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public long getPayDate() {
        return payDate;
    }

    public void setPayDate(long payDate) {
        this.payDate = payDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public String getOrdState() {
        return ordState;
    }

    public void setOrdState(String ordState) {
        this.ordState = ordState;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public long getMdfTm() {
        return mdfTm;
    }

    public void setMdfTm(long mdfTm) {
        this.mdfTm = mdfTm;
    }

    public double getTotalDepositAmount() {
        return totalDepositAmount;
    }

    public void setTotalDepositAmount(double totalDepositAmount) {
        this.totalDepositAmount = totalDepositAmount;
    }

    public String getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }
}
