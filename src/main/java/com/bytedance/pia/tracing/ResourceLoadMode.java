/*
 * Enumerates how a resource was loaded, network, offline package or inline, each with a string
 * code for tracing.
 */
package com.bytedance.pia.tracing;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public enum ResourceLoadMode {
    /**
     * 网络请求
     */
    NetWork("0"),
    /**
     * 离线包
     */
    Local("1"),
    /**
     * 内联
     */
    Inline("2");

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Codes "0", "1" and "2" are carried as text, separate from ordinal().
     */
    public final String value;

    ResourceLoadMode(String value) {
        this.value = value;
    }
}
