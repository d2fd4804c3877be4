/*
 * Click listener for a task row's action button, made in TaskViewHolder.bind with the holder and
 * the bound UiTask. onClick routes the click through the double-click intercept aspect via a
 * TaskRewardClickHandler. handleClick then marks reward tasks as selected, opens the task scheme
 * and sends a log tagged with the button label and the task id.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TaskViewHolder$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;
    final TaskViewHolder holder;
    final TaskDataHelper.UiTask uiTask;

    static {
        initJoinPoints();
    }

    // Prepares the static join point used to route onClick through the double-click aspect.
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 52201).isSupported) {
            return;
        }
        Factory factory = new Factory("TaskViewHolder.java", TaskViewHolder$3.class);
        // Static part for onClick(View), built once at class load and shared by every instance.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder.TaskViewHolder$3",
                        "android.view.View", "v", "", "void"), 140);
    }

    TaskViewHolder$3(TaskViewHolder holder, TaskDataHelper.UiTask uiTask) {
        this.holder = holder;
        this.uiTask = uiTask;
    }

    /**
     * The log params are built before the adapter check, but nothing is opened or sent when the
     * adapter is null.
     */
    static final void handleClick(TaskViewHolder$3 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 52203).isSupported) {
            return;
        }
        ILogParams params = LogParams.create("sub_id", listener.uiTask.btnLabel);
        params.put("controls_name", "btn_task_process");
        params.put("group_id", listener.uiTask.taskId);
        if (listener.holder.adapter != null) {
            // Status 3 selects the task and tags the log reward, status 0 only tags it level, and
            // other statuses send no controls_id. Statuses 1 and 4 disable the button in
            // TaskViewHolder.bind, and a disabled view does not run its click listener on touch.
            // For example, status 3 calls onSelected(uiTask), then onUrlClickAlt(taskScheme,
            // null), then onSendClick with sub_id, controls_name, group_id and controls_id reward.
            if (listener.uiTask.status == 3) {
                listener.holder.adapter.onSelected(listener.uiTask);
                params.put("controls_id", "reward");
            } else if (listener.uiTask.status == 0) {
                params.put("controls_id", "level");
            }

            // Runs for every status that reaches here, after onSelected, so selection comes before
            // navigation.
            listener.holder.adapter.onUrlClickAlt(listener.uiTask.taskScheme, null);
            listener.holder.adapter.onSendClick(params);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52202).isSupported) {
                return;
            }
            // Join point with this listener as the executing object and the target, and v as the
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // TaskRewardClickHandler.run casts the state back in the order listener, view, join
            // point.
            aspect.aroundViewClick(new TaskRewardClickHandler(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, even a checked one that onClick cannot declare.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
