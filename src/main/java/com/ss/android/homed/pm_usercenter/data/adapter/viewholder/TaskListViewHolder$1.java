/*
 * Click listener for a task row's action button; it captures the holder, data and position at bind
 * time. onClick does not call the TaskClickListener directly. Instead it builds an AspectJ join
 * point and packs itself, the view and the join point into a TaskClickClosure. It hands that
 * closure to ViewDoubleClickInterceptAspect.aroundViewClick. If the advice proceeds, the closure
 * calls performClick, which forwards the captured data and position to the holder's listener.
 */
package com.ss.android.homed.pm_usercenter.data.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.data.adapter.TaskListData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TaskListViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TaskListViewHolder viewHolder;
    final TaskListData data;
    final int position;
    /**
     * Static description of this class's onClick execution, built once and shared by every join
     * point that onClick makes.
     */
    private static JoinPoint.StaticPart signature;

    static {
            // Runs at class load, so signature is set before any onClick.
            initJoinPoints();
        }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 53522).isSupported) {
            return;
        }
        Factory factory = new Factory("TaskListViewHolder.java",TaskListViewHolder$1.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.data.adapter.viewholder.TaskListViewHolder$1", "android.view.View", "v", "", "void"), 84);
    }

    TaskListViewHolder$1(TaskListViewHolder taskListViewHolder,  TaskListData data, int  position) {
        this.viewHolder = taskListViewHolder;
        this.data = data;
        this.position = position;
    }

        static final void performClick(TaskListViewHolder$1 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, changeQuickRedirect, true, 53521).isSupported) {
            return;
        }
            // The listener is read from the holder at click time, not at bind time;
            // TaskListViewHolder.bind attaches this listener only when that field is non-null.
            clickListener.viewHolder.listener.onTaskClick(clickListener.data, clickListener.position);
        }

            @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 53523).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(signature, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The closure, and with it the listener, runs only if aroundViewClick proceeds with
            // it.
            aspectOf.aroundViewClick(new TaskClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so any throwable from the advice or the
            // closure is passed through sneakyThrow unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is; the
        // RuntimeException return type is never produced and only lets callers write throw.
        throw (T) thrown;
    }
}
