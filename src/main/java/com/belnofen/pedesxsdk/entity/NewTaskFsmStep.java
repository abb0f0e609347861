/*
 * Holds one step of a state-machine transition as two strings: a step type in stype, and params
 * kept as unparsed text.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;

public class NewTaskFsmStep implements Serializable {
    private String stype;
    private String params;

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
