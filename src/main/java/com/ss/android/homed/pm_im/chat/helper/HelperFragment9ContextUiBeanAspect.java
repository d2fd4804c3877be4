/*
 * An AspectJ around closure that, unless PatchProxy handles the call, passes five captured values
 * to HelperFragment$9.sendBeanMessageAdvice.
 */
package com.ss.android.homed.pm_im.chat.helper;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragment9ContextUiBeanAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragment9ContextUiBeanAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run's args are only wrapped for PatchProxy; the advice below uses this.state instead.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46233);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // Slot 3 must hold a UIMessage and slot 4 the join point; other types throw
        // ClassCastException before the advice starts.
        HelperFragment$9.sendBeanMessageAdvice((HelperFragment$9) state[0], (HelperViewModel4Fragment) state[1], (Context) state[2],
                (UIMessage) state[3], (JoinPoint) state[4]);
        return null;
    }
}
