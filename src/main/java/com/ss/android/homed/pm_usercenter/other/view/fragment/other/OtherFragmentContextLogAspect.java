/*
 * Holds a pending showLoading call on the OtherFragment in state slot 0. When PatchProxy reports
 * that it handled the call, its result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherFragmentContextLogAspect extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public OtherFragmentContextLogAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // This check runs before the replay, so a supported redirect can stop showLoading from
        // being called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 62842);
        if (result.isSupported) {
            return result.result;
        }
        // Replays the original call with the captured target, arguments and join point
        Object[] objects = this.state;
        ((OtherFragment) objects[0]).showLoading();
        // Null marks the end of the replay.
        return null;
    }
}
