/*
 * Declares the data a core-info source gives: custom key-value info, a channel and a start time.
 */
package com.bytedance.apm.core;

import java.util.Map;

public interface CoreInfo {

    Map<String, String> getCustomInfo();

    String getChannel();

    long getStartTime();
}
