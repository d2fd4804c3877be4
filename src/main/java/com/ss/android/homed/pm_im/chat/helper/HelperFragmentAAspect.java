/*
 * An AspectJ around closure that, unless PatchProxy handles the call, calls resume on the view
 * model captured in its state.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragmentAAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragmentAAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46283);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Only slot 1 is read; it must hold a HelperViewModel4Fragment or a ClassCastException is
        // thrown.
        Object[] state = this.state;
        ((HelperViewModel4Fragment) state[1]).resume();
        // Returns null on the non-proxied path.
        return null;
    }
}
