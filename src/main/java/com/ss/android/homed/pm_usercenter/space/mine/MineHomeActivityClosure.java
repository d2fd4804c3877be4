package com.ss.android.homed.pm_usercenter.space.mine;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineHomeActivityClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MineHomeActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arr}, this, patchRedirect, false, 64163);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr = this.state;
        MineHomeActivity.invokeRefresh((MineHomeActivity) objArr[0], (MineHomeViewModel4Activity) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
