/*
 * Carries the arguments of one add-suggestion call through the not-null aspect and forwards them
 * to AddSuggestFragment.addSuggest when the aspect proceeds.
 */
package com.ss.android.homed.pm_im.suggest.add;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddSuggestFragmentAddClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AddSuggestFragmentAddClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 48144);
        if (result.isSupported) {
            return result.result;
        }
        // The state array is unpacked by position in the order handleClick built it. The target
        // returns nothing, so run returns null.
        Object[] state = this.state;
        AddSuggestFragment.addSuggest((AddSuggestFragment) state[0], (AddSuggestFragmentViewModel) state[1], (Context) state[2],
                (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
