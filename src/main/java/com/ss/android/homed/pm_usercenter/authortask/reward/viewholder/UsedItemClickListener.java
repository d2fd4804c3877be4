/*
 * Handles taps on a used-coupon card. onClick builds a join point from the static part created at
 * class load and wraps the listener, the view and the join point in a UsedClickClosure for
 * ViewDoubleClickInterceptAspect.aroundViewClick. When the click proceeds, onClickAdvice sends one
 * short report through the holder's listener. Unlike the unused case, there is no detailed branch.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardDataHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UsedItemClickListener implements View.OnClickListener {
    /**
     * The holder is kept instead of its listener, so the listener is read when the tap happens.
     */
    final RewardUsedViewHolder holder;
    final RewardDataHelper.RewardItem item;

    UsedItemClickListener(RewardUsedViewHolder viewHolder, RewardDataHelper.RewardItem item) {
        this.holder = viewHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51963).isSupported) {
                return;
            }
            // the click runs through the double-click interceptor before onClickAdvice
            JoinPoint jp = Factory.makeJP(joinPointStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, v, jp};
            aspect.aroundViewClick(new UsedClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or unchecked, is rethrown unchanged; the throw never runs
            // because sneakyThrow always throws first.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable propagates without being
     * wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart joinPointStaticPart;

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51961).isSupported) {
            return;
        }
        Factory factory = new Factory("RewardUsedViewHolder.java", UsedItemClickListener.class);
        // Describes onClick as a public method-execution join point that takes a View and returns
        // void. One static part is shared by every card click.
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.reward.viewholder.RewardUsedViewHolder$1", "android.view.View", "v", "", "void"), 93);
    }

    static {
        // Runs once at class load, so joinPointStaticPart is set before any onClick unless the
        // PatchProxy check skips initJoinPoints.
        initJoinPoints();
    }

    static final void onClickAdvice(UsedItemClickListener viewHolder, View v, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{viewHolder, v, jp}, null, changeQuickRedirect, true, 51962).isSupported) {
            return;
        }
        // With no listener, the tap does nothing. Otherwise it sends controls_name
        // btn_use_task_reward, rewardId as controls_id and groupId as a string in group_id, keyed
        // by rewardId.
        if (viewHolder.holder.rewardListener != null) {
            ILogParams params = LogParams.create("controls_name", "btn_use_task_reward");
            params.put("controls_id", viewHolder.item.rewardId);
            params.put("group_id", String.valueOf(viewHolder.item.groupId));
            viewHolder.holder.rewardListener.reportEvent(viewHolder.item.rewardId, params);
        }
    }

}
