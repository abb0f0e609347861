/*
 * Gathers device and app parameters into a map or JSON object and stores login values, firmware
 * JSON and the OAID. Stored values are read through a layered lookup: the in-memory LRU cache
 * first, then SettingsHelper, then SharedPreferences, with each result written back to the cache,
 * and saveValue writes those same three layers. getParams and firmwareToJson fill nearly the same
 * fields, the first from a freshly built Firmware and the second from one the caller passes in.
 * getInstance must run first, because every storage call depends on the context it keeps.
 */
package app.params;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.params.session.FirmwareInfo;
import app.params.store.SettingsHelper;
import app.util.AppResources;
import app.util.DeviceInfoHelper;
import app.util.JsonUtils;

import com.belnofen.pedesxsdk.entity.Firmware;
import com.belnofen.pedesxsdk.newTask.sp.SharedPreferences;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicsParams {
    public static String lastValue = "";
    /**
     * Created lazily by getInstance and then shared, so the context from the first call is the one
     * every later call uses.
     */
    private static BasicsParams instance ;
    private Context appContext;
    private MemoryCache cache;
    private BasicsParams(Context context) {
        this.appContext = context;
        this.cache = new MemoryCache();
    }

    /**
     * Later calls ignore their context argument and return the instance built on the first call.
     */
    public static BasicsParams getInstance(Context context) {
        if (instance == null) {
            instance = new BasicsParams(context);
        }
        return instance;
    }

    /**
     * Uses Build.FINGERPRINT unless it is empty or "unknown", in which case it builds a string of
     * the same shape from single Build fields:
     * brand/product/device:release/id/incremental:type/tags.
     */
    private String getFingerprint() {
        String sysFingerprint = Build.FINGERPRINT;
        if (TextUtils.isEmpty(sysFingerprint) || sysFingerprint.equalsIgnoreCase("unknown")) {
            sysFingerprint = Build.BRAND + "/" + Build.PRODUCT + "/" + Build.DEVICE + ":" + Build.VERSION.RELEASE + "/" + Build.ID + "/" + Build.VERSION.INCREMENTAL + ":" + Build.TYPE + "/" + Build.TAGS;
        }
        return sysFingerprint;
    }


    /**
     * Computed once and then kept under "mokuDeviceId", so later calls return the stored value. If
     * AppResources.getDeviceId throws, the error is logged, the empty stored value is returned and
     * nothing is saved, so the next call tries again.
     */
    private String getDeviceId(){
        SharedPreferences sp= new SharedPreferences(appContext);
        String mokuDeviceId=sp.getString("mokuDeviceId","");
        if(TextUtils.isEmpty(mokuDeviceId)){
            try {
                mokuDeviceId= AppResources.getDeviceId(appContext);
                sp.putString("mokuDeviceId",mokuDeviceId);
            }catch (Exception e){
                Log.e("BasicsParams",e.getMessage()+"");
            }
        }
        return mokuDeviceId;
    }


    public Map<String, String> getParams() {

        // Rebuilt from the application context on every call rather than read from the
        // "sp_key_firmware" JSON that getFirmware parses.
        Firmware fm=DeviceInfoHelper.getInstance(appContext.getApplicationContext()).buildFirmware();
        Map<String, String> params =  new HashMap<>();
        // An exception here is printed and swallowed, so the map is returned holding only the
        // entries added before the failure.
        try {
            String partnerId =new SharedPreferences(appContext).getString("", "");
            params.put("clientVersion", fm.getClientVersion());
            params.put("versionCode", fm.getVersionCode());
            params.put("imei", fm.getImei());
            params.put("imeis", fm.getImeis());
            params.put("imsi", fm.getImsi());
            params.put("", new SharedPreferences(appContext).getString("", ""));
            params.put("", fm.getOs());
            params.put("model", fm.getModel());
            params.put("operators", fm.getOperators());
            params.put("resolution", fm.getResolution());
            params.put("netEnv", fm.getNetEnv());
            params.put("pkg", fm.getPkg());
            params.put("mac", fm.getMac());
            params.put("android_id", fm.getAndroid_id());
            params.put("device_id", fm.getDevice_id());
            // A new random UUID on each call, so this value differs from one request to the next.
            params.put("ym_device_id", UUID.randomUUID().toString());
            params.put("brand", fm.getBrand());
            // Voltage and temperature fall back to "10000" when nothing has been stored under
            // their keys.
            params.put("voltage", new SharedPreferences(appContext).getString("sp_key_voltage", "10000"));
            params.put("temperature", new SharedPreferences(appContext).getString("sp_key_temperature", "10000"));
            params.put("user_lbs_info",  "");
            params.put("oaid", getOaid());
            if (partnerId.contains("")) {
                params.put("isOutward", "0");
            } else {
                params.put("isOutward", "1");
            }
            // On its first successful run getDeviceId also writes the id to SharedPreferences.
            params.put("mokuDeviceId", getDeviceId());
            params.put("fingerprint", getFingerprint());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }
    /**
     * True only when both uid and token read back non-empty through the layered lookup in
     * getStoredValue.
     */
    public boolean isLoggedIn() {
        String uid = getUid();
        String token = getToken();
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token);
    }
    public String getUid() {
        return this.getStoredValue("");
    }

    public String getToken() {
        return this.getStoredValue("");
    }

    public String getLoginName() {
        return this.getStoredValue("mrzd_login_name");
    }

    public String getCredential() {
        return this.getStoredValue("");
    }

    /**
     * Passing isCleared as true makes saveValue write the empty string instead of skipping it.
     */
    public void clearCredentials() {
        this.saveValue("", "", true);
        this.saveValue("", "", true);
        this.saveValue("", "", true);
    }


    public Firmware getFirmware(){
        // Gson returns null when nothing has been stored, so setFirmware must have run before
        // callers such as toRegisterJson read fields from the result.
        String firmwareStr = new SharedPreferences(appContext).getString("sp_key_firmware", "");
        return new Gson().fromJson(firmwareStr, Firmware.class);
    }

    /** 读取本机缓存的key、value */
    private String getStoredValue(String key) {
        // Stays empty for a null key. Otherwise the lookup goes cache, then SettingsHelper, then
        // SharedPreferences, stopping at the first non-empty value.
        String value = "";
        if (!(key == null)) {
            value = this.cache != null?this.cache.get(key):"";
            // A cached empty string counts as a miss, so a key that is empty in every store is
            // fetched from persistent storage again on each read.
            if (TextUtils.isEmpty(value)) {
                value = SettingsHelper.getInstance(appContext).getString(key);
                if (this.cache != null) {
                    // This may cache an empty value; if it does, the next block replaces it with
                    // whatever SharedPreferences returns.
                    this.cache.put(key, value);
                }
            }

            if (TextUtils.isEmpty(value)) {
                value = (new SharedPreferences(appContext)).getString(key, "");
                if (this.cache != null) {
                    this.cache.put(key, value);
                }
            }
        }

        return value;
    }


    /**
     * Goes through saveValue with isCleared false, so a null or empty uid is ignored and the
     * existing value stays; the same holds for setToken and setCredential.
     */
    public void setUid(String uid) {
        this.saveValue("", uid, false);
    }


    public void setToken(String token) {
        saveValue("", token, false);
    }


    public void setCredential(String credential) {
        saveValue("", credential, false);
    }
    public void setFirmware(String firmwareStr){
        new SharedPreferences(appContext).putString("sp_key_firmware", firmwareStr);
    }

    public JSONObject toRegisterJson(Context context, boolean needUidToken,boolean needRegister) {
        // Replaces the kept context on the shared instance, which changes the context used by all
        // later storage reads and writes.
        this.appContext=context.getApplicationContext();

        JSONObject jobj = new JSONObject();
        try {
            if (needUidToken) {
                jobj.put("uid", getUid());
                jobj.put("token", getToken());
            }
            // When both flags are true, this uid from FirmwareInfo overwrites the stored uid put
            // just above.
            if (needRegister) {
                jobj.put("uid", FirmwareInfo.getInstance().getUid());
            }
            // Both entries rely on getFirmware, so stored firmware JSON from setFirmware is a
            // precondition here.
            jobj.put("appid", BasicsParams.getInstance(context.getApplicationContext()).getFirmware().getAppId());
            jobj.put("firmware", firmwareToJson(BasicsParams.getInstance(context.getApplicationContext()).getFirmware()));
            // the credentials and device ids in jobj are kept out of the log
            Log.e("","needRegister:"+needRegister);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    public String getOaid() {
        return new SharedPreferences(appContext).getString("sp_key_oaid", "");
    }

    public void setOaid(String oaid) {
        new SharedPreferences(appContext).putString("sp_key_oaid",oaid);
    }


    /**
     * Fills the same fields as getParams from the given Firmware and adds appId and tUid. A
     * JSONException stops filling, and the partly filled object is returned.
     */
    public JSONObject firmwareToJson(Firmware fm) {
        JSONObject jobj = new JSONObject();
        try {

            String partnerId = new SharedPreferences(appContext).getString("", "");
            jobj.put("clientVersion", fm.getClientVersion());
            jobj.put("versionCode", fm.getVersionCode());
            jobj.put("imei", fm.getImei());
            jobj.put("imeis", fm.getImeis());
            jobj.put("imsi", fm.getImsi());
            jobj.put("", fm.getFm());
            jobj.put("", fm.getOs());
            jobj.put("model", fm.getModel());
            jobj.put("operators", fm.getOperators());
            jobj.put("resolution", fm.getResolution());
            jobj.put("netEnv", fm.getNetEnv());
            jobj.put("pkg", fm.getPkg());
            jobj.put("mac", fm.getMac());
            jobj.put("android_id", fm.getAndroid_id());
            jobj.put("device_id", fm.getDevice_id());
            jobj.put("ym_device_id", UUID.randomUUID().toString())
            ;
            jobj.put("brand", fm.getBrand());
            jobj.put("voltage",new SharedPreferences(appContext).getString("sp_key_voltage", "10000"));
            jobj.put("temperature", new SharedPreferences(appContext).getString("sp_key_temperature", "10000"));
            jobj.put("", new SharedPreferences(appContext).getString("", ""));
            jobj.put("user_lbs_info", "");
            if (partnerId.contains("")) {
                jobj.put("isOutward", "0");
            } else {
                jobj.put("isOutward", "1");
            }
            jobj.put("oaid", getOaid());
            jobj.put("mokuDeviceId", getDeviceId());
            jobj.put("fingerprint",getFingerprint());
            jobj.put("appId",fm.getAppId());
            jobj.put("tUid",fm.gettUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    public void setLoginName(String loginName) {
        saveValue("mrzd_login_name", loginName, false);
    }

    public void saveCredentials(String uid, String token, String credential) {
        setUid(uid);
        setToken(token);
        setCredential(credential);
    }

    /**
     * Null becomes empty, and an empty value is written only when isCleared is true, so the
     * setters can never blank a stored value. The value goes to the cache, then SettingsHelper,
     * then SharedPreferences, and the last write is skipped when SharedPreferences already holds
     * the same value.
     */
    private void saveValue(String key, String value, boolean isCleared) {
        if (value == null) {
            value = "";
        }

        if (!(key == null)) {
            if (!TextUtils.isEmpty(value) || isCleared) {
                if (this.cache != null) {
                    this.cache.put(key, value);
                }

                SettingsHelper.getInstance(appContext).putString(key, value);
                if (!value.equals((new SharedPreferences(appContext)).getString(key, ""))) {
                    (new SharedPreferences(appContext)).putString(key, value);
                }
            }
        }

    }


}
