/*
 * Looks up a service by name and returns it typed as the requested class.
 */
package com.bytedance.pia.core.api.lookup;

public interface ServiceLocator {
    <T> T get(String name, Class<T> clazz);
}
