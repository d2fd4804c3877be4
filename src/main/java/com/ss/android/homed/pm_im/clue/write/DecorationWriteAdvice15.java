/*
 * Forwards an intercepted form binding to DecorationWriteFragment.adviceBindForm, passing the
 * fragment, view model, DecorationFormView and join point stored in the closure state; a hotfix
 * patch can answer instead.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.decoration.view.form.DecorationFormView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorationWriteAdvice15 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DecorationWriteAdvice15(Object[] staticPart) {
        super(staticPart);
    }

    @Override
    public Object run(Object[] args) {
        // Hands the call to an installed hotfix patch, if any.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 47183);
        if (result.isSupported) {
            return result.result;
        }
        // getState returns the array handed to the constructor, so every run of this closure
        // reuses the same four objects.
        Object[] state = getState();
        DecorationWriteFragment.adviceBindForm((DecorationWriteFragment) state[0], (DecorationWriteViewModel4Fragment) state[1], (DecorationFormView) state[2], (JoinPoint) state[3]);
        return null;
    }
}
