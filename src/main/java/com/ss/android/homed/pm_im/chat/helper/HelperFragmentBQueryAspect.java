/*
 * An AspectJ around closure that, unless PatchProxy supplies a result, calls init on the captured
 * view model with seven values taken from its state array.
 */
package com.ss.android.homed.pm_im.chat.helper;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.query.QueryParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragmentBQueryAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragmentBQueryAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46284);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Slot 0 is not read; slot 1 is the view model and slots 2 to 8 become init's arguments in
        // order, with slot 3 unboxed from a stored number to a long by Conversions.longValue.
        Object[] state = this.state;
        ((HelperViewModel4Fragment) state[1]).init((Context) state[2], Conversions.longValue(state[3]), (String) state[4], (QueryParams) state[5], (String) state[6], (String) state[7], (ILogParams) state[8]);
        return null;
    }
}
