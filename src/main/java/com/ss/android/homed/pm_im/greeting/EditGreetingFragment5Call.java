/*
 * Lets AspectJ around-advice resume one advised call: run first offers the call to the patch proxy
 * and returns its answer when supported, and otherwise unpacks the captured argument array and
 * invokes the static EditGreetingFragment$5.submitAutoSwitchBody with it.
 */
package com.ss.android.homed.pm_im.greeting;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ closure that runs the advised call made in EditGreetingFragment$5.
 */
public class EditGreetingFragment5Call extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditGreetingFragment5Call(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 47868);
        if (result.isSupported) {
            return result.result;
        }
        // The arguments come from the array given to the constructor, not from run's parameter.
        // Slot order must be target, view model, boxed int (unboxed through Conversions.intValue),
        // then join point, and a mismatched slot throws ClassCastException.
        Object[] me$args = this.state;
        EditGreetingFragment$5.submitAutoSwitchBody((EditGreetingFragment$5) me$args[0],
                (EditGreetingFragmentViewModel) me$args[1],
                Conversions.intValue(me$args[2]),
                (JoinPoint) me$args[3]);
        // The body returns nothing, so null is handed back to the advice.
        return null;
    }

}
