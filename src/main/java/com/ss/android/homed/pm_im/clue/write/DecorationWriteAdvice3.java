package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for the flagged call. There are four captured slots instead of three, because the
 * flag sits between the view model and the join point.
 */
public class DecorationWriteAdvice3 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice3(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47151);
        if (result.isSupported) {
            return result.result;
        }
        // Slot 2 is not cast. It goes through org.aspectj.a.a.b.a before reaching adviceFinish,
        // and the join point stays last.
        Object[] state = getState();
        DecorationWriteFragment$4.adviceFinish((DecorationWriteFragment$4) state[0], (DecorationWriteViewModel4Fragment) state[1], org.aspectj.a.a.b.a(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
