/*
 * Holds the fields of a task commit reply: a result string, message, counters, gain, novice text,
 * ok and withdraw flags, action id and type, left time, state, audit time and verify id. It
 * implements BaseResp by returning the result field from getResultCode, so getResult and
 * getResultCode always agree and setResult drives both.
 */
package com.belnofen.pedesxsdk.entity;

import com.belnofen.pedesxsdk.entity.resp.BaseResp;

public class NewTaskCommitResult implements BaseResp {
    private String result;
    private String msg;
    private int avail;
    private int availRepeated;
    private String gain;
    private String novice ;
    /**
     * The field keeps the is prefix while the accessors are isOk and setOk, which gives the
     * JavaBeans property name ok.
     */
    private boolean isOk;
    private String actionType;
    private String actionId;
    /**
     * leftTime is a boxed Long that stays null until set, so unboxing it without a check throws
     * NullPointerException.
     */
    private Long leftTime;
    private String state;
    private String hpAuditTime;
    private boolean withdraw;
    private String verifyId;
    private int availNewsRepeated;
    private int dailyNewsRepeated_source;

    public String getActionId() {
        return actionId;
    }

    public String getActionType() {
        return actionType;
    }

    public int getAvail() {
        return avail;
    }

    public int getAvailNewsRepeated() {
        return availNewsRepeated;
    }

    public int getAvailRepeated() {
        return availRepeated;
    }

    public int getDailyNewsRepeated_source() {
        return dailyNewsRepeated_source;
    }

    public String getGain() {
        return gain;
    }

    public String getHpAuditTime() {
        return hpAuditTime;
    }

    public Long getLeftTime() {
        return leftTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getNovice() {
        return novice;
    }

    public String getResult() {
        return result;
    }

    /**
     * Reads the same result field as getResult rather than a separate code, so a null result
     * yields a null result code.
     */
    @Override
    public String getResultCode() {
        return result;
    }

    public String getState() {
        return state;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public boolean isOk() {
        return isOk;
    }

    public boolean isWithdraw() {
        return withdraw;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAvail(int avail) {
        this.avail = avail;
    }

    public void setAvailNewsRepeated(int availNewsRepeated) {
        this.availNewsRepeated = availNewsRepeated;
    }

    public void setAvailRepeated(int availRepeated) {
        this.availRepeated = availRepeated;
    }

    public void setDailyNewsRepeated_source(int dailyNewsRepeated_source) {
        this.dailyNewsRepeated_source = dailyNewsRepeated_source;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }

    public void setHpAuditTime(String hpAuditTime) {
        this.hpAuditTime = hpAuditTime;
    }

    public void setLeftTime(Long leftTime) {
        this.leftTime = leftTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNovice(String novice) {
        this.novice = novice;
    }

    /**
     * Assigns isOk without this. because the parameter is named ok; renaming the parameter to isOk
     * would make this line assign it to itself.
     */
    public void setOk(boolean ok) {
        isOk = ok;
    }

    /**
     * This also changes what getResultCode returns, since both getters read this field.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }

    public void setWithdraw(boolean withdraw) {
        this.withdraw = withdraw;
    }
}
