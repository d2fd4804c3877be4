/*
 * Gives out one shared factory that builds top and bottom tip popup windows from a Context and an
 * offset, and returns null when the Context is null. Each public method first calls PatchProxy
 * with its own id. When that call's result is marked supported, it is returned in place of the
 * normal body.
 */
package com.ss.android.homed.pm_app_base.tip;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 底部气泡窗工厂类
 */
public class TipWindowFactory {

    public static ChangeQuickRedirect patchRedirect;
    private TipWindowFactory() {}

    /**
     * The instance is built when InstanceHolder is first initialized, for example on the first
     * getInstance call that gets past the proxy.
     */
    public static class InstanceHolder {
        public static TipWindowFactory instance = new TipWindowFactory();
    }

    public static TipWindowFactory getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 41904);
        if(proxyResult.isSupported) {
            return (TipWindowFactory) proxyResult.result;
        } else {
            return InstanceHolder.instance;
        }
    }

    /**
     * 获取底部指导气泡窗
     * @param context 用于创建气泡窗的Context
     * @return 气泡窗，context为空时返回null
     */
    public BottomTipPopupWindow createBottomTipPopupWindow(Context context, int offset) {
        // The offset is boxed so it fits in the Object[] of arguments given to the proxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(offset)}, this, patchRedirect, false, 41899);
        if(proxyResult.isSupported) {
            return (BottomTipPopupWindow) proxyResult.result;
        }
        // This null check runs only after the proxy, so a supported proxy result is still returned
        // for a null context.
        if (context == null) {
            return null;
        }
        return new BottomTipPopupWindow(context, offset);
    }

    /**
     * 获取顶部指导气泡窗
     * @param context 用于创建气泡窗的Context
     * @return 气泡窗，context为空时返回null
     */
    public TopTipPopupWindow createTopTipPopupWindow(Context context, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(offset)}, this, patchRedirect, false, 41901);
        if(proxyResult.isSupported) {
            return (TopTipPopupWindow) proxyResult.result;
        }
        // Same guard as the bottom variant. The offset is passed on to the window unchanged.
        if (context == null) {
            return null;
        }
        return new TopTipPopupWindow(context, offset);
    }
}
