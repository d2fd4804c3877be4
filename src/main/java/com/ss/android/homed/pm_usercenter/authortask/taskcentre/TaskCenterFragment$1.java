/*
 * Click listener for the task centre back button. onClick does not finish the screen itself: it
 * builds an AspectJ join point for its own execution and a TaskCenterClickClosure holding the
 * listener, the view and that join point. It then hands the linked closure to
 * ViewDoubleClickInterceptAspect.aroundViewClick. If the closure runs, onClickFinish finishes the
 * fragment's activity. The static join point part is built once, in the class initializer.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class TaskCenterFragment$1 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Describes the execution of onClick(View); it is set in the static initializer and shared by
     * every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51969).isSupported) {
            return;
        }

        Factory factory = new Factory("TaskCenterFragment.java", TaskCenterFragment$1.class);
        // The signature strings name this class, onClick and its View parameter, so they must
        // match the real method.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.taskcentre.TaskCenterFragment$1", "android.view.View", "v", "", "void"), 80);
    }

    final TaskCenterFragment outer;

    TaskCenterFragment$1(TaskCenterFragment outer) {
        this.outer = outer;
    }

    /**
     * Called only through the closure. It finishes the hosting activity when the fragment is
     * attached; when getActivity returns null it does nothing.
     */
    static final void onClickFinish(TaskCenterFragment$1 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 51971).isSupported) {
            return;
        }

        if (listener.outer.getActivity() != null) {
            listener.outer.getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51970).isSupported) {
                return;
            }
            // A new join point is made for each click, with this listener as both this and target
            // and v as the argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The array order of listener, view and join point must match the casts in
            // TaskCenterClickClosure.run.
            AroundClosure closure = new TaskCenterClickClosure(new Object[]{this, v, joinPoint});
            aspect.aroundViewClick(closure.linkClosureAndJoinPoint(69648));

        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so any throwable from the aspect is
            // rethrown unchecked.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
