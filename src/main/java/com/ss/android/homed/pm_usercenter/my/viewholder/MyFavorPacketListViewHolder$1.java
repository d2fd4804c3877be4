/*
 * Click listener that MyFavorPacketListViewHolder.bindData attaches to the favor button layout,
 * holding the holder, the button and the packet list from that bind. onClick builds an AspectJ
 * join point from the static part created once at class load. It passes the listener, view and
 * join point to ViewDoubleClickInterceptAspect.aroundViewClick through MyFavorPacketClickInvoker1.
 * handleClick holds the click behaviour, choosing an action on the holder's actionListener by the
 * button type.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorButton;
import com.ss.android.homed.pm_usercenter.my.datahelper.UIFavorPacketList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

public class MyFavorPacketListViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once by createJoinPoints from the static initializer, so it exists before any onClick
     * builds a per-call join point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    final MyFavorPacketListViewHolder viewHolder;
    final FavorButton button;
    final UIFavorPacketList list;

    private static void createJoinPoints() {
        // When the proxy result reports isSupported, the method returns before doing its own work;
        // the same guard opens every method in this class.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 57172).isSupported) return;
        Factory factory = new Factory("MyFavorPacketListViewHolder.java", MyFavorPacketListViewHolder$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.my.viewholder.MyFavorPacketListViewHolder$1", "android.view.View", "v", "", "void"), 137);
    }

    static final void handleClick(MyFavorPacketListViewHolder$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 57174).isSupported) return;
        // actionListener is read at click time, not at bind time, so a click does nothing while
        // the holder has none.
        if (listener.viewHolder.actionListener != null) {
            // Type 0 shares the list's share info and returns; type 3 opens the button's jump URL;
            // any other type does nothing.
            if (listener.button.getButtonType() == 0) {
                listener.viewHolder.actionListener.share(listener.list.getShareInfo());
                return;
            }
            if (listener.button.getButtonType() == 3) {
                listener.viewHolder.actionListener.openSchemeWithLog(listener.button.getJumpUrl(), null);
            }
        }
    }

    MyFavorPacketListViewHolder$1(MyFavorPacketListViewHolder holder, FavorButton favorButton, UIFavorPacketList favorPacketList) {
        this.viewHolder = holder;
        this.button = favorButton;
        this.list = favorPacketList;
    }

    static {
        createJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 57173).isSupported) return;
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order matches handleClick's parameters: listener, view, join point.
            Object[] closureArgs = new Object[]{this, view, joinPoint};
            aspect.aroundViewClick(new MyFavorPacketClickInvoker1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // onClick cannot declare checked exceptions, so anything thrown by the wrapped call is
            // passed through sneakyThrow and rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
