/*
 * Holds the pieces of an intent-like description: an action, a data string, a list of categories,
 * a list of class names, string extras and flags. Every field stays null until set, and each
 * setter returns this so calls can be chained.
 */
package com.belnofen.pedesxsdk.entity;

import java.util.List;
import java.util.Map;

public class WebIntent {
    /**
     * The fields have package access, so code in the same package can read or write them without
     * the accessors.
     */
    String action;
    String data;
    List<String> categories;
    /**
     * Stored as a list, not as a single class name.
     */
    List<String> className;
    Map<String,String> extras;
    /**
     * Boxed, so null means "no flags given", which is different from 0.
     */
    Integer flags;

    public String getAction() {
        return action;
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<String> getClassName() {
        return className;
    }

    public String getData() {
        return data;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public Integer getFlags() {
        return flags;
    }

    public WebIntent setAction(String action) {
        this.action = action;
        return this;
    }

    public WebIntent setCategories(List<String> categories) {
        this.categories = categories;
        return this;
    }

    public WebIntent setClassName(List<String> className) {
        this.className = className;
        return this;
    }

    public WebIntent setData(String data) {
        this.data = data;
        return this;
    }

    public WebIntent setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }

    public WebIntent setFlags(Integer flags) {
        this.flags = flags;
        return this;
    }
}
