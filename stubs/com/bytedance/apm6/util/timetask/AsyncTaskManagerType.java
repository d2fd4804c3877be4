// Stand-in for the APM 6 task queue kinds (outside code).
package com.bytedance.apm6.util.timetask;

public enum AsyncTaskManagerType {
    LIGHT_WEIGHT
}
