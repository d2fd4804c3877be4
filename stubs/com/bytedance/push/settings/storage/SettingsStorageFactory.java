// Stand-in for the push SDK's settings storage factory (outside code): one SharedPreferences file per settings class.
package com.bytedance.push.settings.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.push.settings.StorageFactory;

public class SettingsStorageFactory implements StorageFactory {
    @Override
    public Storage createStorage(Context context, boolean isMultiProcess, String clsName, String key) {
        final SharedPreferences prefs = context.getSharedPreferences(key != null ? key : clsName, Context.MODE_PRIVATE);
        return new Storage() {
            @Override
            public boolean contains(String name) {
                return prefs.contains(name);
            }

            @Override
            public Object get(String name, Class<?> type) {
                if (type == boolean.class || type == Boolean.class) {
                    return prefs.getBoolean(name, false);
                } else if (type == int.class || type == Integer.class) {
                    return prefs.getInt(name, 0);
                } else if (type == long.class || type == Long.class) {
                    return prefs.getLong(name, 0L);
                } else if (type == float.class || type == Float.class) {
                    return prefs.getFloat(name, 0f);
                }
                return prefs.getString(name, null);
            }

            @Override
            public void put(String name, Object value) {
                SharedPreferences.Editor editor = prefs.edit();
                if (value instanceof Boolean) {
                    editor.putBoolean(name, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(name, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(name, (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(name, (Float) value);
                } else {
                    editor.putString(name, value != null ? String.valueOf(value) : null);
                }
                editor.apply();
            }
        };
    }
}
