/*
 * Holds a ChatFragment$11.onAttachmentSelected_aroundBody50 call inside an AspectJ closure so
 * around advice can proceed with it; the message argument is a UIDemandAskMessage.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandAskMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11NoticeUiInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11NoticeUiInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports isSupported, run() returns its result without touching state.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44630);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 carries the UIDemandAskMessage, slot 3 the join point.
        ChatFragment$11.onAttachmentSelected_aroundBody50((ChatFragment$11) state[0], (ChatViewModel4Fragment) state[1], (UIDemandAskMessage) state[2], (JoinPoint) state[3]);
        return null;
    }
}
