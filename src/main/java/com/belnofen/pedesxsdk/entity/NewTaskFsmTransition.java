/*
 * Describes one transition of a task state machine: from and to strings, an on trigger, a within
 * value, a name, a next event, a transition string and an ordered list of NewTaskFsmStep entries.
 * All values are stored as given. The class does not resolve from or to against the states map in
 * NewTaskFsm.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;
import java.util.List;

public class NewTaskFsmTransition  implements Serializable{
    private String name;
    private String next_event;
    private String transition;
    /**
     * within is a String, so any number it carries must be parsed by whoever reads it.
     */
    private String within;
    private String from;
    private String to;
    private String on;
    /**
     * steps keeps the order it was set with. setSteps stores the caller's list itself.
     */
    private List<NewTaskFsmStep> steps;

    public String getWithin() {
        return within;
    }

    public void setWithin(String within) {
        this.within = within;
    }

    public String getOn() {
        return on;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public List<NewTaskFsmStep> getSteps() {
        return steps;
    }

    public void setSteps(List<NewTaskFsmStep> steps) {
        this.steps = steps;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransition() {
        return transition;
    }

    public void setTransition(String transition) {
        this.transition = transition;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getNext_event() {
        return next_event;
    }

    public void setNext_event(String next_event) {
        this.next_event = next_event;
    }
}
