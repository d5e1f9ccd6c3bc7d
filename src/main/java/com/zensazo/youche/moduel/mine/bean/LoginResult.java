/*
 * Carries the signed-in user's profile and session values returned by login, and lets them travel
 * between Android components as a Parcelable. Every field except cstMgrCW is a public String, so
 * callers may use the field itself or the matching getter and setter, and both touch the same
 * storage. The Parcel constructor and writeToParcel must stay in lockstep: writeToParcel emits 24
 * strings in a fixed order, and the constructor reads them back in that order when CREATOR
 * rebuilds an instance.
 */
package com.zensazo.youche.moduel.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description: 登陆返回实体类
 */
public class LoginResult implements Parcelable {

    public String certTypCd;//证件类型
    public String certNo;//证件号码
    public String rlName;//真实姓名
    public String sellerNm;//昵称
    public String mp;//手机号
    public String roleId;//角色ID
    public String roleName;//角色名称
    public String orgId;//机构ID
    public String orgDispname;//机构名称
    public String orgShtname;//机构名称-短
    public String token;//签名标识
    public String sign;//签名标识
    public String usrId;//用户ID
    public String usrName;//用户名称
    public String sellerId;//卖家id
    public String orgCd;//机构编码
    public String buOrgCd;//所属机构
    /**
     * These flags are Strings, not booleans or ints, so a check must compare text, for example
     * "1".equals(isAuth); a null flag fails that check without throwing.
     */
    public String isAuth;//是否有金融认证 0:未认证 1:已认证
    public String isSeller;//是否是代理商 0:非代理商 1:是代理商
    public String isCertification;//是否上传实名认证0:未上传1:上传
    public String isVip;//是否vip1:是0:否
    public String walletId;//钱包id
    public String name;//签约人姓名
    /**
     * Neither writeToParcel nor the Parcel constructor touches this list, so an instance rebuilt
     * through CREATOR has cstMgrCW null whatever the sender held.
     */
    public List<CstMgrCW> cstMgrCW;

    /**
     * Nested bean with two private strings, rlName and mp, reached only through its accessors; it
     * does not implement Parcelable.
     */
    public static class CstMgrCW {

        private String rlName;
        private String mp;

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

    /**
     * Lets code build an instance by assigning fields or calling setters; every field starts null.
     */
    public LoginResult() {
    }

    /**
     * Parcel values carry no names, so position alone decides which field gets which string, and
     * this read order must match writeToParcel exactly. If a write were added after token but its
     * read appended at the end, sign would receive the new value, usrId would receive sign's
     * value, and each later field would take its predecessor's.
     */
    protected LoginResult(Parcel in) {
        roleId = in.readString();
        roleName = in.readString();
        orgId = in.readString();
        orgDispname = in.readString();
        orgShtname = in.readString();
        token = in.readString();
        sign = in.readString();
        usrId = in.readString();
        usrName = in.readString();
        sellerId = in.readString();
        orgCd = in.readString();
        buOrgCd = in.readString();
        isAuth = in.readString();
        isSeller = in.readString();
        rlName = in.readString();
        sellerNm = in.readString();
        mp = in.readString();
        certTypCd = in.readString();
        certNo = in.readString();
        // Read in position 20, between certNo and isCertification, although the field is declared
        // near the end of the class; writeToParcel writes it at that same position.
        phone = in.readString();
        isCertification = in.readString();
        isVip = in.readString();
        walletId = in.readString();
        name = in.readString();
    }

    /**
     * Android rebuilds instances through this factory, which must stay a public static final field
     * named CREATOR; newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel in) {
            return new LoginResult(in);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };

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

    public void setIsSeller(String isSeller) {
        this.isSeller = isSeller;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Declared among the accessors, yet it is a public String like the rest and is included in the
     * parcel.
     */
    public String phone;
    public String getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(String isCertification) {
        this.isCertification = isCertification;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(orgId);
        dest.writeString(orgDispname);
        dest.writeString(orgShtname);
        dest.writeString(token);
        dest.writeString(sign);
        dest.writeString(usrId);
        dest.writeString(usrName);
        dest.writeString(sellerId);
        dest.writeString(orgCd);
        dest.writeString(buOrgCd);
        dest.writeString(isAuth);
        dest.writeString(isSeller);
        dest.writeString(rlName);
        dest.writeString(sellerNm);
        dest.writeString(mp);
        dest.writeString(certTypCd);
        dest.writeString(certNo);
        dest.writeString(phone);
        dest.writeString(isCertification);
        dest.writeString(isVip);
        dest.writeString(walletId);
        dest.writeString(name);
    }
}
