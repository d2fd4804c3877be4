/*
 * Carries the popup, the clicked view and the join point so that the double-click intercept aspect
 * can proceed from its around advice into FavorPacketGuidePopWindow.handleClick.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.popwindow;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A patched result, when present, is returned instead of running handleClick.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 54701);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The positions must match the array built in onClick: popup, view, join point.
        FavorPacketGuidePopWindow.handleClick((FavorPacketGuidePopWindow) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
