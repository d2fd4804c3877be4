/*
 * Click listener that MyFavorPacketListViewHolder.bindData sets on the header container; it opens
 * the packet list's scheme URL through the holder's actionListener. onClick builds a join point
 * from the static part made once at class load and hands the listener, view and join point to
 * ViewDoubleClickInterceptAspect.aroundViewClick via MyFavorPacketClickInvoker2. handleClick holds
 * the action itself.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.my.datahelper.UIFavorPacketList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

public class MyFavorPacketListViewHolder$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickStaticPart;
    final MyFavorPacketListViewHolder viewHolder;
    /**
     * The list captured at bind time; each new bind installs a fresh listener instead of updating
     * this one.
     */
    final UIFavorPacketList list;

    private static void createJoinPoints() {
        // A proxy result that reports isSupported makes the method return before its own work, as
        // in every method here.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 57176).isSupported) return;
        Factory factory = new Factory("MyFavorPacketListViewHolder.java", MyFavorPacketListViewHolder$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.my.viewholder.MyFavorPacketListViewHolder$2", "android.view.View", "v", "", "void"), 157);
    }

    static final void handleClick(MyFavorPacketListViewHolder$2 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 57178).isSupported) return;
        // With no actionListener at click time the click is a no-op; the second argument to
        // openSchemeWithLog is always null here.
        if (listener.viewHolder.actionListener != null) {
            listener.viewHolder.actionListener.openSchemeWithLog(listener.list.getSchemeUrl(), null);
        }
    }

    MyFavorPacketListViewHolder$2(MyFavorPacketListViewHolder holder, UIFavorPacketList favorPacketList) {
        this.viewHolder = holder;
        this.list = favorPacketList;
    }

    static {
        createJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 57177).isSupported) return;
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Same order as handleClick's parameters: listener, view, join point.
            Object[] closureArgs = new Object[]{this, view, joinPoint};
            aspect.aroundViewClick(new MyFavorPacketClickInvoker2(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables cannot be declared by onClick, so sneakyThrow rethrows whatever
            // the wrapped call threw without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast throws the same object; the return type exists only so
        // callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
