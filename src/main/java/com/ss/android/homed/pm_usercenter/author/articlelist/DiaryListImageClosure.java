/*
 * Replays a captured call into DiaryListFragment.dispatchHandleAction with the fragment, view
 * model, an AppInfoProvider array and the join point.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for DiaryListFragment.dispatchHandleAction.
 */
public class DiaryListImageClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Returns the proxy result instead when it reports isSupported.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51062);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Slot 2 is cast to an array type, so it must hold an AppInfoProvider[]; every slot comes
        // from this.state.
        DiaryListFragment.dispatchHandleAction((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (AppInfoProvider[]) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
