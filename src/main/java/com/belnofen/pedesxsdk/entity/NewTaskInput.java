/*
 * Three strings with setters only. A JSON library that reads fields directly, such as Gson, can
 * still write it out. Serializable like the other task entities.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;

/**
 * One entry of an action's "input" list.
 */
public class NewTaskInput implements Serializable {
    private String name;
    private String value;
    private String type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }
}
