/*
 * Runs the state machines in assets/newtask_fsm.json through StateMachineManager and reads what it
 * posts on RxBus. setUp starts the host and subscribes to NewTaskEvent, collecting each
 * DslContext, and only then creates the manager. fire starts or advances a machine for an action.
 * fireWithEvent advances the current machine by an event name, with an optional extra.
 * getCurrentState returns the button label, either from the recorded state or from the action's
 * own state. lastSteps turns the newest posted context's steps into "type:params" words.
 */
package com.belnofen.pedesxsdk.newTask.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belnofen.pedesxsdk.HostApp;
import com.belnofen.pedesxsdk.entity.NewTaskAction;
import com.belnofen.pedesxsdk.entity.NewTaskFsm;
import com.belnofen.pedesxsdk.entity.NewTaskFsmStep;
import com.belnofen.pedesxsdk.newTask.fsm.DslContext;
import com.belnofen.pedesxsdk.newTask.rx.RxBus;
import com.belnofen.pedesxsdk.newTask.rx.event.NewTaskEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The machines of assets/newtask_fsm.json, as the manager runs them and posts them on the RxBus. */
@RunWith(RobolectricTestRunner.class)
public class StateMachineManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<DslContext> posted = new ArrayList<>();
    private StateMachineManager manager;

    @Before
    public void setUp() throws Exception {
        HostApp.start(app);
        // The subscription comes before the manager is built, because the collector sees only
        // events posted after it subscribes.
        RxBus.getInstance().toObservable(NewTaskEvent.class).subscribe(event -> posted.add((DslContext) event.getData()));
        manager = StateMachineManager.getStateMachineManagerInstance(app, RxBus.getInstance());
    }

    /**
     * Every action belongs to the daily_welfare task; its type and state decide which machine runs
     * and where it starts.
     */
    private static NewTaskAction action(String id, String type, String state) {
        NewTaskAction action = new NewTaskAction();
        action.setTask_id("daily_welfare");
        action.setId(id);
        action.setAction_type(type);
        action.setState(state);
        return action;
    }

    /** The step types and params of the last posted transition, e.g. "Commit refreshButton:领取中". */
    private String lastSteps() {
        StringBuilder steps = new StringBuilder();
        // Only the last posted transition is read, so calling this before anything is posted
        // throws.
        for (NewTaskFsmStep step : posted.get(posted.size() - 1).getSteps()) {
            steps.append(steps.length() > 0 ? " " : "").append(step.getStype())
                    .append(step.getParams() != null ? ":" + step.getParams() : "");
        }
        return steps.toString();
    }

    @Test
    public void aMachineWithItsStatesSerializes() throws Exception {
        Map<String, NewTaskFsm> machines = new Gson().fromJson(new InputStreamReader(app.getAssets().open("newtask_fsm.json"), "UTF-8"),
                new TypeToken<Map<String, NewTaskFsm>>() { }.getType());
        // The test passes as long as writeObject does not throw, which means every object
        // reachable from the cpa machine is Serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(machines.get("cpa"));
    }

    @Test
    public void cpaMachineRunsOnItsNextEventsToTheFinalState() throws Exception {
        NewTaskAction cpa = action("daily_app", "cpa", "start");
        assertTrue(manager.isInitDone());
        manager.fire(cpa);
        // Each event name moves the machine one step: blacklist check, Wi-Fi check, uninstall
        // check, then starting the app and relabelling the button.
        assertEquals("checkInBlacklist", lastSteps());
        assertEquals("daily_app", posted.get(0).getActionId());
        manager.fireWithEvent("checkinblacklistsuccess");
        assertEquals("checkInWifi", lastSteps());
        manager.fireWithEvent("checkinWifisuccess");
        assertEquals("checkUninstallPkgAnyWay", lastSteps());
        manager.fireWithEvent("checkuninstallsuccess");
        assertEquals("StartActionByPkName:downloadPkg refreshButton:领取奖励", lastSteps());
        DslContext opened = posted.get(posted.size() - 1);
        assertTrue(opened.hasNextEvent());
        assertEquals("领取奖励", manager.getCurrentState(cpa, true).getValue());
        // The event after the app opens is taken from the context's nextEvent. "dftt_" travels as
        // the extra of the Commit step's context.
        manager.fireWithEvent(opened.nextEvent(), "dftt_");
        assertEquals("Commit", lastSteps());
        assertEquals("dftt_", posted.get(posted.size() - 1).getExtra());
        manager.fireWithEvent("commitsuccess");
        assertEquals("refreshButton:已完成", lastSteps());
        assertEquals("已完成", manager.getCurrentState(cpa, true).getValue());
        // the action's own state, when the recorded one is not asked for
        assertEquals("开始任务", manager.getCurrentState(cpa, false).getValue());
    }

    @Test
    public void ignoredEventsUnknownStatesAndTypes() throws Exception {
        // With no machine running, an event alone posts nothing. "play" posts nothing for a signin
        // action in its start state, and a news action has no machine, so its state is null.
        manager.fireWithEvent("commit");
        NewTaskAction sign = action("daily_sign", "signin", "start");
        manager.fire(sign, "play");
        manager.fire(action("news_1", "news", "start"));
        assertNull(manager.getCurrentState(action("news_1", "news", "start"), true));
        assertTrue(posted.isEmpty());
        assertEquals("签到", manager.getCurrentState(sign, true).getValue());

        manager.fire(sign);
        manager.fireWithEvent("commitsuccess");
        // The second commitsuccess posts nothing: the first one already brought the sign-in
        // machine to its final state, which has no next event.
        manager.fireWithEvent("commitsuccess");
        assertEquals(2, posted.size());
        assertEquals("已签到", manager.getCurrentState(sign, true).getValue());
        assertFalse(posted.get(1).hasNextEvent());

        // a state the machine does not have (the server's "qualified") starts from first_state
        NewTaskAction qualified = action("daily_app", "cpa", "qualified");
        assertEquals("开始任务", manager.getCurrentState(qualified, true).getValue());
        manager.fire(qualified);
        assertEquals("checkInBlacklist", lastSteps());
    }
}
