/*
 * Holds the SDK's remote endpoints and its local storage path as static strings. The event and
 * play endpoints are built from a shared prefix.
 */
package com.belnofen.pedesxsdk.contacts;

import android.os.Environment;

public class CnstBizWeb {

    public static final String BASE_URL = "http://api.mediakit.example/moku_sdk/";

    /**
     * Not final, so it can be changed at runtime.
     */
    public static String BASE_URL_STATIC_FILES = "http://static.mediakit.example";


    public static final String LOG_EVENTS_URL_PREFIX = "https://api.mediakit.example/";

    /**
     * Built from the prefix, so changing LOG_EVENTS_URL_PREFIX moves both reward-video endpoints.
     */
    public static final String REMOTE_API_LOG_EVENTS = LOG_EVENTS_URL_PREFIX + "rewardVideo/events";
    public static final String REMOTE_API_REQUEST_PLAY = LOG_EVENTS_URL_PREFIX + "rewardVideo/play";

    /** The SDK's own web pages: https on a host of this domain. */
    public static final String OWN_HOST_SUFFIX = ".mediakit.example";

    public static final String NEWTASK_URL = "http://drpc.mediakit.example/";
    public static final String NEWTASK_FTL_URL = "http://static.mediakit.example/public/tcms/";


    /**
     * Both %s slots must be filled with String.format before use.
     */
    public static final String WELFARE_CONFIG_URL_PATTERN = "http://static.mediakit.example/parameter/welfare/%s/%s/config.json";

    /**
     * Evaluated once when the class is first loaded.
     */
    public static final String ALBUM_PATH = Environment.getExternalStorageDirectory().toString();
    /**
     * The MEDIAKIT folder under the external storage root.
     */
    public static final String DEFAULT_STORAGE_PATH = ALBUM_PATH + "/MEDIAKIT";
}
