/*
 * Handles taps on the unused-reward button. onClick builds a join point from the static part
 * created at class load and wraps the listener, the view and the join point in an
 * UnusedClickClosure. It then passes the closure to
 * ViewDoubleClickInterceptAspect.aroundViewClick, and the closure in turn calls onClickAdvice.
 * onClickAdvice builds log parameters and reports through the holder's listener, choosing a short
 * or a detailed report from the item's isDirectUse flag.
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

public class UnusedItemClickListener implements View.OnClickListener {
    /**
     * The holder is kept instead of its listener, so the listener is read when the tap happens,
     * not when the row is bound.
     */
    final RewardUnusedViewHolder holder;
    final RewardDataHelper.RewardItem item;

    UnusedItemClickListener(RewardUnusedViewHolder viewHolder, RewardDataHelper.RewardItem item) {
        this.holder = viewHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51957).isSupported) {
                return;
            }
            // the click runs through the double-click interceptor before onClickAdvice
            JoinPoint jp = Factory.makeJP(joinPointStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, v, jp};
            aspect.aroundViewClick(new UnusedClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or unchecked, is rethrown unchanged, so onClick needs no
            // throws clause; the throw never runs because sneakyThrow always throws first.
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
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51955).isSupported) {
            return;
        }
        Factory factory = new Factory("RewardUnusedViewHolder.java", UnusedItemClickListener.class);
        // Describes onClick as a public method-execution join point that takes a View and returns
        // void. One static part is shared by every click of every instance.
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.reward.viewholder.RewardUnusedViewHolder$1", "android.view.View", "v", "", "void"), 81);
    }

    static {
        // Runs once at class load, so joinPointStaticPart is set before any onClick unless the
        // PatchProxy check skips initJoinPoints.
        initJoinPoints();
    }

    static final void onClickAdvice(UnusedItemClickListener viewHolder, View v, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{viewHolder, v, jp}, null, changeQuickRedirect, true, 51956).isSupported) {
            return;
        }
        // With no listener, the tap does nothing. Both branches send controls_name
        // btn_use_task_reward, rewardId as controls_id and groupId as a string in group_id; for
        // example, groupId 42 becomes "42".
        if (viewHolder.holder.rewardListener != null) {
            if (viewHolder.item.isDirectUse) {
                ILogParams params = LogParams.create("controls_name", "btn_use_task_reward");
                params.put("controls_id", viewHolder.item.rewardId);
                params.put("group_id", String.valueOf(viewHolder.item.groupId));
                viewHolder.holder.rewardListener.reportEvent(viewHolder.item.rewardId, params);
            } else {
                ILogParams params = LogParams.create("controls_name", "btn_use_task_reward");
                params.put("controls_id", viewHolder.item.rewardId);
                params.put("group_id", String.valueOf(viewHolder.item.groupId));
                // The detailed report also passes taskId and groupId as strings ahead of rewardId
                // and the parameters.
                viewHolder.holder.rewardListener.reportEventDetailed(String.valueOf(viewHolder.item.taskId),
                        String.valueOf(viewHolder.item.groupId),
                        viewHolder.item.rewardId,
                        params);
            }
        }
    }

}
