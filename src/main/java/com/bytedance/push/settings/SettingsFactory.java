/*
 * Package-private static hook that creates a settings object of the given class from a
 * StorageFactory.
 */
package com.bytedance.push.settings;

class SettingsFactory {

    public static <T> T create(Class<T> tClass, StorageFactory storageFactory) {
        return null;
    }
}
