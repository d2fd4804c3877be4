/*
 * AroundClosure that forwards its five captured state slots to MyFragmentLoginListener.share
 * unless PatchProxy handles the call first; the args passed to run only reach the proxy.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragment8ShareAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragment8ShareAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56926);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The casts fix the state order as listener, MyViewModel, Context, ShareInfo, JoinPoint. A
        // mismatched array fails with ClassCastException or ArrayIndexOutOfBoundsException.
        Object[] state = this.state;
        MyFragmentLoginListener.share((MyFragmentLoginListener) state[0], (MyViewModel) state[1], (Context) state[2], (ShareInfo) state[3], (JoinPoint) state[4]);
        return (Object) null;
    }
}
