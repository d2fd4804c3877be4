package com.ss.android.homed.task;

/**
 * What the host hands to the task module when setting it up.
 */
public interface TaskListener {
}
