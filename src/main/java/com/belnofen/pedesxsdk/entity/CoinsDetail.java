/*
 * Mutable Serializable record of one entry: a user id, an int amount, an int item type, item and
 * data names, an item id and a long log time. Every accessor only reads or writes its own field,
 * with no validation.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes earlier serialized copies unreadable.
 */
public class CoinsDetail implements Serializable {

    private String uid;
    private int amount;
    private int itemType;
    private String itemName;
    private String dataName;
    private long logTime;
    private String itemId;

    public int getAmount() {
        return amount;
    }

    public String getDataName() {
        return dataName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public long getLogTime() {
        return logTime;
    }

    public String getUid() {
        return uid;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
