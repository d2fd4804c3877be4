/*
 * An AspectJ around closure that, unless PatchProxy supplies a result, forwards four captured
 * values to HelperFragment$9.kickOffCardClickAdvice, unboxing one of them to an int.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.decoration.bean.MetaItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragment9DecorationBeanAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragment9DecorationBeanAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Supported results skip the unboxing and the advice entirely.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46238);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // Slot 2 holds a boxed number because the state array stores only objects;
        // Conversions.intValue turns it back into the int parameter.
        HelperFragment$9.kickOffCardClickAdvice((HelperFragment$9) state[0], (HelperViewModel4Fragment) state[1],
                Conversions.intValue(state[2]), (MetaItem) state[3],
                (JoinPoint) state[4]);
        // Always null here, whatever the advice computes.
        return null;
    }
}
