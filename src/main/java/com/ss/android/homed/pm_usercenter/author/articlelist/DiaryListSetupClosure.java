/*
 * Replays a captured call into DiaryListFragment.dispatchInit with the fragment, view model,
 * context, three Strings and the join point.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for DiaryListFragment.dispatchInit.
 */
public class DiaryListSetupClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListSetupClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // When the proxy reports isSupported, its result is returned and dispatchInit is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51045);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Slots 3 to 5 are three separate Strings whose order is set by the array's builder;
        // swapping them would not fail a cast.
        DiaryListFragment.dispatchInit((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (Context) this.state[2], (String) this.state[3], (String) this.state[4], (String) this.state[5], (JoinPoint) this.state[6]);
        return null;
    }
}
