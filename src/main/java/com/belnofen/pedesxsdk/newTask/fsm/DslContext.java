package com.belnofen.pedesxsdk.newTask.fsm;

import com.belnofen.pedesxsdk.entity.NewTaskFsmStep;

import java.util.List;

/**
 * What one transition asks the presenter to do: its steps, in order, and then its next event.
 * param is the id of the action the transition belongs to, param2 the extra value passed with the
 * event (the sdk name a Commit step sends).
 */
public class DslContext {
    private Object param;
    private Object param2;
    private List<NewTaskFsmStep> steps;
    private String nextEvent;

    public DslContext(Object param, Object param2, List<NewTaskFsmStep> steps, String nextEvent) {
        this.param = param;
        this.param2 = param2;
        this.steps = steps;
        this.nextEvent = nextEvent;
    }

    public Object getParam() {
        return param;
    }

    public Object getParam2() {
        return param2;
    }

    public List<NewTaskFsmStep> getSteps() {
        return steps;
    }

    public boolean hasNextEvent() {
        return nextEvent != null && !"".equals(nextEvent);
    }

    public String nextEvent() {
        return nextEvent;
    }
}
