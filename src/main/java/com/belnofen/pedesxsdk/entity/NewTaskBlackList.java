/*
 * With getters only, its fields can be filled only reflectively, as Gson does. Any field absent
 * from the JSON stays null.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;

/**
 * Black list sent with the task list. Empty from and to mean there is none; message is what the
 * user is shown otherwise.
 */
public class NewTaskBlackList implements Serializable {
    private String from;
    private String to;
    private String message;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMessage() {
        return message;
    }
}
