/*
 * Holds a verify outcome as three strings. getResultCode returns result, so the code is null until
 * result is set.
 */
package com.belnofen.pedesxsdk.entity;

import com.belnofen.pedesxsdk.entity.resp.BaseResp;

public class NewTaskVerifyResult implements BaseResp {
    /**
     * These fields have package access, so classes in this package can bypass the accessors.
     */
    String result;
    String result1;
    String result2;

    public String getResult1() {
        return result1;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

    public String getResult2() {
        return result2;
    }

    public void setResult2(String result2) {
        this.result2 = result2;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String getResultCode() {
        return result;
    }
}
