/*
 * Holds a qualify outcome for a task: remaining time, a comment, a task limit flag and a snapshot
 * id, each stored and returned as given.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;

public class NewTaskQualifyResultData implements Serializable {


    /**
     * left_time and task_limit are boxed types, so they are null when unset. Unboxing either into
     * a long or boolean then throws NullPointerException.
     */
    private Long left_time;
    private String comment;
    private Boolean task_limit;
    private String snapshot_id;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getLeft_time() {
        return left_time;
    }

    public void setLeft_time(Long left_time) {
        this.left_time = left_time;
    }

    public Boolean getTask_limit() {
        return task_limit;
    }

    public void setTask_limit(Boolean task_limit) {
        this.task_limit = task_limit;
    }

    public String getSnapshot_id() {
        return snapshot_id;
    }

    public void setSnapshot_id(String snapshot_id) {
        this.snapshot_id = snapshot_id;
    }
}
