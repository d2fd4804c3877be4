/*
 * Closure an AspectJ around advice proceeds through to call the static deleteFavorPacket on
 * FavorContentListFragment$11, unless PatchProxy returns a supported result first.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListFragment11Call extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorContentListFragment11Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54076);
        // Skips the delegate when the proxy has handled the call.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slot 0 is the FavorContentListFragment$11 instance, not the fragment; then view model,
        // two Strings and join point.
        FavorContentListFragment$11.deleteFavorPacket(((FavorContentListFragment$11) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((String) tmp[2]), ((String) tmp[3]), ((JoinPoint) tmp[4]));
        return null;
    }
}
