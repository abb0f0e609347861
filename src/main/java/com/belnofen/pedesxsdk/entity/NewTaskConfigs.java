/*
 * Holds one task's settings as a plain mutable bean: flags for task kinds and checks, price and
 * prize text, timing numbers, tag and category lists, and a nested NewTaskApk in apk. Each getter
 * returns the stored field. Each setter overwrites it with no validation and no copying, so a list
 * passed to a setter stays shared with the caller. Implementing Serializable lets Java
 * serialization write an instance, provided apk and the list contents can be serialized too.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;
import java.util.List;

public class NewTaskConfigs implements Serializable {
    private String type;
    /**
     * The is-prefixed flags have accessors such as isMarkupTask and setMarkupTask. Bean-based
     * mappers therefore see the properties markupTask, noviceTask and recommendTask, while
     * field-based mappers see the names with the is prefix.
     */
    private boolean isMarkupTask;
    private boolean isNoviceTask;
    private boolean isRecommendTask;
    private String noviceActionId;
    /**
     * online and left_day are primitive ints, so an unset value reads as 0 and can't be told apart
     * from a real 0.
     */
    private int online;
    private int left_day;
    private String format;
    private String recommended_reason;
    /**
     * price and the three prize fields are kept as text while totalGain is an int, so any
     * arithmetic across them needs parsing first.
     */
    private String price;
    private String novicePrize;
    private String markupPrize;
    private String originalPrize;
    private int totalGain;
    private boolean activity;
    private String t1;
    private String t2;
    /**
     * t3 holds Double values, whereas NewTaskData declares its own t3 as a list of Integer.
     */
    private List<Double> t3;
    private String t4;
    private String sdk;
    private boolean checkApk;
    private boolean checkSrc;
    /**
     * pass_rate and onshelf_time are primitives that default to 0 when never set.
     */
    private float pass_rate;
    private List<String> tabs;
    private long onshelf_time;
    private List<String> task_category_list;
    private List<String> task_tag_list;
    private String state1;
    private String state2;
    private boolean checkUsage;
    /**
     * apk is public as well as having accessors, so code can assign it directly and bypass setApk.
     */
    public NewTaskApk apk;


    public NewTaskApk getApk() {
        return apk;
    }

    public void setApk(NewTaskApk apk) {
        this.apk = apk;
    }


    public long getOnshelf_time() {
        return onshelf_time;
    }

    public void setOnshelf_time(long onshelf_time) {
        this.onshelf_time = onshelf_time;
    }

    public float getPass_rate() {
        return pass_rate;
    }

    public void setPass_rate(float pass_rate) {
        this.pass_rate = pass_rate;
    }

    public List<String> getTabs() {
        return tabs;
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }

    public List<String> getTask_category_list() {
        return task_category_list;
    }

    public void setTask_category_list(List<String> task_category_list) {
        this.task_category_list = task_category_list;
    }

    public List<Double> getT3() {
        return t3;
    }

    public void setT3(List<Double> t3) {
        this.t3 = t3;
    }

    public List<String> getTask_tag_list() {
        return task_tag_list;
    }

    public void setTask_tag_list(List<String> task_tag_list) {
        this.task_tag_list = task_tag_list;
    }

    public String getRecommended_reason() {
        return recommended_reason;
    }

    public void setRecommended_reason(String recommended_reason) {
        this.recommended_reason = recommended_reason;
    }

    public String getState1() {
        return state1;
    }

    public void setState1(String state1) {
        this.state1 = state1;
    }

    public String getState2() {
        return state2;
    }

    public void setState2(String state2) {
        this.state2 = state2;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getLeft_day() {
        return left_day;
    }

    public void setLeft_day(int left_day) {
        this.left_day = left_day;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getNoviceActionId() {
        return noviceActionId;
    }

    public void setNoviceActionId(String noviceActionId) {
        this.noviceActionId = noviceActionId;
    }

    public boolean isMarkupTask() {
        return isMarkupTask;
    }

    /**
     * Takes markupTask without the prefix and stores it in the is-prefixed field. No other state
     * changes.
     */
    public void setMarkupTask(boolean markupTask) {
        isMarkupTask = markupTask;
    }

    public boolean isNoviceTask() {
        return isNoviceTask;
    }

    public void setNoviceTask(boolean noviceTask) {
        isNoviceTask = noviceTask;
    }

    public boolean isRecommendTask() {
        return isRecommendTask;
    }

    public void setRecommendTask(boolean recommendTask) {
        isRecommendTask = recommendTask;
    }

    public String getNovicePrize() {
        return novicePrize;
    }

    public void setNovicePrize(String novicePrize) {
        this.novicePrize = novicePrize;
    }

    public String getMarkupPrize() {
        return markupPrize;
    }

    public void setMarkupPrize(String markupPrize) {
        this.markupPrize = markupPrize;
    }

    public String getOriginalPrize() {
        return originalPrize;
    }

    public void setOriginalPrize(String originalPrize) {
        this.originalPrize = originalPrize;
    }

    public int getTotalGain() {
        return totalGain;
    }

    public void setTotalGain(int totalGain) {
        this.totalGain = totalGain;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }



    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public boolean isCheckApk() {
        return checkApk;
    }

    public void setCheckApk(boolean checkApk) {
        this.checkApk = checkApk;
    }

    public boolean isCheckSrc() {
        return checkSrc;
    }

    public void setCheckSrc(boolean checkSrc) {
        this.checkSrc = checkSrc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isCheckUsage() {
        return checkUsage;
    }

    public void setCheckUsage(boolean checkUsage) {
        this.checkUsage = checkUsage;
    }
}
