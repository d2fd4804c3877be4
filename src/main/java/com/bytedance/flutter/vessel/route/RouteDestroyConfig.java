package com.bytedance.flutter.vessel.route;

/**
 * How long a Flutter view or engine is kept after its last page closes; a negative time keeps it.
 */
public class RouteDestroyConfig {
    public static final RouteDestroyConfig DEFAULT_CONFIG = new RouteDestroyConfig(0L);
    public static final RouteDestroyConfig DEFAULT_SPAWN_CONFIG = new RouteDestroyConfig(0L);

    private final long retainTimeMillis;

    public RouteDestroyConfig(long retainTimeMillis) {
        this.retainTimeMillis = retainTimeMillis;
    }

    public long getRetainTimeMillis() {
        return retainTimeMillis;
    }
}
