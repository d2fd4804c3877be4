/*
 * An AspectJ around closure that, unless PatchProxy supplies a result, calls onTryOtherFunction on
 * the view model in slot 1 of its state.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragmentFAspect extends AroundClosure {
    /**
     * Static, so a redirect set here covers every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragmentFAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46281);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Only slot 1 is read; a different type there throws ClassCastException.
        Object[] state = this.state;
        ((HelperViewModel4Fragment) state[1]).onTryOtherFunction();
        return null;
    }
}
