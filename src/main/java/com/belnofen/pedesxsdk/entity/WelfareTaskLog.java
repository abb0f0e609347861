/*
 * Pairs a code string with a map of string keys to string values called taskLogDates. Both fields
 * stay null until set.
 */
package com.belnofen.pedesxsdk.entity;

import java.util.Map;

public class WelfareTaskLog {
    private String code;
    private Map<String, String> taskLogDates;

    public String getCode() {
        return code;
    }

    public Map<String, String> getTaskLogDates() {
        return taskLogDates;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTaskLogDates(Map<String, String> taskLogDates) {
        this.taskLogDates = taskLogDates;
    }
}
