/*
 * Checks how a task-list answer becomes task objects. answer wraps one row of positional task
 * values, under a chosen result code, into the JSON body of a JsonBodyEntity. Each test feeds that
 * body to a mapper or to a single-task parser. A result of "9999" must give a not-ok answer with
 * an empty task list. With "0000", the parser picks out the row whose id matches and returns an
 * empty task when none does.
 */
package app.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belnofen.pedesxsdk.entity.JsonBodyEntity;
import com.belnofen.pedesxsdk.entity.NewTaskData;
import com.belnofen.pedesxsdk.entity.RespNewTaskListSingleParser;
import com.belnofen.pedesxsdk.entity.resp.RespNewTasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewTasksMapperTest {
    /**
     * A one-row array of positional task fields: id, two strings, name, icon, a config object, an
     * action list and an empty object. The action's left_time of 30.0 must come back as the Long
     * 30.
     */
    private static final String ROW = "[[\"t1\",\"app\",\"snap\",\"Task\",\"icon\",{\"format\":\"task.ftl\"},"
            + "[{\"id\":\"a1\",\"action_type\":\"ad\",\"left_time\":30.0}],{}]]";

    private static JsonBodyEntity answer(String result) {
        JsonBodyEntity entity = new JsonBodyEntity();
        // Only the result code changes between calls; the values row is always the same.
        entity.setResult("{\"result\":\"" + result + "\",\"values\":" + ROW + "}");
        return entity;
    }

    @Test
    public void aRefusedListGivesNoTasks() throws Exception {
        RespNewTasks tasks = new NewTasksMapper("shelf", null).apply(answer("9999"));
        assertFalse(tasks.getOk());
        assertTrue(tasks.getTasks().isEmpty());
    }

    @Test
    public void aTaskIsPickedByItsIdOnly() throws Exception {
        // The same row is parsed for two ids. Only "t1" matches, so "t2" gets a task with null id
        // and null actions instead of an exception.
        NewTaskData task = new RespNewTaskListSingleParser("t1").apply(answer("0000"));
        assertEquals("Task", task.getName());
        assertEquals(Long.valueOf(30), task.getActions().get(0).getLeftTime());
        NewTaskData none = new RespNewTaskListSingleParser("t2").apply(answer("0000"));
        assertNull(none.getId());
        assertNull(none.getActions());
    }
}
