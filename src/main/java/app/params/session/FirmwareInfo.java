/*
 * Holds app credentials and session identifiers for the whole process, exposed through
 * FirmwareSource. getInstance creates the single object lazily on first use. Values live only in
 * memory until a setter replaces them. TaskRepository reads the app id and app secret from here
 * when it builds request parameters.
 */
package app.params.session;

import android.content.Context;

import com.belnofen.pedesxsdk.entity.Firmware;

public class FirmwareInfo implements FirmwareSource {

    /**
     * Public and mutable, so code can read or replace the instance directly without going through
     * getInstance.
     */
    public static FirmwareInfo instance;

    private String appKey;
    private String appId;
    private String appSecret;
    private String downloadHost;
    private String firmwareName;
    private String extra;
    /**
     * The token and uid kept here are separate from the ones TaskRepository reads from
     * BasicsParams.
     */
    private String token;
    private String uid;
    private String channelId;
    private String sdkId;
    private String welfareId;

    private FirmwareInfo() {
    }

    public static FirmwareInfo getInstance() {
        if (instance == null) {
            instance = new FirmwareInfo();
        }

        return instance;
    }

    /**
     * Sets all three credentials together, whereas setAppId changes only the id.
     */
    public void setAppCredentials(String appId, String appKey, String appSecret) {
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Built on every call from downloadHost: with host h the result is h/download/, and before
     * setDownloadHost runs it is null/download/.
     */
    @Override
    public String getDownloadUrl() {
        return downloadHost + "/download/";
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public void setFirmwareName(String firmwareName) {
        this.firmwareName = firmwareName;
    }

    public void setRange(int width, int height) {
    }

    public void init(Context context) {
    }

    public void setFirmware(Firmware fm) {
    }

    public void setHost(String url) {
    }

    public void setDownloadHost(String host) {
        this.downloadHost = host;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSdkId() {
        return sdkId;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public String getWelfareId() {
        return welfareId;
    }

    public void setWelfareId(String welfareId) {
        this.welfareId = welfareId;
    }
}
