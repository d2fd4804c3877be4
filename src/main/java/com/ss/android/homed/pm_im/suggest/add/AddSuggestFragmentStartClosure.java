/*
 * Carries the page-info arguments gathered in onActivityCreated through the not-null aspect and
 * forwards them to AddSuggestFragment.startViewModel when the aspect proceeds.
 */
package com.ss.android.homed.pm_im.suggest.add;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddSuggestFragmentStartClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AddSuggestFragmentStartClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 48143);
        if (result.isSupported) {
            return result.result;
        }
        // Positions 0 to 5 must keep the order the fragment used when building the array, or one
        // of these casts fails.
        Object[] state = this.state;
        AddSuggestFragment.startViewModel((AddSuggestFragment) state[0], (AddSuggestFragmentViewModel) state[1], (String) state[2],
                (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
