// Stand-in for the Bullet API context (outside code): a context with its per-type config store
package com.bytedance.ies.bullet.service.base.api;

import java.util.HashMap;
import java.util.Map;

public interface j {
    a b();

    /** Configs stored by their type. */
    final class a {
        private final Map<Class<?>, Object> configs = new HashMap<>();

        public <T> void a(Class<T> type, T config) { configs.put(type, config); }

        @SuppressWarnings("unchecked")
        public <T> T a(Class<T> type) { return (T) configs.get(type); }
    }
}
