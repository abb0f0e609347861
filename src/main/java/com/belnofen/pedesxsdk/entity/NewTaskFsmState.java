/*
 * Describes one state of a task state machine: its list of NewTaskFsmTransition entries, a next
 * event, a default action, a value, a name and a satisfied marker. All are held as given, without
 * validation.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;
import java.util.List;

public class NewTaskFsmState implements Serializable {
    private List<NewTaskFsmTransition> transitions;
    private String next_event;
    private String default_action;
    private String value;
    private String name;
    /**
     * isSatisfied is a String rather than a boolean, so its getter is getIsSatisfied and any test
     * on it compares text, not a flag.
     */
    private String isSatisfied;

    public String getDefault_action() {
        return default_action;
    }

    public void setDefault_action(String default_action) {
        this.default_action = default_action;
    }

    public List<NewTaskFsmTransition> getTransitions() {
        return transitions;
    }

    public void setTransitions(List<NewTaskFsmTransition> transitions) {
        this.transitions = transitions;
    }

    public String getNext_event() {
        return next_event;
    }

    public void setNext_event(String next_event) {
        this.next_event = next_event;
    }

    public String getIsSatisfied() {
        return isSatisfied;
    }

    public void setIsSatisfied(String isSatisfied) {
        this.isSatisfied = isSatisfied;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
