/*
 * Holds the fields of a login result as plain strings, plus a list of nested CstMgrCW entries that
 * each carry their own mp and rlName. Every accessor stores or returns its field as is, with no
 * validation or derived values, so null or empty values pass through unchanged. The outer class
 * and CstMgrCW both implement Serializable, so a whole instance, list included, can be written
 * with Java serialization.
 */
package com.zensazo.youche.moduel.main.bean;

import java.io.Serializable;
import java.util.List;

public class LoginBean implements Serializable {
    /**
     * certTypCd and certNo are public, so callers can read or write them directly as well as
     * through their getters and setters; both routes reach the same field.
     */
    public String certTypCd;
    public String certNo;
    private String rlName;
    private String mp;
    private String roleId;
    private String roleName;
    private String orgId;
    private String orgDispname;
    private String orgShtname;
    private String token;
    private String sign;
    private String usrId;
    private String usrName;
    private String sellerId;
    /**
     * isAuth is a String rather than a boolean, so checks on it must compare text; this class
     * defines no constants for the accepted values.
     */
    private String isAuth;
    private String isSeller;// 帐号是否可以在线竞价
    private String sellerNm;
    private String orgCd;
    private String buOrgCd;
    /**
     * Stays null until setCstMgrCW is called; the getter returns the stored list reference itself,
     * so changes made through it show up in this bean.
     */
    private List<CstMgrCW> cstMgrCW;

    public String getCertTypCd() {
        return certTypCd;
    }

    public void setCertTypCd(String certTypCd) {
        this.certTypCd = certTypCd;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getRlName() {
        return rlName;
    }

    public void setRlName(String rlName) {
        this.rlName = rlName;
    }

    public String getSellerNm() {
        return sellerNm;
    }

    public void setSellerNm(String sellerNm) {
        this.sellerNm = sellerNm;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgDispname() {
        return orgDispname;
    }

    public void setOrgDispname(String orgDispname) {
        this.orgDispname = orgDispname;
    }

    public String getOrgShtname() {
        return orgShtname;
    }

    public void setOrgShtname(String orgShtname) {
        this.orgShtname = orgShtname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUsrId() {
        return usrId;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public String getUsrName() {
        return usrName;
    }

    public void setUsrName(String usrName) {
        this.usrName = usrName;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getOrgCd() {
        return orgCd;
    }

    public void setOrgCd(String orgCd) {
        this.orgCd = orgCd;
    }

    public String getBuOrgCd() {
        return buOrgCd;
    }

    public void setBuOrgCd(String buOrgCd) {
        this.buOrgCd = buOrgCd;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getIsSeller() {
        return isSeller;
    }

    public List<CstMgrCW> getCstMgrCW() {
        return cstMgrCW;
    }

    public void setCstMgrCW(List<CstMgrCW> cstMgrCW) {
        this.cstMgrCW = cstMgrCW;
    }

    /**
     * Pairs with getIsSeller above; it stores the string as given, including null.
     */
    public void setIsSeller(String isSeller) {
        this.isSeller = isSeller;
    }

    /**
     * Being a static nested class, CstMgrCW holds no reference to an enclosing LoginBean. It
     * implements Serializable so that the cstMgrCW list can be serialized with its owner, since
     * Java serialization fails on any element that is not serializable.
     */
    public static class CstMgrCW implements Serializable {
        private String mp;
        private String rlName;

        public String getRlName() {
            return rlName;
        }

        public void setRlName(String rlName) {
            this.rlName = rlName;
        }

        public String getMp() {
            return mp;
        }

        public void setMp(String mp) {
            this.mp = mp;
        }
    }
}
