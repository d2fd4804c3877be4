/*
 * Click listener for a task row's action button. Once the double-click intercept aspect lets the
 * click through, handleClick sends the task scheme to the holder's listener together with log
 * params naming the button and that scheme. Like the award-area listener, it captures the holder
 * and the TaskItem of one bind.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpgradeTaskViewHolder$2 implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built in the static initializer and reused by every onClick.
     */
    private static JoinPoint.StaticPart clickJoinPointPart;
    final UpgradeTaskViewHolder holder;
    final AuthorLevelDataHelper.TaskItem taskItem;

    static {
        initJoinPointParts();
    }

    private static void initJoinPointParts() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 52332).isSupported) {
            return;
        }
        Factory factory = new Factory("UpgradeTaskViewHolder.java", UpgradeTaskViewHolder$2.class);
        clickJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.viewholder.UpgradeTaskViewHolder$2",
                        "android.view.View", "v", "", "void"), 122);
    }

    UpgradeTaskViewHolder$2(UpgradeTaskViewHolder holder, AuthorLevelDataHelper.TaskItem taskItem) {
        this.holder = holder;
        this.taskItem = taskItem;
    }

    static final void handleClick(UpgradeTaskViewHolder$2 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, quickRedirect, true, 52334).isSupported) {
            return;
        }
        // Without a listener, no params are built and nothing is sent.
        if (clickListener.holder.listener != null) {
            // For a scheme s, the listener receives s plus params controls_name = btn_do_task and
            // controls_id = s.
            ILogParams params = LogParams.create("controls_name", "btn_do_task");
            params.put("controls_id", clickListener.taskItem.taskScheme);
            clickListener.holder.listener.onUrlClick(clickListener.taskItem.taskScheme, params);
        }
    }

    /**
     * bind disables the action view for finished tasks, and Android does not deliver taps on a
     * disabled view to its click listener.
     */
    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 52333).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickJoinPointPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The aspect receives the linked closure, and any throwable it raises is rethrown as
            // is.
            aspect.aroundViewClick(new UpgradeTaskSecondClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
