/*
 * Serializable pair of interval settings, advert and task, both kept as raw strings. Callers must
 * parse them and handle null when a value was never set.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;

public class NewListSdkConfig implements Serializable{

    private String advertInterval;
    private String taskInterval;

    public String getAdvertInterval() {
        return advertInterval;
    }

    public String getTaskInterval() {
        return taskInterval;
    }

    public void setAdvertInterval(String advertInterval) {
        this.advertInterval = advertInterval;
    }

    public void setTaskInterval(String taskInterval) {
        this.taskInterval = taskInterval;
    }
}
