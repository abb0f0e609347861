/*
 * Each constant pairs a four-character code string with its display text. Lookups compare codes as
 * strings, so "0000" and "0" are different codes.
 */
package com.belnofen.pedesxsdk.contacts;

/**
 * The task server's result codes and the text shown for each.
 */
public enum ResultDict {
    SUCCESS("0000", "成功"),
    TASK_DONE("2001", "任务已完成，不能重复领取"),
    UNKNOWN("9999", "网络异常，请稍后重试");

    private final String code;
    private final String value;

    ResultDict(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /**
     * An unknown code gives UNKNOWN, never null.
     */
    public static ResultDict getByCode(String code) {
        for (ResultDict dict : values()) {
            if (dict.code.equals(code)) {
                return dict;
            }
        }
        return UNKNOWN;
    }
}
