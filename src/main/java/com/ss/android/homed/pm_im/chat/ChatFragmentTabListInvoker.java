/*
 * Defers ChatFragment.sendQuickTabsClientShow_aroundBody34 in an AspectJ closure, holding the
 * QuickOperateTabList to pass once run() is called.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.bean.QuickOperateTabList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentTabListInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragmentTabListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // isSupported from PatchProxy short-circuits run() before state is read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44729);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 must be a QuickOperateTabList; run() then returns null.
        ChatFragment.sendQuickTabsClientShow_aroundBody34((ChatFragment) state[0], (ChatViewModel4Fragment) state[1], (QuickOperateTabList) state[2], (JoinPoint) state[3]);
        return null;
    }
}
