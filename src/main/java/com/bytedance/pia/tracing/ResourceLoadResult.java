/*
 * Marks a resource load as success or failure with a string code.
 */
package com.bytedance.pia.tracing;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public enum ResourceLoadResult {

    /**
     * 加载成功
     */
    Success("1"),

    /**
     * 加载失败
     */
    Failed("0");

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Success is "1" and Failed is "0", the reverse of declaration order, so read value rather
     * than ordinal().
     */
    public final String value;

    ResourceLoadResult(String value) {
        this.value = value;
    }
}
