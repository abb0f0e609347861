/*
 * Keeps one finite-state machine per action type, parsed once from a JSON asset into fsmMap, and
 * moves task actions through them. Every fire overload ends in applyEvent, which finds the
 * action's current state, takes the matching transition, records its target in actionStates and
 * posts a NewTaskEvent on the bus carrying a DslContext with that transition's steps and next
 * event. currentAction remembers the action last passed to fire, so fireWithEvent does nothing
 * until some fire overload has run. All state is held in this one shared instance.
 */
package com.belnofen.pedesxsdk.newTask.manager;

import android.content.Context;
import android.util.Log;

import com.belnofen.pedesxsdk.entity.NewTaskAction;
import com.belnofen.pedesxsdk.entity.NewTaskFsm;
import com.belnofen.pedesxsdk.entity.NewTaskFsmState;
import com.belnofen.pedesxsdk.entity.NewTaskFsmTransition;
import com.belnofen.pedesxsdk.newTask.fsm.DslContext;
import com.belnofen.pedesxsdk.newTask.rx.RxBus;
import com.belnofen.pedesxsdk.newTask.rx.event.NewTaskEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * State machines of the task actions, one per action_type, read from assets/newtask_fsm.json.
 * The state of each action is kept here under task id + "_" + action id.
 */
public class StateMachineManager implements IStateMachineManager {

    private static final String TAG = "StateMachineManager";
    private static final String FSM_FILE = "newtask_fsm.json";
    private static StateMachineManager instance;

    private RxBus bus;
    /**
     * Keyed by action_type. If the asset cannot be read or parsed, it stays this empty map, so
     * every lookup returns null and every fire call does nothing.
     */
    private Map<String, NewTaskFsm> fsmMap = new HashMap<>();
    /**
     * The state name each action last reached, under the key that key() builds. Only applyEvent
     * writes entries, and a recorded entry outranks the action's own state.
     */
    private Map<String, String> actionStates = new HashMap<>();
    /**
     * Target of fireWithEvent; every fire overload replaces it.
     */
    private NewTaskAction currentAction;
    private boolean initDone;

    private StateMachineManager(Context context, RxBus bus) {
        this.bus = bus;
        try {
            Reader reader = new InputStreamReader(context.getAssets().open(FSM_FILE), "UTF-8");
            fsmMap = new Gson().fromJson(reader, new TypeToken<Map<String, NewTaskFsm>>() {
            }.getType());
            reader.close();
            // Set only after a successful parse, so isInitDone tells callers whether any machines
            // exist.
            initDone = true;
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + FSM_FILE + ": " + e.getMessage());
        }
    }

    /**
     * Made on the first call; later calls return the same instance.
     */
    public static synchronized StateMachineManager getStateMachineManagerInstance(Context context, RxBus bus) {
        // Later calls return this first instance; their context and bus are never used.
        if (instance == null) {
            instance = new StateMachineManager(context, bus);
        }
        return instance;
    }

    @Override
    public void fire(NewTaskAction action) {
        currentAction = action;
        // A state with a next_event fires that event by itself, so the action moves one step
        // without a caller-supplied event.
        NewTaskFsmState state = getCurrentState(action, true);
        if (state != null && state.getNext_event() != null) {
            applyEvent(action, state.getNext_event(), null);
        }
    }

    @Override
    public void fire(NewTaskAction action, String event) {
        fire(action, event, null);
    }

    @Override
    public void fire(NewTaskAction action, String event, String extra) {
        currentAction = action;
        applyEvent(action, event, extra);
    }

    @Override
    public void fireWithEvent(String event) {
        fireWithEvent(event, null);
    }

    @Override
    public void fireWithEvent(String event, String extra) {
        if (currentAction != null) {
            applyEvent(currentAction, event, extra);
        }
    }

    @Override
    public boolean isInitDone() {
        return initDone;
    }

    @Override
    public NewTaskFsmState getCurrentState(NewTaskAction action, boolean useRecorded) {
        NewTaskFsm fsm = fsmMap.get(action.getAction_type());
        if (fsm == null) {
            return null;
        }
        // Null when the chosen name is not a key of the machine's states, for example a
        // first_state that no state is named after.
        return fsm.getStates().get(currentStateName(fsm, action, useRecorded));
    }

    /**
     * The recorded state, else the action's own state when the machine has it, else first_state.
     */
    private String currentStateName(NewTaskFsm fsm, NewTaskAction action, boolean useRecorded) {
        String recorded = actionStates.get(key(action));
        if (useRecorded && recorded != null) {
            return recorded;
        }
        // An action state that the machine does not contain, such as an unknown name, falls
        // through to first_state.
        if (action.getState() != null && fsm.getStates().containsKey(action.getState())) {
            return action.getState();
        }
        return fsm.getFirst_state();
    }

    /**
     * Moves the action along the transition of its current state whose "on" is the event, and
     * posts that transition's steps; an event with no such transition is ignored.
     */
    private void applyEvent(NewTaskAction action, String event, String extra) {
        NewTaskFsm fsm = fsmMap.get(action.getAction_type());
        if (fsm == null) {
            return;
        }
        NewTaskFsmState state = fsm.getStates().get(currentStateName(fsm, action, true));
        if (state == null || state.getTransitions() == null) {
            return;
        }
        for (NewTaskFsmTransition transition : state.getTransitions()) {
            // event must be non-null or equals throws. Transitions are tried in list order, and
            // only the first match is applied.
            if (event.equals(transition.getOn())) {
                // Recorded before posting, so any event fired while the post is being handled
                // starts from the new state.
                actionStates.put(key(action), transition.getTo());
                bus.post(new NewTaskEvent<>(new DslContext(action.getId(), extra, transition.getSteps(), transition.getNext_event())));
                return;
            }
        }
    }

    private String key(NewTaskAction action) {
        // Task 7, action 3 gives "7_3".
        return action.getTask_id() + "_" + action.getId();
    }
}
