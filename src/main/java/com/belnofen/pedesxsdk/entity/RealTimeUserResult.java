/*
 * Wraps a RealTimeUser with a result string. getResultCode and getResult both return that one
 * field, so setting result changes both.
 */
package com.belnofen.pedesxsdk.entity;

import com.belnofen.pedesxsdk.entity.resp.BaseResp;

public class RealTimeUserResult implements BaseResp {
    private String result;
    private RealTimeUser user;

    @Override
    public String getResultCode() {
        return result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public RealTimeUser getUser() {
        return user;
    }

    public void setUser(RealTimeUser user) {
        this.user = user;
    }
}
