/*
 * Click listener that TaskViewHolder.bind attaches to a whole task row, holding that holder and
 * the UiTask bound at that moment. onClick wraps the click in a TaskItemClickHandler for the
 * double-click intercept aspect. When the aspect proceeds, handleClick opens the task's displayUrl
 * and sends a click log.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TaskViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Both fields are fixed at construction, so a listener keeps pointing at the task it was made
     * for. bind attaches a new listener on each rebind.
     */
    final TaskViewHolder holder;
    final TaskDataHelper.UiTask uiTask;

    static {
        initJoinPoints();
    }

    // Prepares the static join point used to route onClick through the double-click aspect.
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 52193).isSupported) {
            return;
        }
        Factory factory = new Factory("TaskViewHolder.java", TaskViewHolder$1.class);
        // Static part for onClick(View), built once at class load and shared by every instance.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder.TaskViewHolder$1",
                        "android.view.View", "v", "", "void"), 120);
    }

    TaskViewHolder$1(TaskViewHolder holder, TaskDataHelper.UiTask uiTask) {
        this.holder = holder;
        this.uiTask = uiTask;
    }

    /**
     * Does nothing unless the holder's adapter is set and displayUrl is non-empty. Otherwise the
     * URL opens through onUrlClick first, and the log with controls_name card_task_level is sent
     * second.
     */
    static final void handleClick(TaskViewHolder$1 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 52195).isSupported) {
            return;
        }
        if (listener.holder.adapter != null && !TextUtils.isEmpty(listener.uiTask.displayUrl)) {
            listener.holder.adapter.onUrlClick(listener.uiTask.displayUrl, null);
            LogParams params = LogParams.create("controls_name", "card_task_level");
            listener.holder.adapter.onSendClick(params);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52194).isSupported) {
                return;
            }
            // This listener is both the executing object and the target, and v is the argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // TaskItemClickHandler.run casts the state back in the order listener, view, join
            // point.
            aspect.aroundViewClick(new TaskItemClickHandler(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Lets any Throwable from the aspect leave onClick unchanged, although onClick declares no
     * checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
