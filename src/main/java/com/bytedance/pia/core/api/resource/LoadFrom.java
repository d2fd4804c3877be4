package com.bytedance.pia.core.api.resource;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 资源加载来源枚举
 */
public enum LoadFrom {

    /**
     * 仅从离线包中获取, 如果找不到则失败, 不会发起网络请求
     */
    Offline,

    /**
     * 仅从线上拉去
     */
    Online,

    /**
     * 优先从离线包, 找不到时与Online策略相同
     */
    Auto;

    /**
     * This static field is not an enum constant, so values() still returns exactly Offline, Online
     * and Auto.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
