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
     * Makes the action the current one and fires the event param for it.
     */
    void fire(NewTaskAction action, String param);

    /**
     * Same as fire(action, param), passing param2 on to the transition's DslContext.
     */
    void fire(NewTaskAction action, String param, String param2);

    /**
     * Fires the event for the current action.
     */
    void fireWithEvent(String event);

    void fireWithEvent(String event, String param2);

    /**
     * True once the machine definitions are read.
     */
    boolean isInitDone();

    /**
     * The action's current state; its value is the button text. With flag false the recorded
     * state is ignored and the state the action starts in is returned. Null when the action type
     * has no machine.
     */
    NewTaskFsmState getCurrentState(NewTaskAction action, boolean flag);
}
