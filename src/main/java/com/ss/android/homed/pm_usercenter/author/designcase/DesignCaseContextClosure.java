/*
 * Acts as the proceed step of an AspectJ around advice. It hands the captured fragment, view
 * model, Context, FollowItemData and join point to DesignCaseListFragment.callWithContextAndItem.
 * run returns null unless the PatchProxy check supplies a result.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure forwarding its captured state to DesignCaseListFragment.
public class DesignCaseContextClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DesignCaseContextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51282);
        if (proxyResult.isSupported) {
            result = proxyResult.result;
        } else {
            Object[] state = this.state;
            // Five state slots are read, so the join point is at index 4; any other layout fails
            // the casts.
            DesignCaseListFragment.callWithContextAndItem((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (Context) state[2], (FollowItemData) state[3], (JoinPoint) state[4]);
            result = null;
        }
        return result;
    }
}
