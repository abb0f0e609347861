/*
 * Serializable holder for a user's profile and account fields, read and written through plain
 * getters and setters. The only accessor with logic is getNickname, which falls back to the QQ
 * nickname when its own field is empty.
 */
package com.belnofen.pedesxsdk.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class User implements Serializable {

    private String id;
    private String nickname;
    /**
     * The birth date is kept as three separate Integer parts, and each may be null by itself.
     */
    private Integer birthday;
    private Integer birthmonth;
    private Integer birthyear;
    /**
     * City and province are Integers here, while qqProv and qqCity further down are Strings.
     */
    private Integer city;
    private Integer prov;
    private String mobile;
    private String token;
    private String address;
    private String legalName;
    private Integer gender;
    private String iconUrl;
    private String pkg;
    private String descr;
    /**
     * createDate, currentTimeMillis and timestamp are primitive longs, so they read 0 until set.
     * The boxed Integer fields read null instead.
     */
    private long createDate;
    private long currentTimeMillis;
    private String master;
    private String loginName;
    private String label;
    private String grandMaster;
    private String qq;
    private String qqProv;
    private String qqCity;
    private String createCv;
    private String type;
    private String fm;
    private String qqNickname;
    private long timestamp;
    /**
     * A primitive int, so an unset rank reads 0, which cannot be told apart from a real rank of 0.
     */
    private int rank;

    public String getAddress() {
        return address;
    }

    public Integer getBirthday() {
        return birthday;
    }

    public Integer getBirthmonth() {
        return birthmonth;
    }

    public Integer getBirthyear() {
        return birthyear;
    }

    public Integer getCity() {
        return city;
    }

    public String getCreateCv() {
        return createCv;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public String getDescr() {
        return descr;
    }

    public String getFm() {
        return fm;
    }

    public Integer getGender() {
        return gender;
    }

    public String getGrandMaster() {
        return grandMaster;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMaster() {
        return master;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. Example: with nickname "" and qqNickname
     * "nick", this returns "nick". When both are empty, it returns qqNickname as stored, which may
     * be null.
     */
    public String getNickname() {
        if(TextUtils.isEmpty(nickname)){
            return getQqNickname();
        }else{
            return nickname;
        }
    }

    public String getPkg() {
        return pkg;
    }

    public Integer getProv() {
        return prov;
    }

    public String getQq() {
        return qq;
    }

    public String getQqCity() {
        return qqCity;
    }

    /**
     * Returns the raw field with no fallback, unlike getNickname.
     */
    public String getQqNickname() {
        return qqNickname;
    }

    public String getQqProv() {
        return qqProv;
    }

    public int getRank() {
        return rank;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(Integer birthday) {
        this.birthday = birthday;
    }

    public void setBirthmonth(Integer birthmonth) {
        this.birthmonth = birthmonth;
    }

    public void setBirthyear(Integer birthyear) {
        this.birthyear = birthyear;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setCreateCv(String createCv) {
        this.createCv = createCv;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setFm(String fm) {
        this.fm = fm;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setGrandMaster(String grandMaster) {
        this.grandMaster = grandMaster;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Stores the value as given. Setting null or "" does not make getNickname return empty while a
     * QQ nickname exists, because the fallback runs on read.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setProv(Integer prov) {
        this.prov = prov;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQqCity(String qqCity) {
        this.qqCity = qqCity;
    }

    /**
     * This value also becomes the result of getNickname whenever the own nickname is empty.
     */
    public void setQqNickname(String qqNickname) {
        this.qqNickname = qqNickname;
    }

    public void setQqProv(String qqProv) {
        this.qqProv = qqProv;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
