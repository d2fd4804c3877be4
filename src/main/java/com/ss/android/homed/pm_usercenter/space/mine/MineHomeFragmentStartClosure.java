package com.ss.android.homed.pm_usercenter.space.mine;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MineHomeFragmentStartClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MineHomeFragmentStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arr}, this, patchRedirect, false, 64174);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr = this.state;
        MineHomeFragment.interceptStart((MineHomeFragment) objArr[0], (MineHomeViewModel4Fragment) objArr[1], (Context) objArr[2], (String) objArr[3], (String) objArr[4], (String) objArr[5], Conversions.booleanValue(objArr[6]), (JoinPoint) objArr[7]);
        return null;
    }
}
