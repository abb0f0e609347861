/*
 * Holds one mutable string, which the mappers pass to Gson to build their result types; it stays
 * null until set.
 */
package com.belnofen.pedesxsdk.entity;

/**
 * The decoded text of a task-server answer, before it is mapped to a result type.
 */
public class JsonBodyEntity {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
