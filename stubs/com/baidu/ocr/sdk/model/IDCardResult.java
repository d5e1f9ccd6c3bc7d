// Stand-in for the Baidu OCR SDK's sdk.model.IDCardResult: the fields read from an ID card. The
// stand-in OCR service recognizes nothing, so none is made here.
package com.baidu.ocr.sdk.model;

/**
 * No setters exist here, so every getter returns null or 0, while the SDK fills its result from
 * the service's response.
 */
public class IDCardResult {

    private int direction;
    private int wordsResultNumber;
    private String idCardSide;
    private String imageStatus;
    private String riskType;
    private Word name;
    private Word idNumber;
    private Word address;
    private Word birthday;
    private Word ethnic;
    private Word gender;
    private Word issueAuthority;
    private Word signDate;
    private Word expiryDate;

    public int getDirection() {
        return direction;
    }

    public int getWordsResultNumber() {
        return wordsResultNumber;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public String getRiskType() {
        return riskType;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getAddress() {
        return address;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getGender() {
        return gender;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
