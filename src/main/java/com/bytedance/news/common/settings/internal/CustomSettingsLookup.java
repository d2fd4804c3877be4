package com.bytedance.news.common.settings.internal;

import com.bytedance.news.common.settings.api.SettingsStorageProvider;

/**
 * Hook for hand-written settings; a non-null result would skip the generated implementation.
 */
public class CustomSettingsLookup {

  /**
   * No predefined settings instances are registered, so this always returns null.
   */
  public static <T> T findSettings(Class<T> interfaceClass, SettingsStorageProvider settingsProvider) {
    return null;
  }
}
