/*
 * Click listener for a task row's award area. onClick passes the click through the double-click
 * intercept aspect in an UpgradeTaskClosure, and handleClick asks the holder's listener to open
 * the task's award display URL with no log params. Each instance captures the holder and the
 * TaskItem of the bind that created it, so a reused row never opens an earlier item's URL.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpgradeTaskViewHolder$1 implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created once when the class loads and shared by every instance's onClick.
     */
    private static JoinPoint.StaticPart clickJoinPointPart;
    final UpgradeTaskViewHolder holder;
    final AuthorLevelDataHelper.TaskItem taskItem;

    static {
        initJoinPointParts();
    }

    private static void initJoinPointParts() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 52328).isSupported) {
            return;
        }
        Factory factory = new Factory("UpgradeTaskViewHolder.java", UpgradeTaskViewHolder$1.class);
        clickJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.viewholder.UpgradeTaskViewHolder$1",
                        "android.view.View", "v", "", "void"), 113);
    }

    UpgradeTaskViewHolder$1(UpgradeTaskViewHolder holder, AuthorLevelDataHelper.TaskItem taskItem) {
        this.holder = holder;
        this.taskItem = taskItem;
    }

    static final void handleClick(UpgradeTaskViewHolder$1 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, quickRedirect, true, 52330).isSupported) {
            return;
        }
        // Only the listener is checked. taskItem comes from bind, which returns before creating
        // this listener when the item is null.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onUrlClick(clickListener.taskItem.awardDisplayUrl, null);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 52329).isSupported) {
                return;
            }
            // The join point names this listener as this and target and the clicked view as its
            // argument. The state array keeps the order listener, view, join point.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPointPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundViewClick(new UpgradeTaskClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables pass through unchanged via the generic cast in rethrow.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
