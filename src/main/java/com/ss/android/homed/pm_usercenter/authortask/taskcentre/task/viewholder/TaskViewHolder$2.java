/*
 * Click listener for a task row's award card, made in TaskViewHolder.bind with that holder and the
 * bound UiTask. onClick hands the click to the double-click intercept aspect through a
 * TaskItemActionHandler, and handleClick then opens the task's awardDisplayUrl.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TaskViewHolder$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Fixed for each listener; bind makes a new listener for every task it binds.
     */
    final TaskViewHolder holder;
    final TaskDataHelper.UiTask uiTask;

    static {
        initJoinPoints();
    }

    // Prepares the static join point used to route onClick through the double-click aspect.
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 52198).isSupported) {
            return;
        }
        Factory factory = new Factory("TaskViewHolder.java", TaskViewHolder$2.class);
        // Static part for onClick(View), built once when the class loads and used by every click.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder.TaskViewHolder$2",
                        "android.view.View", "v", "", "void"), 131);
    }

    TaskViewHolder$2(TaskViewHolder holder, TaskDataHelper.UiTask uiTask) {
        this.holder = holder;
        this.uiTask = uiTask;
    }

    /**
     * Passes awardDisplayUrl to onUrlClick whenever the adapter is set, and sends no log. The card
     * is GONE unless hasAwardCard is true, and a GONE view takes no clicks, so this runs only for
     * tasks with an award card.
     */
    static final void handleClick(TaskViewHolder$2 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 52197).isSupported) {
            return;
        }
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onUrlClick(listener.uiTask.awardDisplayUrl, null);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52199).isSupported) {
                return;
            }
            // Join point with this listener as the executing object and the target, and v as the
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // TaskItemActionHandler.run expects the state in the order listener, view, join point.
            aspect.aroundViewClick(new TaskItemActionHandler(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, including a checked one that onClick cannot declare.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
