/*
 * Forwards an intercepted resume to DecorationWriteFragment.adviceResume, reading the fragment,
 * the view model and the join point from the state captured at construction.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice12 extends AroundClosure {
    /**
     * PatchProxy.proxy checks this each time run starts; when it reports the call as supported,
     * the patch result is returned and the advice is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice12(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47180);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = getState();
        DecorationWriteFragment.adviceResume((DecorationWriteFragment) state[0], (DecorationWriteViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
