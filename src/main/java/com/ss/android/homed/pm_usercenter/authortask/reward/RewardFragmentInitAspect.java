/*
 * Replays RewardFragment's page-parameter setup inside an AspectJ around closure. The state array
 * captured at the join point is unpacked by position and passed to initPageParamsAroundBody,
 * unless a supported hotfix patch supplies the result first.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RewardFragmentInitAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardFragmentInitAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the patch as supported, its result is returned and the body
        // below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51890);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Casts depend on slot order: fragment, view model, bundle, four strings, level helper,
        // listener and then the join point.
        RewardFragment.initPageParamsAroundBody((RewardFragment) state[0], (RewardViewModel4Fragment) state[1], (Bundle) state[2],
                (String) state[3], (String) state[4], (String) state[5], (String) state[6],
                (AuthorLevelDataHelper) state[7], (AwardUsedListener) state[8], (JoinPoint) state[9]);
        return null;
    }
}
