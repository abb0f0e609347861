/*
 * Serializable record with three reference strings, for task, state and user, plus an int expire
 * time, limit and repeat count. The accessors read and write the fields directly with no checks,
 * and unset ints read as 0.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;

public class NewTaskActionQualify implements Serializable {
    private String task_ref;
    /**
     * expire_time is an int with no unit applied here.
     */
    private int expire_time;
    private String state_ref;
    /**
     * limited and repeated are stored separately, and no accessor compares them.
     */
    private int limited;
    private int repeated;
    private String user_ref;
    public int getExpire_time() {
        return expire_time;
    }
    public int getLimited() {
        return limited;
    }
    public int getRepeated() {
        return repeated;
    }
    public String getState_ref() {
        return state_ref;
    }
    public String getTask_ref() {
        return task_ref;
    }
    public String getUser_ref() {
        return user_ref;
    }
    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }
    public void setLimited(int limited) {
        this.limited = limited;
    }
    public void setRepeated(int repeated) {
        this.repeated = repeated;
    }
    public void setState_ref(String state_ref) {
        this.state_ref = state_ref;
    }
    public void setTask_ref(String task_ref) {
        this.task_ref = task_ref;
    }
    public void setUser_ref(String user_ref) {
        this.user_ref = user_ref;
    }
}
