/*
 * Reads go straight to one private Android preferences file. Every write builds an editor, applies
 * the change and then calls changed, which marks this instance changed and notifies its observers
 * with the key. Listeners therefore learn of every write made through this instance, but not of
 * writes made through other code.
 */
package com.belnofen.pedesxsdk.newTask.sp;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * ISharedPreferences over the SDK's own Android preferences file. Each change is told to the
 * listeners registered on this instance, with the changed key (null after clear).
 */
public class SharedPreferences extends ISharedPreferences {
    /**
     * Every instance opens this same file, so a write through one instance is visible to reads
     * through another, but only the writing instance's listeners are notified.
     */
    private static final String NAME = "pedesx_sdk";
    private final android.content.SharedPreferences preferences;

    public SharedPreferences(Context context) {
        this.preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private void changed(String key) {
        // Must come before notifyObservers, which tells no one unless the changed flag is set.
        setChanged();
        notifyObservers(key);
    }

    @Override
    public void putString(@Nullable String key, @Nullable String value) {
        // apply updates the in-memory values before it returns and writes to disk in the
        // background, so a listener that reads the key during changed already sees the new value.
        preferences.edit().putString(key, value).apply();
        changed(key);
    }

    @Override
    public void putStringSet(@Nullable String key, @Nullable Set<String> values) {
        preferences.edit().putStringSet(key, values).apply();
        changed(key);
    }

    @Override
    public void putInt(@Nullable String key, int value) {
        preferences.edit().putInt(key, value).apply();
        changed(key);
    }

    @Override
    public void putLong(@Nullable String key, long value) {
        preferences.edit().putLong(key, value).apply();
        changed(key);
    }

    @Override
    public void putFloat(@Nullable String key, float value) {
        preferences.edit().putFloat(key, value).apply();
        changed(key);
    }

    @Override
    public void putBoolean(@Nullable String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        changed(key);
    }

    @Override
    public void remove(@Nullable String key) {
        // Listeners are notified even when the key was absent.
        preferences.edit().remove(key).apply();
        changed(key);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
        // A null key tells listeners that any key may have changed.
        changed(null);
    }

    @Override
    public Map<String, ?> getAll() {
        // Includes values applied but not yet written to disk.
        return preferences.getAll();
    }

    @Override
    public String getString(@Nullable String key, @Nullable String defValue) {
        return preferences.getString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(@Nullable String key, @Nullable Set<String> defValues) {
        return preferences.getStringSet(key, defValues);
    }

    @Override
    public int getInt(@Nullable String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    @Override
    public long getLong(@Nullable String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    @Override
    public float getFloat(@Nullable String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(@Nullable String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(@Nullable String key) {
        return preferences.contains(key);
    }
}
