package com.bytedance.flutter.vessel.host;

/**
 * Lazily creates a host service the first time VesselServiceRegistry is asked for it.
 */
public interface ServiceCreator<T> {
    T create(Class<T> clazz);
}
