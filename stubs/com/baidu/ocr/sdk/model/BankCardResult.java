// Stand-in for the Baidu OCR SDK's sdk.model.BankCardResult: the fields read from a bank card.
// The stand-in OCR service recognizes nothing, so none is made here.
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    private String bankCardNumber;
    private String bankName;
    private String bankCardType;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardType() {
        return bankCardType;
    }
}
