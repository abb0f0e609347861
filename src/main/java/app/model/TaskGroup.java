/*
 * Holds a named group of task items in a plain mutable object. Each setter returns this, so a
 * group can be built with chained calls.
 */
package app.model;

public class TaskGroup {
    String groupName;
    String groupId;
    /**
     * The array is stored and returned as the same reference, without copying.
     */
    TaskItem[] items;

    public String getGroupName() {
        return groupName;
    }

    public TaskGroup setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public TaskGroup setValue(String json) {
        return this;
    }

    public TaskGroup setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public TaskGroup setItems(TaskItem[] items) {
        this.items = items;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public TaskItem[] getItems() {
        return items;
    }
}
