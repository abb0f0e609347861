/*
 * A mutable event object that bundles identifiers and an event name for a reward video. It is
 * built by chaining setters, each of which returns this, and is read back through the matching
 * getters. Every field is a String or a boxed Integer, so any field that was never set reads as
 * null.
 */
package com.belnofen.pedesxsdk.newTask.rx.event;

public class RewardVideoEvent {
    /**
     * The fields are package-private, so classes in the event package can read them without the
     * getters.
     */
    String codeId;
    String deviceId;
    String eventName;
    String extras;
    String fm;
    String imei;
    String oaid;
    String pedesxAppId;
    /**
     * Boxed, so it can stay null; unboxing getPlatform() into an int throws a NullPointerException
     * when it is unset.
     */
    Integer platform;
    String platformAppId;
    String uid;

    public String getCodeId() {
        return codeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getExtras() {
        return extras;
    }

    public String getFm() {
        return fm;
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public String getPedesxAppId() {
        return pedesxAppId;
    }

    public Integer getPlatform() {
        return platform;
    }

    public String getPlatformAppId() {
        return platformAppId;
    }

    public String getUid() {
        return uid;
    }

    /**
     * An event can be built in one expression, for example new
     * RewardVideoEvent().setUid(u).setEventName(n).
     */
    public RewardVideoEvent setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public RewardVideoEvent setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public RewardVideoEvent setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public RewardVideoEvent setExtras(String extras) {
        this.extras = extras;
        return this;
    }

    public RewardVideoEvent setFm(String fm) {
        this.fm = fm;
        return this;
    }

    public RewardVideoEvent setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public RewardVideoEvent setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public RewardVideoEvent setPedesxAppId(String pedesxAppId) {
        this.pedesxAppId = pedesxAppId;
        return this;
    }

    public RewardVideoEvent setPlatform(Integer platform) {
        this.platform = platform;
        return this;
    }

    public RewardVideoEvent setPlatformAppId(String platformAppId) {
        this.platformAppId = platformAppId;
        return this;
    }

    public RewardVideoEvent setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
