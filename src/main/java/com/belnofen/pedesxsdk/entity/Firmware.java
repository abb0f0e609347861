/*
 * Serializable bag of device and client description strings: OS, identifiers, client version,
 * brand, model, network, operator, app id, package and screen resolution. Every member is a String
 * with a plain getter and setter, so nothing is parsed, checked or defaulted here, and any field
 * left unset stays null. The fixed serialVersionUID lets serialized instances keep loading after
 * compatible edits to the field list.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;

public class Firmware implements Serializable {
    /**
     * Keep this value when adding or removing fields if older serialized copies must still
     * deserialize. Change it only when the stored form becomes incompatible, which then makes old
     * copies throw InvalidClassException.
     */
    private static final long serialVersionUID = 4177L;
    private String os;
    private String device_id;
    private String android_id;
    private String clientVersion;
    private String imei;
    private String mac;
    private String brand;// 设备品牌
    private String model;// 设备型号
    /**
     * versionCode is held as text like every other field, so any numeric comparison needs the
     * caller to parse it first.
     */
    private String versionCode;
    private String fm;
    private String netEnv;
    private String tUid;
    private String imsi;
    private String operators;
    private String imeis;
    private String appId;
    private String pkg;
    private String resolution;
    public String getAndroid_id() {
        return android_id;
    }
    public String getAppId() {
        return appId;
    }
    public String getBrand() {
        return brand;
    }
    public String getClientVersion() {
        return clientVersion;
    }
    public String getDevice_id() {
        return device_id;
    }
    public String getFm() {
        return fm;
    }
    public String getImei() {
        return imei;
    }
    public String getImeis() {
        return imeis;
    }
    public String getImsi() {
        return imsi;
    }
    public String getMac() {
        return mac;
    }
    public String getModel() {
        return model;
    }
    public String getNetEnv() {
        return netEnv;
    }
    public String getOperators() {
        return operators;
    }
    public String getOs() {
        return os;
    }
    public String getPkg() {
        return pkg;
    }
    public String getResolution() {
        return resolution;
    }
    public String getVersionCode() {
        return versionCode;
    }
    /**
     * The accessors for tUid are gettUid and settUid, which under JavaBeans naming gives the
     * property name tUid, matching the field.
     */
    public String gettUid() {
        return tUid;
    }
    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
    public void setFm(String fm) {
        this.fm = fm;
    }
    public void setImei(String imei) {
        this.imei = imei;
    }
    public void setImeis(String imeis) {
        this.imeis = imeis;
    }
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public void setNetEnv(String netEnv) {
        this.netEnv = netEnv;
    }
    public void setOperators(String operators) {
        this.operators = operators;
    }
    public void setOs(String os) {
        this.os = os;
    }
    public void setPkg(String pkg) {
        this.pkg = pkg;
    }
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
    public void settUid(String tUid) {
        this.tUid = tUid;
    }


}
