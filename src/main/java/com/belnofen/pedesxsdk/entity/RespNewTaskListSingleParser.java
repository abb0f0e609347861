/*
 * Turns one task-list response into a NewTaskData for the single task whose id was passed to the
 * constructor. gson reads the body's result into a NewTaskListResult. When its result code equals
 * ResultDict.SUCCESS, each row in values is a positional list (id, app id, snapshot id, name,
 * icon, config map, action list, tag map), and only the first row whose id equals taskId is copied
 * out. The config map fills a NewTaskConfigs and mirrors a few of its values onto the task. Each
 * action map then becomes a NewTaskAction that also takes package and download data from the
 * config's apk entry.
 */
package com.belnofen.pedesxsdk.entity;

import app.mapper.BaseResponseParser;

import com.belnofen.pedesxsdk.contacts.ResultDict;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Input is a JsonBodyEntity and output a NewTaskData; only parse is overridden here, and the gson
 * instance it uses comes from BaseResponseParser.
 */
public class RespNewTaskListSingleParser extends BaseResponseParser<JsonBodyEntity, NewTaskData> {
    private static final String TAG = "RespNewTaskListSingleParser";
    /**
     * Set once in the constructor and only read in parse to pick the matching row.
     */
    private String taskId;

    /**
     * taskId is compared with equals against each row's id, so a null here matches no row and an
     * empty NewTaskData is returned.
     */
    public RespNewTaskListSingleParser(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns an empty NewTaskData when the result code is not success, when values is null or
     * empty, or when no row's id matches; otherwise the first matching row fills it.
     */
    @Override
    protected NewTaskData parse(JsonBodyEntity bodyEntity) {
        // This runs before the try block, so a JSON error here reaches the caller as it is, not
        // wrapped in IllegalStateException.
        NewTaskListResult taskListResult = gson.fromJson(bodyEntity.getResult(), NewTaskListResult.class);
        // Fields stay at their defaults unless a row matches, which is why callers can get an
        // empty object back.
        NewTaskData taskData = new NewTaskData();
        // Any cast, index, null or number-format failure below ends the parse with that error, so
        // no partly filled taskData is returned.
        try {
            //连接成功且查询到任务时
            if (ResultDict.SUCCESS.getCode().equals(taskListResult.getResult())) {
                // Pattern "0" prints a number as a whole string with no grouping or decimals, so
                // parseInt and parseLong accept it: 30.0 becomes "30", and 2.5 becomes "2" under
                // DecimalFormat's default half-even rounding. A value that is not a Number makes
                // format throw IllegalArgumentException, which the catch wraps.
                DecimalFormat DF = new DecimalFormat("0");
                // Each inner list is one task row whose fields are found by position, not by name.
                List<List<Object>> results = taskListResult.getValues();
                //任务列表不为空时
                if (results != null && results.size() > 0) {
                    //任务
                    for (List<Object> taskValue : results) {
                        // The cast comes before equals, so a row whose first element is null
                        // throws NullPointerException and ends the whole parse, even when a later
                        // row would have matched.
                        if (!((String) taskValue.get(0)).equals(taskId)) {
                            continue;
                        }
                        // Positions 0 to 4 are plain strings, position 7 is the tag map, and
                        // positions 5 and 6 are handled further down.
                        taskData.setId((String) taskValue.get(0));//任务id
                        taskData.setApp_id((String) taskValue.get(1));//app_id
                        taskData.setSnapshot_id((String) taskValue.get(2));//任务快照id
                        taskData.setName((String) taskValue.get(3));//任务名称
                        taskData.setIcon((String) taskValue.get(4));//app icon地址
                        taskData.setTag((Map<String, Double>) taskValue.get(7));//标签
                        // The blacklist belongs to the whole response, not to the row, so every
                        // matched task would get the same list.
                        taskData.setBlackList(taskListResult.getNewTaskBlackList());//黑名单包

                        //任务配置
                        Map<String, Object> configMap = (Map<String, Object>) taskValue.get(5);
                        // The raw map is kept next to the typed configs built from it, so keys not
                        // handled by the switch can still be read.
                        taskData.setConfigMap(configMap);
                        NewTaskConfigs configs = new NewTaskConfigs();
                        // Keys must match exactly; unknown keys are ignored and a missing key
                        // leaves that field at its default. A null map at position 5 throws
                        // NullPointerException here, which ends the parse.
                        for (Map.Entry<String, Object> configEntry : configMap.entrySet()) {
                            switch (configEntry.getKey()) {
                                case "type":
                                    configs.setType((String) configEntry.getValue());
                                    break;
                                case "format":
                                    configs.setFormat((String) configEntry.getValue());
                                    break;
                                // state1, state2, t1, t2 and price are written to both configs and
                                // taskData, so they can be read from either place.
                                case "state1":
                                    configs.setState1((String) configEntry.getValue());
                                    taskData.setState1((String) configEntry.getValue());
                                    break;
                                case "state2":
                                    configs.setState2((String) configEntry.getValue());
                                    taskData.setState2((String) configEntry.getValue());
                                    break;
                                case "t1":
                                    configs.setT1((String) configEntry.getValue());
                                    taskData.setT1((String) configEntry.getValue());
                                    break;
                                case "t2":
                                    configs.setT2((String) configEntry.getValue());
                                    taskData.setT2((String) configEntry.getValue());
                                    break;
                                case "t3":
                                    // The cast is unchecked, so the element types of the list are
                                    // not verified at this point.
                                    configs.setT3((List<Double>) configEntry.getValue());
                                    break;
                                case "price":
                                    configs.setPrice((String) configEntry.getValue());
                                    taskData.setPrice((String) configEntry.getValue());
                                    break;
                                case "checkApk":
                                    // Boolean keys such as this one throw ClassCastException when
                                    // the JSON holds a string instead of true or false.
                                    configs.setCheckApk((Boolean) configEntry.getValue());
                                    break;
                                case "isRecommendTask":
                                    configs.setRecommendTask((Boolean) configEntry.getValue());
                                    break;
                                case "isNoviceTask":
                                    configs.setNoviceTask((Boolean) configEntry.getValue());
                                    break;
                                case "originalPrize":
                                    configs.setOriginalPrize((String) configEntry.getValue());
                                    break;
                                case "novicePrize":
                                    configs.setNovicePrize((String) configEntry.getValue());
                                    break;
                                case "activity":
                                    configs.setActivity((Boolean) configEntry.getValue());
                                    break;
                                case "checkSrc":
                                    configs.setCheckSrc((Boolean) configEntry.getValue());
                                    break;
                                case "apk":
                                    // Only download, md5, pkg and version are read from the nested
                                    // apk map; other keys in it are dropped.
                                    NewTaskApk apk = new NewTaskApk();
                                    // The cast is unchecked, so a non-string value in the map only
                                    // fails with ClassCastException when a setter below receives
                                    // it.
                                    Map<String, String> map = (Map<String, String>) configEntry.getValue();
                                    for (Map.Entry<String, String> apkEntry : map.entrySet()) {
                                        switch (apkEntry.getKey()) {
                                            case "download":
                                                apk.setDownload(apkEntry.getValue());
                                                break;
                                            case "md5":
                                                apk.setMd5(apkEntry.getValue());
                                                break;
                                            case "pkg":
                                                apk.setPkg(apkEntry.getValue());
                                                break;
                                            case "version":
                                                apk.setVersion(apkEntry.getValue());
                                                break;
                                        }
                                    }
                                    // When the config has no apk key, configs.getApk() stays null;
                                    // the action loop checks for that.
                                    configs.setApk(apk);
                                    break;
                            }
                        }
                        taskData.setConfigs(configs);

                        //任务动作
                        List<Map<String, Object>> actions = (List<Map<String, Object>>) taskValue.get(6);
                        taskData.setActionsMap(actions);
                        List<NewTaskAction> taskActions = new ArrayList<NewTaskAction>();
                        // An index loop is used because the first action is treated differently.
                        for (int k = 0; k < actions.size(); k++) {
                            NewTaskAction actionData = new NewTaskAction();
                            // Only the first action is marked as the novice action, and only when
                            // the config's isNoviceTask flag was true. With three actions, k = 0
                            // is marked and k = 1 and k = 2 are not.
                            if (k == 0) {
                                if (configs.isNoviceTask()) {
                                    actionData.setNoviceAction(true);
                                }
                            }
                            //在APP真实打开时检测的APP包名
                            if (configs.getApk() != null) {
                                actionData.setDownloadPkg(configs.getApk().getPkg());//返回的第一级apk下的包名
                                actionData.setCheckPkg(configs.getApk().getPkg());//APK下载需要检测的包名
                                actionData.setListenPkg(configs.getApk().getPkg());//APP打开检测包名
                                actionData.setDownloadUrl(configs.getApk().getDownload());//APK下载地址
                            }

                            Map<String, Object> actionMap = actions.get(k);
                            // Every action carries its row's task id and name, so it can be
                            // handled without its parent NewTaskData.
                            actionData.setTask_id((String) taskValue.get(0));//任务id
                            actionData.setTask_name((String) taskValue.get(3));//任务name

                            // Unknown action keys are ignored, and a missing key leaves that field
                            // at its default.
                            for (Map.Entry<String, Object> actionEntry : actionMap.entrySet()) {
                                switch (actionEntry.getKey()) {
                                    case "id":
                                        actionData.setId((String) actionEntry.getValue());//动作id
                                        break;
                                    case "state":
                                        actionData.setState((String) actionEntry.getValue());//动作状态
                                        break;
                                    case "action_type":
                                        actionData.setAction_type((String) actionEntry.getValue());//动作类型
                                        break;
                                    case "snapshot_id":
                                        actionData.setSnapshot_id((String) actionEntry.getValue());//快照id
                                        break;
                                    case "name":
                                        actionData.setName((String) actionEntry.getValue());//动作名称
                                        break;
                                    case "descr":
                                        actionData.setDescr((String) actionEntry.getValue());//动作详情说明
                                        break;
                                    case "tips":
                                        actionData.setTips((String) actionEntry.getValue());//动作提示
                                        break;
                                    case "details":
                                        actionData.setDetails((String) actionEntry.getValue());//动作详细提示
                                        break;
                                    case "left_time":
                                        // Example: a left_time of 120.0 formats to "120" and
                                        // parses to 120L.
                                        actionData.setLeftTime(Long.parseLong(DF.format(actionEntry.getValue())));//倒计时
                                        break;
                                    case "price":
                                        actionData.setPrice((String) actionEntry.getValue());//金额
                                        break;
                                    case "qualify_limited":
                                        // The integer keys all take the same format-then-parse
                                        // path. A number beyond int range still formats, but
                                        // Integer.parseInt then throws NumberFormatException.
                                        actionData.setQualify_limited(Integer.parseInt(DF.format(actionEntry.getValue())));//是否有门槛

                                        break;
                                    case "monitorTime":
                                        actionData.setMonitorTime(Integer.parseInt(DF.format(actionEntry.getValue())));//监测时长
                                        break;
                                    case "input":
                                        List<NewTaskInput> inputList = new ArrayList<NewTaskInput>();
                                        // Each input map becomes one NewTaskInput holding its
                                        // name, value and type, kept in list order. A null list
                                        // here throws and ends the parse.
                                        List<Map<String, Object>> inputMaps = (List<Map<String, Object>>) actionEntry.getValue();
                                        for (Map<String, Object> inputMap : inputMaps) {
                                            NewTaskInput input = new NewTaskInput();
                                            for (Map.Entry<String, Object> inputEntry : inputMap.entrySet()) {
                                                switch (inputEntry.getKey()) {
                                                    case "name":
                                                        input.setName((String) inputEntry.getValue());
                                                        break;
                                                    case "value":
                                                        input.setValue((String) inputEntry.getValue());
                                                        break;
                                                    case "type":
                                                        input.setType((String) inputEntry.getValue());
                                                        break;
                                                }
                                            }
                                            inputList.add(input);
                                        }
                                        actionData.setInput(inputList);//输入项
                                        break;
                                    case "sdkConfig":
                                        actionData.setSdkConfig((String) actionEntry.getValue());//sdk
                                        break;
                                    // The JSON key is hpAuditTime, but it fills the audit time
                                    // field.
                                    case "hpAuditTime":
                                        actionData.setAuditTime((String) actionEntry.getValue());//审核时间
                                        break;
                                    case "readTime":
                                        actionData.setReadTime(Integer.parseInt(DF.format(actionEntry.getValue())));//阅读时长
                                        break;
                                    case "newsDetails":
                                        actionData.setNewsDetails((String) actionEntry.getValue());//资讯详情
                                        break;
                                    case "newsRepeated":
                                        actionData.setNewsRepeated(Integer.parseInt(DF.format(actionEntry.getValue())));//新闻刷新次数
                                        break;
                                    case "transitTips":
                                        actionData.setTransitTips((String) actionEntry.getValue());//中转说明

                                        break;
                                    case "samplePicUrls":
                                        // The cast is unchecked, so the elements are not checked
                                        // to be strings here.
                                        actionData.setSamplePicUrls((List<String>) actionEntry.getValue()); //作品样张Url
                                        break;
                                    case "pictureNum":
                                        actionData.setPictureNum(Integer.parseInt(DF.format(actionEntry.getValue()))); //作品上传张数
                                        break;
                                    case "uploadDate":
                                        actionData.setUploadDate( Long.parseLong(DF.format(actionEntry.getValue())));//上传日期
                                        break;
                                    case "icon":
                                        actionData.setIcon((String) actionEntry.getValue());//icon
                                        break;
                                    case "msg":
                                        actionData.setMsg((String) actionEntry.getValue());//消息
                                        break;
                                    case "repeated":
                                        actionData.setRepeated(Integer.parseInt(DF.format(actionEntry.getValue())));//任务刷新次数
                                        break;
                                    case "watchTime":
                                        actionData.setWatchTime(Integer.parseInt(DF.format(actionEntry.getValue())));//视频观看时长
                                        break;
                                    case "availRepeated":
                                        actionData.setAvailRepeated(Integer.parseInt(DF.format(actionEntry.getValue())));//可用次数
                                        break;
                                    case "availNewsRepeated":
                                        actionData.setAvailNewsRepeated(Integer.parseInt(DF.format(actionEntry.getValue())));//资讯可刷新次数
                                        break;
                                    case "prize":
                                        actionData.setPrize(Integer.parseInt(DF.format(actionEntry.getValue())));//奖励
                                        break;
                                    case "keyword":
                                        actionData.setKeyword((String) actionEntry.getValue());//关键词
                                        break;
                                    case "isKeywordTask":
                                        actionData.setKeywordTask((Boolean) actionEntry.getValue());//是否是关键词任务
                                        break;
                                    case "market":
                                        actionData.setMarket((String) actionEntry.getValue());//应用市场
                                        break;
                                    // This also overwrites the check and listen packages copied
                                    // from the apk before the loop. For this action they then
                                    // point at the detail package instead.
                                    case "detailPackage":
                                        actionData.setDetailPackage((String) actionEntry.getValue());//详情包名
                                        actionData.setCheckPkg((String) actionEntry.getValue());//包名
                                        actionData.setListenPkg((String) actionEntry.getValue());//包名
                                        break;
                                    case "submitInterval":
                                        actionData.setSubmitInterval(Integer.parseInt(DF.format(actionEntry.getValue())));//提交时间间隔
                                        break;
                                    case "newsType":
                                        actionData.setNewsType((String) actionEntry.getValue());//新闻类型
                                        break;

                                }

                            }
                            taskActions.add(actionData);

                        }

                        // Set only after all actions are built. The break that follows stops at
                        // the first matching row, so later rows with the same id are ignored.
                        taskData.setActions(taskActions);
                        //只处理第一个匹配的任务
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // The original exception is kept as the cause, so its type and message stay visible to
            // the caller.
            throw new IllegalStateException("task row not readable", e);
        }
        // The result is never null, even when nothing matched.
        return taskData;
    }
}
