/*
 * Holds a task list as a tag, a result string, a usage-permission flag, a list of field names,
 * rows of untyped values and a NewTaskBlackList. Each accessor reads or writes its field directly.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;
import java.util.List;

public class NewTaskListResult implements Serializable{
    private String tag;
    private String result;
    /**
     * Defaults to false when never set.
     */
    private boolean checkUsagePermission;
    private List<String> fields;
    /**
     * Each row is a list of untyped objects. Nothing here checks that a row has as many entries as
     * fields has names.
     */
    private List<List<Object>> values;
    /**
     * newTaskBlackList is public as well as having accessors, so it can be assigned without
     * calling setNewTaskBlackList.
     */
    public NewTaskBlackList newTaskBlackList;

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public List<List<Object>> getValues() {
        return values;
    }

    public void setValues(List<List<Object>> values) {
        this.values = values;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isCheckUsagePermission() {
        return checkUsagePermission;
    }

    public void setCheckUsagePermission(boolean checkUsagePermission) {
        this.checkUsagePermission = checkUsagePermission;
    }

    public NewTaskBlackList getNewTaskBlackList() {
        return newTaskBlackList;
    }

    public void setNewTaskBlackList(NewTaskBlackList newTaskBlackList) {
        this.newTaskBlackList = newTaskBlackList;
    }
}
