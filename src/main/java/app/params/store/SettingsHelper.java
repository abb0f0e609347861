/*
 * Reads and writes string values in Settings.System through a ContentResolver. getString never
 * returns null: a missing key or a thrown exception yields "". putString logs any exception
 * instead of throwing it.
 */
package app.params.store;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class SettingsHelper {
    
    private Context context;
    private ContentResolver resolver;

    private static SettingsHelper instance;
    
    /**
     * Lazily created and keeps the first caller's context, though the public constructor also
     * allows separate instances.
     */
    public static SettingsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsHelper(context);
        }
        return instance;
    }
    
    public SettingsHelper(Context context) {
        this.context = context;
        resolver = this.context.getContentResolver();
    }
    
    public String getString(String key) {
        String value = "";
        try {
          value = Settings.System.getString(resolver, key);
        } catch (Exception e) {
          Log.e("SettingSaveValueUtils", "getKeyFromSetting>>key: " + key + " error: " + e.getMessage());
        }
        return value == null ? "" : value;
    }
    
    public void putString(String key, String value) {
        try {
          Settings.System.putString(resolver, key, value);
        } catch (Exception e) {
          Log.e("SettingSaveValueUtils", "setKeyToSetting>>key: " + key + " error: " + e.getMessage());
        }
    }
}
