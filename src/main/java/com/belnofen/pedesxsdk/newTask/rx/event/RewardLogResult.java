/*
 * Event carrying a nullable integer code, whose setter returns this so that calls can chain.
 */
package com.belnofen.pedesxsdk.newTask.rx.event;

public class RewardLogResult {

    Integer code;

    public Integer getCode() {
        return code;
    }

    public RewardLogResult setCode(Integer code) {
        this.code = code;
        return this;
    }
}
