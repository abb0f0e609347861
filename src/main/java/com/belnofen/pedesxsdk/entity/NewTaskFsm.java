/*
 * Describes a task state machine: the names of a first state and a final state, a stateflow2
 * string, and a map from string keys to NewTaskFsmState entries. The class only stores these
 * values. Nothing here checks that first_state or final_state appear as keys in states.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;
import java.util.Map;

public class NewTaskFsm implements Serializable {
    private String first_state;
    private String final_state;
    private String stateflow2;
    private Map<String, NewTaskFsmState> states;

    public Map<String, NewTaskFsmState> getStates() {
        return states;
    }

    public void setStates(Map<String, NewTaskFsmState> states) {
        this.states = states;
    }

    public String getFirst_state() {
        return first_state;
    }

    public void setFirst_state(String first_state) {
        this.first_state = first_state;
    }

    public String getFinal_state() {
        return final_state;
    }

    public void setFinal_state(String final_state) {
        this.final_state = final_state;
    }

    public String getStateflow2() {
        return stateflow2;
    }

    public void setStateflow2(String stateflow2) {
        this.stateflow2 = stateflow2;
    }
}
