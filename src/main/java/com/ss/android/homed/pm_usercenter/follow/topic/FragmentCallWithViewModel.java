package com.ss.android.homed.pm_usercenter.follow.topic;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure; state holds the fragment, view model and join point.
public class FragmentCallWithViewModel extends AroundClosure {
    public static ChangeQuickRedirect changeRedirect;

    public FragmentCallWithViewModel(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        // A hot patch registered under this id replaces the body and its result is returned as is;
        // otherwise the call is forwarded.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, changeRedirect, false, 55377);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Only three state slots are read here: fragment, view model, join point, in that order.
        MyTopicListFragment.adviseErrRefresh((MyTopicListFragment) objArr2[0], (MyTopicListViewModel) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
