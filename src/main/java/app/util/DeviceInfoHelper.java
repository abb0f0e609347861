/*
 * A lazily created single helper fills a new Firmware on every buildFirmware call. It draws on the
 * package manager, the Build constants, the display metrics, the telephony service and
 * AppResources. Only the first context ever passed is used, and only its application context is
 * kept.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.belnofen.pedesxsdk.entity.Firmware;

/**
 * Describes this device and app as a Firmware. Values that need permissions the SDK does not ask
 * for (imei, imsi, mac, network type) are left empty.
 */
public class DeviceInfoHelper {
    private static DeviceInfoHelper instance;
    private final Context context;

    private DeviceInfoHelper(Context context) {
        // Keeping the application context stops the static instance from retaining an activity
        // passed in by the first caller.
        this.context = context.getApplicationContext();
    }

    public static DeviceInfoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoHelper(context);
        }
        return instance;
    }

    public Firmware buildFirmware() {
        Firmware fm = new Firmware();
        fm.setPkg(context.getPackageName());
        // If the package cannot be found, only the two version fields stay unset, and the rest of
        // the Firmware is still filled.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            fm.setClientVersion(info.versionName);
            fm.setVersionCode(String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        fm.setOs("android " + Build.VERSION.RELEASE);
        fm.setModel(Build.MODEL);
        fm.setBrand(Build.BRAND);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, a display 1080 pixels wide and 2340 high gives "1080x2340", width first.
        fm.setResolution(metrics.widthPixels + "x" + metrics.heightPixels);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service, the operator is an empty string rather than null.
        fm.setOperators(telephony == null ? "" : telephony.getNetworkOperatorName());
        String deviceId = AppResources.getDeviceId(context);
        // The same ANDROID_ID fills both the android id and the device id fields.
        fm.setAndroid_id(deviceId);
        fm.setDevice_id(deviceId);
        fm.setImei("");
        fm.setImeis("");
        fm.setImsi("");
        fm.setMac("");
        fm.setNetEnv("");
        return fm;
    }
}
