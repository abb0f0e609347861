/*
 * The manager keeps one current action between calls. The fire methods that take an action set it,
 * and fireWithEvent then acts on whichever action was set last. So an action must have been fired
 * at least once before fireWithEvent has one to act on.
 */
package com.belnofen.pedesxsdk.newTask.manager;

import com.belnofen.pedesxsdk.entity.NewTaskAction;
import com.belnofen.pedesxsdk.entity.NewTaskFsmState;

/**
 * Runs each action's state machine. Every transition taken is posted on the bus as a
 * NewTaskEvent holding a DslContext.
 */
public interface IStateMachineManager {

    /**
     * Makes the action the current one and fires its current state's next_event.
     */
    void fire(NewTaskAction action);

    /**
     * Makes the action the current one and fires the event for it.
     */
    void fire(NewTaskAction action, String event);

    /**
     * Same as fire(action, event), passing extra on to the transition's DslContext.
     */
    void fire(NewTaskAction action, String event, String extra);

    /**
     * Fires the event for the current action.
     */
    void fireWithEvent(String event);

    /**
     * Same as fireWithEvent(event), with extra passed on to the transition's DslContext.
     */
    void fireWithEvent(String event, String extra);

    /**
     * True once the machine definitions are read.
     */
    boolean isInitDone();

    /**
     * The action's current state; its value is the button text. With useRecorded false the recorded
     * state is ignored and the state the action starts in is returned. Null when the action type
     * has no machine.
     */
    NewTaskFsmState getCurrentState(NewTaskAction action, boolean useRecorded);
}
