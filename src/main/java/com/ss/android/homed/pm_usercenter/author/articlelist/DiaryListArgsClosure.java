/*
 * Replays a captured start call as DiaryListFragment.dispatchStart with four slots: fragment, view
 * model, Bundle and join point.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DiaryListArgsClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListArgsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Returns the proxy result instead when it reports isSupported.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51056);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Reads this.state from the constructor and ignores the run parameter; a slot holding
        // another type throws ClassCastException.
        DiaryListFragment.dispatchStart((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (Bundle) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
