/*
 * Click listener for the task area of the creator card that opens the task center URL with the
 * level log params and, when stats exist, reports the click. Clicks are built into a
 * method-execution JoinPoint and closure for ViewDoubleClickInterceptAspect's around advice. The
 * listener keeps its holder and UICreatorInfo, and handleClick holds the click body.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.my.datahelper.UICreatorInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Tap on the task area of the creator card: opens the task center; the click goes through the double-click aspect with MyCreatorClickInvoker2.
 */
public class MyCreatorViewHolder$2 implements View.OnClickListener {
    private static final JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("MyCreatorViewHolder.java", MyCreatorViewHolder$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.my.viewholder.MyCreatorViewHolder$2", "android.view.View", "v", "", "void"), 0);
    }

    final MyCreatorViewHolder holder;
    final UICreatorInfo creatorInfo;

    MyCreatorViewHolder$2(MyCreatorViewHolder holder, UICreatorInfo creatorInfo) {
        this.holder = holder;
        this.creatorInfo = creatorInfo;
    }

    @Override
    public void onClick(View view) {
        // The listener is both caller and target, with the clicked view as the only argument.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        try {
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new MyCreatorClickInvoker2(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    static void handleClick(MyCreatorViewHolder$2 listener, View view, JoinPoint joinPoint) {
        UICreatorInfo creatorInfo = listener.creatorInfo;
        // Without an adapter or creator info the click does nothing, neither opening a page nor
        // logging.
        if (listener.holder.adapter == null || creatorInfo == null) {
            return;
        }
        // The page opens whether or not stats exist; only the report below depends on them.
        listener.holder.adapter.openSchemeWithLog(creatorInfo.getTaskCenterUrl(), creatorInfo.getMyLevelLogParams());
        // Without stats no report is sent, since sub_id and group_id come from them.
        if (creatorInfo.getStats() != null) {
            // Report starts with sub_id, then adds group_id and a fixed controls name before going
            // through the adapter.
            ILogParams eventParams = LogParams.create("sub_id", creatorInfo.getStats().getSubId());
            eventParams.put("group_id", creatorInfo.getStats().getGroupId());
            eventParams.put("controls_name", "card_task_center");
            listener.holder.adapter.reportLog(eventParams);
        }
    }
}
