/*
 * An AspectJ around closure whose run first offers the call to PatchProxy and otherwise forwards
 * six captured values to HelperFragment$9.logLinkClickAdvice.
 */
package com.ss.android.homed.pm_im.chat.helper;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragment9CContextStringLogAspect extends AroundClosure {
    /**
     * Static and writable, so one redirect set here covers every instance of this closure.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragment9CContextStringLogAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46243);
        // When PatchProxy marks its result supported, that result is returned and the advice never
        // runs.
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        HelperFragment$9.logLinkClickAdvice((HelperFragment$9) state[0], (HelperViewModel4Fragment) state[1], (Context) state[2],
                (String) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        // Null is returned on this path; any result of the advice is dropped.
        return null;
    }
}
