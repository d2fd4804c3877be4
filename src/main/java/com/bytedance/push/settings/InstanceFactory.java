/*
 * Supplies a new instance of a given class when InstanceCache has none cached.
 */
package com.bytedance.push.settings;

public interface InstanceFactory {
    <T> T create(Class<T> tClass);
}
