/*
 * Declares the task endpoints for Retrofit. Each takes a single form field named params and
 * returns a JsonBodyEntity stream. The list and commit paths resolve against the Retrofit base
 * URL. The real-time-user and task-log-date calls carry absolute URLs, which Retrofit uses as
 * given in place of the base.
 */
package app.api;

import io.reactivex.Observable;

import app.net.retrofit.ResponseType;

import com.belnofen.pedesxsdk.entity.JsonBodyEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TaskApi {
    @FormUrlEncoded
    @POST("moku/task/list.aesj")
    @ResponseType(format = "aesj")
    Observable<JsonBodyEntity> getTaskList(@Field("params") String params);

    @FormUrlEncoded
    @POST("moku/task/commit.json")
    @ResponseType(format = "json")
    Observable<JsonBodyEntity> commitTask(@Field("params") String params);

    @FormUrlEncoded
    @POST("https://api.sdk-service.example/moku_sdk//account/info/realtime_user.json")
    @ResponseType(format = "json")
    Observable<JsonBodyEntity> getRealTimeUser(@Field("params") String params);

    @FormUrlEncoded
    @POST("https://api.sdk-service.example/moku_sdk/welfare/taskLogDate.json")
    @ResponseType(format = "json")
    Observable<JsonBodyEntity> getTaskLogDate(@Field("params") String params);

}
