/*
 * Built once per transition, with fields set only in the constructor. actionId and extra are typed
 * Object, so a reader must cast them back to whatever the firing side put in.
 */
package com.belnofen.pedesxsdk.newTask.fsm;

import com.belnofen.pedesxsdk.entity.NewTaskFsmStep;

import java.util.List;

/**
 * What one transition asks the presenter to do: its steps, in order, and then its next event.
 * actionId is the id of the action the transition belongs to, extra the value passed with the
 * event (the sdk name a Commit step sends).
 */
public class DslContext {
    private Object actionId;
    private Object extra;
    private List<NewTaskFsmStep> steps;
    private String nextEvent;

    public DslContext(Object actionId, Object extra, List<NewTaskFsmStep> steps, String nextEvent) {
        this.actionId = actionId;
        this.extra = extra;
        this.steps = steps;
        this.nextEvent = nextEvent;
    }

    public Object getActionId() {
        return actionId;
    }

    public Object getExtra() {
        return extra;
    }

    public List<NewTaskFsmStep> getSteps() {
        return steps;
    }

    public boolean hasNextEvent() {
        // Null and an empty string both count as no next event, so check this before using
        // nextEvent().
        return nextEvent != null && !"".equals(nextEvent);
    }

    public String nextEvent() {
        return nextEvent;
    }
}
