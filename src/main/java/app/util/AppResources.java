/*
 * Reads a value from the platform's secure settings through the context's content resolver on each
 * call, keeping nothing.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;

public class AppResources {
    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
