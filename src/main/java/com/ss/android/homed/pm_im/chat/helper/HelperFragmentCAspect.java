/*
 * An AspectJ around closure that, unless PatchProxy handles the call, calls pause on the view
 * model held in slot 1 of its state.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragmentCAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragmentCAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // When the proxy result is supported, pause is skipped and that result returned.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46273);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        ((HelperViewModel4Fragment) state[1]).pause();
        // Null is returned after pause completes.
        return null;
    }
}
