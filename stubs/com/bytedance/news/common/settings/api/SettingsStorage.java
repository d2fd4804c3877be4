// Stand-in for the settings SDK's storage contract (outside code): where a settings class keeps its values.
package com.bytedance.news.common.settings.api;

public interface SettingsStorage {
    boolean contains(String key);

    String getString(String key);

    void putString(String key, String value);

    void commit();

    // Typed values (the Java settings $$Impl classes), kept as their text.
    default boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    default void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    default int getInt(String key) {
        return Integer.parseInt(getString(key));
    }

    default void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    default long getLong(String key) {
        return Long.parseLong(getString(key));
    }

    default void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }
}
