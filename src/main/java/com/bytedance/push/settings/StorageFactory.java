/*
 * Builds the Storage for a settings class from a context, a flag for cross-process use, the class
 * name and a key.
 */
package com.bytedance.push.settings;

import android.content.Context;

import com.bytedance.push.settings.storage.Storage;

public interface StorageFactory {
    Storage createStorage(Context context, boolean isMultiProcess, String clsName, String key);
}
