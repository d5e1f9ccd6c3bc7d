/*
 * Two public string fields, auth_cd and rlNmFlag, read and written directly with no accessors.
 */
package com.zensazo.youche.moduel.mine.bean;

public class GetBankCardIdentifyCode {

    public String auth_cd;
    public String rlNmFlag;

}
