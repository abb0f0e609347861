/*
 * An abstract key-value store that mirrors the Android SharedPreferences API. Subclasses supply
 * the typed put, get, remove and clear methods, and change notification is built on
 * java.util.Observable. Listeners are added as Observers. Under Observable's rules they fire only
 * when a subclass calls setChanged before notifyObservers, and the changed key is passed as the
 * argument.
 */
package com.belnofen.pedesxsdk.newTask.sp;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public abstract class ISharedPreferences extends Observable {

    public abstract void putString(@Nullable String key, @Nullable String value);

    public abstract void putStringSet(@Nullable String key, @Nullable Set<String> values);

    public abstract void putInt(@Nullable String key, int value);

    public abstract void putLong(@Nullable String key, long value);

    public abstract void putFloat(@Nullable String key, float value);

    public abstract void putBoolean(@Nullable String key, boolean value);

    public abstract void remove(@Nullable String key);

    public abstract void clear();

    public abstract Map<String, ?> getAll();

    public abstract String getString(@Nullable String key, @Nullable String defValue);

    public abstract Set<String> getStringSet(@Nullable String key, @Nullable Set<String> defValues);

    public abstract int getInt(@Nullable String key, int defValue);

    public abstract long getLong(@Nullable String key, long defValue);

    public abstract float getFloat(@Nullable String key, float defValue);

    public abstract boolean getBoolean(@Nullable String key, boolean defValue);

    public abstract boolean contains(@Nullable String key);

    public void registerOnSharedPreferenceChangeListener(@Nullable ISharedPreferences.OnSharedPreferenceChangeListener listener) {
        // A null listener is ignored here instead of being passed to addObserver, which throws on
        // null.
        if (listener == null) return;
        this.addObserver(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(@Nullable ISharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (listener == null) return;
        this.deleteObserver(listener);
    }

    /**
     * Adapts the Observer callback to a callback in the style of SharedPreferences, which receives
     * the store and the key.
     */
    public static abstract class OnSharedPreferenceChangeListener implements Observer {
        public abstract void onSharedPreferenceChanged(ISharedPreferences sharedPreferences, String key);

        @Override
        public void update(Observable o, Object arg) {
            // The casts assume the notifier is an ISharedPreferences and the argument is a String;
            // any other argument type throws a ClassCastException, and a null argument arrives as
            // a null key.
            this.onSharedPreferenceChanged((ISharedPreferences) o, (String) arg);
        }
    }

}
