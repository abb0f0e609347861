/*
 * Holds a transfer outcome as four strings: result, result1, result2 and hpAuditTime. result
 * doubles as the BaseResp code.
 */
package com.belnofen.pedesxsdk.entity;

import com.belnofen.pedesxsdk.entity.resp.BaseResp;

public class NewTaskTransferResult implements BaseResp {
    /**
     * These fields have package access, so other classes in this package can read and write them
     * without the accessors.
     */
    String result;
    String result1;
    String result2;
    String hpAuditTime;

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

    public String getHpAuditTime() {
        return hpAuditTime;
    }

    public void setHpAuditTime(String hpAuditTime) {
        this.hpAuditTime = hpAuditTime;
    }

    /**
     * Returns result itself, so the code is null until setResult or a mapper fills it.
     */
    @Override
    public String getResultCode() {
        return result;
    }
}
