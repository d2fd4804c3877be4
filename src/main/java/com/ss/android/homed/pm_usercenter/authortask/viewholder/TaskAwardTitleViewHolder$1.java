/*
 * Click listener for the award title's help icon. onClick sends the click through the double-click
 * intercept aspect in a TaskAwardTitleClosure holding this listener, the view and a join point,
 * and handleClick holds the click body. That body asks the holder's listener to open the helper's
 * award intro URL. Holder and helper are captured when bind creates the instance, so each bind's
 * listener uses that bind's helper.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TaskAwardTitleViewHolder$1 implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once in the static initializer and shared by every instance's onClick.
     */
    private static JoinPoint.StaticPart clickJoinPointPart;
    final TaskAwardTitleViewHolder holder;
    final AuthorLevelDataHelper helper;

    static {
        initJoinPointParts();
    }

    private static void initJoinPointParts() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 52321).isSupported) {
            return;
        }
        Factory factory = new Factory("TaskAwardTitleViewHolder.java", TaskAwardTitleViewHolder$1.class);
        clickJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_usercenter.authortask.viewholder.TaskAwardTitleViewHolder$1",
                        "android.view.View", "v", "", "void"), 28);
    }

    /**
     * A new instance is created by TaskAwardTitleViewHolder.bind on every bind.
     */
    TaskAwardTitleViewHolder$1(TaskAwardTitleViewHolder holder, AuthorLevelDataHelper helper) {
        this.holder = holder;
        this.helper = helper;
    }

    static final void handleClick(TaskAwardTitleViewHolder$1 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, quickRedirect, true, 52323).isSupported) {
            return;
        }
        // Both the holder's listener and the captured helper must be non-null, otherwise the click
        // does nothing. No log params are attached to this URL.
        if (clickListener.holder.listener != null && clickListener.helper != null) {
            clickListener.holder.listener.onUrlClick(clickListener.helper.getAwardIntroUrl(), null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 52322).isSupported) {
                return;
            }
            // Each click gets a fresh join point with this listener as both this and target and
            // the clicked view as its only argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPointPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The aspect gets the closure and decides whether the body runs. Exceptions from it
            // come back through rethrow unchanged, even checked ones.
            aspect.aroundViewClick(new TaskAwardTitleClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
