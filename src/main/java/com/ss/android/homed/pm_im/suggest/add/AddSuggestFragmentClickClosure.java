/*
 * Carries one click through the double-click intercept aspect and hands the fragment, view and
 * join point to AddSuggestFragment.handleClick when the aspect proceeds.
 */
package com.ss.android.homed.pm_im.suggest.add;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddSuggestFragmentClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AddSuggestFragmentClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] data) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 48145);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Any throwable from handleClick propagates to the aspect, which is why run declares
        // Throwable.
        AddSuggestFragment.handleClick((AddSuggestFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
