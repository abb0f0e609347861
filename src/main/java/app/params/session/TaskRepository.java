/*
 * Issues the task, coin and user network calls. Most task methods pack BasicsParams and
 * FirmwareInfo values into a map and serialize it to JSON. RequestBodyFactory.encodeParams then
 * turns that into the params field, and a dedicated parser maps the JsonBodyEntity reply. User and
 * coin calls go straight to their services and are composed with RxSchedulers.ioMain. The task
 * calls are returned without that scheduling, leaving threading to the subscriber.
 */
package app.params.session;

import android.content.Context;
import android.util.Log;

import app.mapper.NewTasksMapper;
import app.mapper.RealTimeUserMapper;
import app.mapper.TaskCommitParser;
import app.params.BasicsParams;
import app.result.ApiResponse;
import app.result.ListResult;
import app.util.FormatUtils;
import app.util.JsonUtils;
import app.util.RequestBodyFactory;
import app.util.RxSchedulers;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import com.belnofen.pedesxsdk.entity.CoinsDetail;
import com.belnofen.pedesxsdk.entity.JsonBodyEntity;
import com.belnofen.pedesxsdk.entity.NewTaskCommitResult;
import com.belnofen.pedesxsdk.entity.NewTaskData;
import com.belnofen.pedesxsdk.entity.RealTimeUserResult;
import com.belnofen.pedesxsdk.entity.RespNewTaskListSingleParser;
import com.belnofen.pedesxsdk.entity.User;
import com.belnofen.pedesxsdk.entity.WelfareTaskLog;
import com.belnofen.pedesxsdk.entity.resp.RespNewTasks;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskRepository {

    /**
     * Public and mutable. getInstance fills it on the first call, but the public constructor can
     * still create separate instances.
     */
    public static TaskRepository instance;
    private FirmwareSource firmwareInfo;
    private TaskTimer timer;

    private Context context;

    /**
     * Takes the FirmwareInfo and TaskTimerManager singletons as they stand at construction, so
     * instances share the same credentials and timers.
     */
    public TaskRepository(Context context) {
        this.context = context;
        firmwareInfo = FirmwareInfo.getInstance();
        timer = TaskTimerManager.getInstance();
    }

    /**
     * Calls the handyRegister endpoint rather than base_user; its headers let it run before login.
     */
    public Observable<ApiResponse<User>> getUserInfo(){
        return ApiClientFactory.getUserApi(context).handyRegister().compose(RxSchedulers.ioMain());
    }

    public Observable<ApiResponse<User>> getBaseUser(){
        return ApiClientFactory.getUserApi(context).getBaseUser().compose(RxSchedulers.ioMain());
    }

    /**
     * The context from the first call is kept for the life of the instance; contexts passed later
     * are ignored.
     */
    public static TaskRepository getInstance(Context context) {
        if (instance == null) {
            instance = new TaskRepository(context);
        }

        return instance;
    }

    /**
     * Unlike the other task calls, this one takes uid, token and firmware from the caller, not
     * from BasicsParams. It serializes with JsonUtils rather than Gson. NewTasksMapper receives
     * the shelf id and context to interpret the reply.
     */
    public Observable<RespNewTasks> getNewTasks(String shelfId, String uid, String token, Map<String, String> firmware,
                                       String user, String appId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("firmware", firmware);
        params.put("user", user);
        params.put("shelf_id", shelfId);
        params.put("app_id", appId);

        String paramStr = JsonUtils.toJson(params);
        return ApiClientFactory.getTaskApi().getTaskList(RequestBodyFactory.encodeParams(paramStr)).map(new NewTasksMapper(shelfId,context));
    }

    /**
     * snapshot_id and newsId are added only when non-null, and check_code is generated anew on
     * each call by FormatUtils.randomUuid.
     */
    public Observable<NewTaskCommitResult> commitTask(String taskId, String actionId, String snapshotId, String event, String newsId, JSONObject extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", BasicsParams.getInstance(context).getUid());
        params.put("token", BasicsParams.getInstance(context).getToken());
        params.put("firmware", BasicsParams.getInstance(context).getParams());
        params.put("", taskId);
        params.put("action_id", actionId);
        params.put("app_id", firmwareInfo.getAppId());
        if (null != snapshotId) {
            params.put("snapshot_id", snapshotId);
        }
        if (null != newsId) {
            params.put("newsId", newsId);
        }

        params.put("event", event);
        params.put("check_code", FormatUtils.randomUuid());

        return ApiClientFactory.getTaskApi().commitTask(RequestBodyFactory.encodeParams(new Gson().toJson(params))).map(new TaskCommitParser());
    }

    /**
     * Same payload as commitTask plus an sdk entry when sdk is non-null; the reply goes through
     * the same TaskCommitParser.
     */
    public Observable<NewTaskCommitResult> commitTaskWithSdk(String taskId, String actionId, String snapshotId, String event, String newsId, String sdk, JSONObject extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", BasicsParams.getInstance(context).getUid());
        params.put("token", BasicsParams.getInstance(context).getToken());
        params.put("firmware", BasicsParams.getInstance(context).getParams());
        params.put("", taskId);
        params.put("action_id", actionId);
        params.put("app_id", firmwareInfo.getAppId());
        if (null != sdk) {
            params.put("sdk", sdk);
        }
        if (null != snapshotId) {
            params.put("snapshot_id", snapshotId);
        }
        if (null != newsId) {
            params.put("newsId", newsId);
        }
        params.put("event", event);
        params.put("check_code", FormatUtils.randomUuid());

        return ApiClientFactory.getTaskApi().commitTask(RequestBodyFactory.encodeParams(new Gson().toJson(params))).map(new TaskCommitParser());
    }

    /**
     * Sends only uid, token and firmware and maps the reply with RealTimeUserMapper.
     */
    public Observable<RealTimeUserResult> getRealTimeUser() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", BasicsParams.getInstance(context).getUid());
        params.put("token", BasicsParams.getInstance(context).getToken());
        params.put("firmware", BasicsParams.getInstance(context).getParams());
        return ApiClientFactory.getTaskApi().getRealTimeUser(RequestBodyFactory.encodeParams(new Gson().toJson(params))).map(new RealTimeUserMapper());

    }

    /**
     * Converts the reply's result text into a WelfareTaskLog with JsonUtils.
     */
    public Observable<WelfareTaskLog> getTaskLog(String taskId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", BasicsParams.getInstance(context).getUid());
        params.put("token", BasicsParams.getInstance(context).getToken());
        params.put("firmware", BasicsParams.getInstance(context).getParams());
        params.put("", taskId);
        return ApiClientFactory.getTaskApi().getTaskLogDate(RequestBodyFactory.encodeParams(new Gson().toJson(params))).map(new Function<JsonBodyEntity, WelfareTaskLog>() {
            @Override
            public WelfareTaskLog apply(JsonBodyEntity jsonBodyEntity) throws Exception {
                Log.e("","jsonBodyEntity:"+ JsonUtils.toJson(jsonBodyEntity));
                return JsonUtils.fromJson(jsonBodyEntity.getResult(),WelfareTaskLog.class);
            }
        });


    }

    /**
     * Like getNewTasks, but reads uid, token and firmware from BasicsParams and sends the
     * FirmwareInfo app secret as user. The filter passes every reply and first clears all shelf
     * timers. Only then does RespNewTaskListSingleParser, built with parseKey, parse the reply.
     */
    public Observable<NewTaskData> getNewTaskData(String shelfId, final String parseKey) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", BasicsParams.getInstance(context).getUid());
        params.put("token", BasicsParams.getInstance(context).getToken());
        params.put("firmware", BasicsParams.getInstance(context).getParams());
        params.put("user", firmwareInfo.getAppSecret());
        params.put("shelf_id", shelfId);
        params.put("app_id", firmwareInfo.getAppId());

        return ApiClientFactory.getTaskApi().getTaskList(RequestBodyFactory.encodeParams(new Gson().toJson(params)))
                .filter(new Predicate<JsonBodyEntity>() {
                    @Override
                    public boolean test(JsonBodyEntity jsonBodyEntity) throws Exception {
                        timer.clearAll();
                        return true;
                    }
                }).map(new RespNewTaskListSingleParser(parseKey));
    }

    /**
     * Passes page and type straight to CoinsApi and schedules the result with RxSchedulers.ioMain.
     */
    public Observable<ListResult<CoinsDetail>> getCoinsDetails(int page, int type) {
        return ApiClientFactory.getCoinsApi(context).getCoinsDetails(page, type)
                .compose(RxSchedulers.ioMain());
    }
}
