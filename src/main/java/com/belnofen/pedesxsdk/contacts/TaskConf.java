/*
 * Groups the step type names under nested classes (machine, transition, step), so code refers to
 * one as TaskConf.Fsm.Transition.Step.X. Every value is a plain string equal to its constant's
 * name, capitalisation included. The mix of upper- and lower-case starts must be kept exactly as
 * written, because "Download" and "download" would be different strings.
 */
package com.belnofen.pedesxsdk.contacts;

/**
 * Names used by the task state machines (assets/newtask_fsm.json).
 */
public class TaskConf {

    /**
     * Only a namespace; it holds no state and nothing to instantiate.
     */
    public static class Fsm {

        /**
         * Also only a namespace; Step is the only class nested in it.
         */
        public static class Transition {

            /**
             * Step types ("stype") a transition may carry; each value is the type written in the
             * state-machine definitions.
             */
            public static class Step {
                /**
                 * Each value is its own constant name, so a type read from the definitions can be
                 * compared with these constants using equals.
                 */
                public static final String Download = "Download";
                public static final String Install = "Install";
                public static final String Listen = "Listen";
                public static final String Commit = "Commit";
                public static final String Verify = "Verify";
                public static final String checkUninstallPkg = "checkUninstallPkg";
                public static final String checkInWifi = "checkInWifi";
                public static final String qualify = "qualify";
                public static final String ListenComplete = "ListenComplete";
                public static final String OpenByIntent = "OpenByIntent";
                public static final String StartActionByPkName = "StartActionByPkName";
                public static final String StartMonitorService = "StartMonitorService";
                public static final String checkHasSim = "checkHasSim";
                public static final String checkUsageStats = "checkUsageStats";
                public static final String checkInBlacklist = "checkInBlacklist";
                public static final String StartEditActivity = "StartEditActivity";
                public static final String checkUninstallPkgAnyWay = "checkUninstallPkgAnyWay";
                public static final String DownloadAnyWay = "DownloadAnyWay";
                public static final String checkFloatingWindow = "checkFloatingWindow";
                public static final String checkNoviceFloatingWindow = "checkNoviceFloatingWindow";
                public static final String showListenLeftTime = "showListenLeftTime";
                public static final String StartWebViewListenFirActivity = "StartWebViewListenFirActivity";
                public static final String StartWebViewListenSecActivity = "StartWebViewListenSecActivity";
                public static final String PlayJiliVideo = "PlayJiliVideo";
                public static final String refreshButton = "refreshButton";
            }
        }
    }
}
