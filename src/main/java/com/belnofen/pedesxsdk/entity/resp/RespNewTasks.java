/*
 * All three fields are set only in the constructor, and getResultCode returns the raw code.
 * NewTasksMapper always passes a list, which is empty whenever ok is false, and never null.
 */
package com.belnofen.pedesxsdk.entity.resp;

import com.belnofen.pedesxsdk.entity.NewTaskData;

import java.util.List;

/**
 * The tasks of one shelf. ok is true when the server answered the list with its success code.
 */
public class RespNewTasks implements BaseResp {
    private String result;
    private boolean ok;
    private List<NewTaskData> tasks;

    public RespNewTasks(String result, boolean ok, List<NewTaskData> tasks) {
        this.result = result;
        this.ok = ok;
        this.tasks = tasks;
    }

    public boolean getOk() {
        return ok;
    }

    public List<NewTaskData> getTasks() {
        return tasks;
    }

    @Override
    public String getResultCode() {
        return result;
    }
}
