/*
 * AroundClosure that forwards a captured MyFragment, MyViewModel, Context, ShareInfo and JoinPoint
 * to MyFragment.share, returning PatchProxy's result instead when it reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentShareAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentShareAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56946);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The slot layout is the same as in MyFragment8ShareAspect, except that slot 0 must be a
        // MyFragment rather than a MyFragmentLoginListener.
        Object[] state = this.state;
        MyFragment.share((MyFragment) state[0], (MyViewModel) state[1], (Context) state[2], (ShareInfo) state[3], (JoinPoint) state[4]);
        return (Object) null;
    }
}
