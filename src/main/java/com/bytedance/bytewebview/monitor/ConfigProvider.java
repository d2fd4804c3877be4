/*
 * Supplies the DisLikeData configuration that StatusReporter reads in reportStatus and isEnabled.
 */
package com.bytedance.bytewebview.monitor;

public interface ConfigProvider {
    DisLikeData getConfig();
}
