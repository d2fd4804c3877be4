package com.bytedance.flutter.vessel.monitor;

/** Names of the monitor figures the vessel reports. */
public class MonitorConstants {
    /**
     * The engine start-up steps, in the order of FlutterJNI.nativeGetEngineInitInfo(), which holds a
     * start and an end time for each (so the array is twice as long as this list).
     */
    public static final String[] ENGINE_INIT_METRIC_KEYS = {
            "engine_init_step_1", "engine_init_step_2", "engine_init_step_3", "engine_init_step_4",
            "engine_init_step_5", "engine_init_step_6", "engine_init_step_7", "engine_init_step_8",
            "engine_init_step_9", "engine_init_step_10", "engine_init_step_11", "engine_init_step_12",
            "engine_init_step_13", "engine_init_step_14", "engine_init_step_15", "engine_init_step_16"};
}
