/*
 * Carries one task: ids for the task, app, shelf and snapshot, a display name and icon, two
 * transfer parameters, state and label text, and a blacklist. It holds actions both as typed
 * NewTaskAction objects and as raw maps, and configuration both as a typed NewTaskConfigs and as a
 * raw map. Accessors read and write fields directly with no cross-checks, so the typed and raw
 * versions can hold different content. As a BaseResp it must supply getResultCode, which here
 * returns an empty string for every instance.
 */
package com.belnofen.pedesxsdk.entity;

import com.belnofen.pedesxsdk.entity.resp.BaseResp;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class NewTaskData implements BaseResp, Serializable {
    private String id;
    private String app_id;
    private String shelf_id;
    private String snapshot_id;
    private String icon;
    private String name;
    private String keyPoint;
    private String tranferParams1;
    private String tranferParams2;
    /**
     * state1, state2, t1, t2 and price repeat same-named fields on NewTaskConfigs. Nothing copies
     * values between the two, so they can differ.
     */
    private String state1;
    private String state2;
    private String t1;
    private String t2;
    private String price;
    /**
     * t3 holds Integer values, unlike the Double list of the same name in NewTaskConfigs.
     */
    private List<Integer> t3;
    /**
     * actionsMap keeps actions as untyped string-keyed maps beside the typed actions list. Setting
     * one leaves the other unchanged.
     */
    private List<Map<String, Object>> actionsMap;
    private NewTaskBlackList blackList;
    private List<NewTaskAction> actions;

    /**
     * configMap likewise sits beside configs. setConfigMap does not refresh configs, and
     * setConfigs does not refresh configMap.
     */
    private Map<String, Object> configMap;
    private NewTaskConfigs configs;
    /**
     * tag maps string keys to Double values.
     */
    private Map<String, Double> tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getShelf_id() {
        return shelf_id;
    }

    public void setShelf_id(String shelf_id) {
        this.shelf_id = shelf_id;
    }

    public String getSnapshot_id() {
        return snapshot_id;
    }

    public void setSnapshot_id(String snapshot_id) {
        this.snapshot_id = snapshot_id;
    }


    public String getKeyPoint() {
        return keyPoint;
    }

    public void setKeyPoint(String keyPoint) {
        this.keyPoint = keyPoint;
    }

    public String getTranferParams1() {
        return tranferParams1;
    }

    public void setTranferParams1(String tranferParams1) {
        this.tranferParams1 = tranferParams1;
    }

    public String getTranferParams2() {
        return tranferParams2;
    }

    public void setTranferParams2(String tranferParams2) {
        this.tranferParams2 = tranferParams2;
    }


    public List<Map<String, Object>> getActionsMap() {
        return actionsMap;
    }

    public void setActionsMap(List<Map<String, Object>> actionsMap) {
        this.actionsMap = actionsMap;
    }

    public NewTaskBlackList getBlackList() {
        return blackList;
    }

    public void setBlackList(NewTaskBlackList blackList) {
        this.blackList = blackList;
    }

    public List<NewTaskAction> getActions() {
        return actions;
    }

    public void setActions(List<NewTaskAction> actions) {
        this.actions = actions;
    }

    public NewTaskConfigs getConfigs() {
        return configs;
    }

    public void setConfigs(NewTaskConfigs configs) {
        this.configs = configs;
    }

    public Map<String, Double> getTag() {
        return tag;
    }

    public void setTag(Map<String, Double> tag) {
        this.tag = tag;
    }

    public Map<String, Object> getConfigMap() {
        return configMap;
    }

    public void setConfigMap(Map<String, Object> configMap) {
        this.configMap = configMap;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns a fixed empty string, so the code never reflects any other field of the task.
     */
    @Override
    public String getResultCode() {
        return "";
    }
}
