/*
 * Serializable holder for a category string, a tag string and two int coefficients, each read and
 * written only through its own getter and setter, with no checks on the values.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;

/**
 * 显示用的类型
 */
public class Classification implements Serializable {

    /**
     * The fields are package-private, so classes in this package can read or write them without
     * the setters; unset ints read as 0 and unset strings as null.
     */
    String category;
    int dif_coefficient;
    int biz_coefficient;
    String tag;

    public int getBiz_coefficient() {
        return biz_coefficient;
    }

    public String getCategory() {
        return category;
    }

    public int getDif_coefficient() {
        return dif_coefficient;
    }

    public String getTag() {
        return tag;
    }

    public void setBiz_coefficient(int biz_coefficient) {
        this.biz_coefficient = biz_coefficient;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDif_coefficient(int dif_coefficient) {
        this.dif_coefficient = dif_coefficient;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
