/*
 * Holds one task's shelf and task ids, plus a copy of every platform type as its reward-video
 * targets, in the order PlatformTypes lists them.
 */
package app.util;

import ad.platform.constants.PlatformTypes;

/**
 * The welfare task being shown. PedesxWelfareActivity sets current when it opens a task; until
 * then a default with empty ids stands. The reward-video targets are every ad platform type.
 */
public class WelfareTask {
    public static WelfareTask current = new WelfareTask("", "");

    private String shelfId;
    private String taskId;
    /**
     * getTargets hands out this array itself, so a caller that changes an entry changes this
     * task's targets.
     */
    private Integer[] targets;

    public WelfareTask(String shelfId, String taskId) {
        this.shelfId = shelfId;
        this.taskId = taskId;
        // Copied element by element, so later changes to the entries of
        // PlatformTypes.platformTypes do not reach a task already built.
        this.targets = new Integer[PlatformTypes.platformTypes.length];
        for (int i = 0; i < targets.length; i++) {
            targets[i] = PlatformTypes.platformTypes[i];
        }
    }

    public Integer getTargetCount() {
        return targets.length;
    }

    public Integer[] getTargets() {
        return targets;
    }

    public String getShelfId() {
        return shelfId;
    }

    public String getTaskId() {
        return taskId;
    }
}
