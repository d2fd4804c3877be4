/*
 * Wraps ChatFragment$4.handleOpenImageChooser in an AspectJ closure so around advice can invoke it
 * later with the stored Context.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment4BContextInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment4BContextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Checked first; if PatchProxy handles the call, nothing from state is used.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44598);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slots in order: receiver, view model, Context, join point; a null Context passes the
        // cast unchanged.
        ChatFragment$4.handleOpenImageChooser((ChatFragment$4) state[0], (ChatViewModel4Fragment) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
