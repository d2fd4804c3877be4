/*
 * Creates an instance for an interface class; SettingsCache stores non-null results.
 */
package com.bytedance.news.common.settings.internal;

public interface SettingsFactory {
  <T> T create(Class<T> interface_);
}
