/*
 * Enum of two route kinds, v1Activity and v2Activity, plus a static changeQuickRedirect field.
 */
package com.bytedance.flutter.vessel.route;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 路由类型
 */
public enum RouteType {
    // 表示使用旧方案
    v1Activity,

    // 表示使用新方案
    v2Activity;

    public static ChangeQuickRedirect changeQuickRedirect;
}
