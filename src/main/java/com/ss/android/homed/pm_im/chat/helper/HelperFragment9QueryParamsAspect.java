/*
 * An AspectJ around closure that, unless PatchProxy handles the call, passes four captured values
 * to HelperFragment$9.onQueryAdvice.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.query.QueryParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragment9QueryParamsAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragment9QueryParamsAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports its result as supported, that result is returned and onQueryAdvice
        // is not called.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46234);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // Slot 2 must be a QueryParams and slot 3 the join point; a mismatch throws
        // ClassCastException.
        HelperFragment$9.onQueryAdvice((HelperFragment$9) state[0], (HelperViewModel4Fragment) state[1], (QueryParams) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
