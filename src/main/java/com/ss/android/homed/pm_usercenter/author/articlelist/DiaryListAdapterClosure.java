/*
 * Carries the arguments captured for a share call and, when run, replays them in order (fragment,
 * view model, context, item data, callback, join point) into the static
 * DiaryListFragment.dispatchShare.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for DiaryListFragment.dispatchShare.
 */
public class DiaryListAdapterClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListAdapterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // When the proxy reports isSupported, its result is returned and dispatchShare is not
        // called.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51048);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Arguments come from the state array stored by the constructor, not from the run
        // parameter; slot order must match the array the advice built, or a cast throws
        // ClassCastException.
        DiaryListFragment.dispatchShare((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (Context) this.state[2], (FollowItemData) this.state[3], (FollowActionListener.Callback2) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
