/*
 * Zero-pads the number to four digits and looks it up. For example, 2001 gives TASK_DONE's text,
 * while 5 becomes "0005" and gives UNKNOWN's text.
 */
package com.belnofen.pedesxsdk.contacts;

import java.util.Locale;

/**
 * The message for a numeric result, e.g. 0 for "0000".
 */
public class ResultCode {
    public static String getMessageByResult(int result) {
        return ResultDict.getByCode(String.format(Locale.US, "%04d", result)).getValue();
    }
}
