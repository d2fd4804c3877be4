/*
 * Dialog-list row whose only behaviour is a tappable container that asks the dialog listener to
 * refresh. The constructor inflates the row, looks up the container and registers this holder as
 * its click listener. onClick does not run the body itself: it builds a JoinPoint and a
 * CreateViewHolderClickClosure and hands both to ViewDoubleClickInterceptAspect.aroundViewClick,
 * which decides whether handleClick runs. The static JoinPoint descriptor is built once in the
 * class initializer, before any instance exists. bind is empty because the row shows nothing that
 * depends on its position.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorPacketListDialogListener;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorPacketListStore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class FavorPacketDialogCreateViewHolder extends BaseFavorPacketDialogViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static description of onClick that each click's JoinPoint is built from. It is set by
     * initJoinPoints from the static block.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private LinearLayout container;
    private FavorPacketListDialogListener dialogListener;
    private ILogParams logParams;

    public FavorPacketDialogCreateViewHolder(ViewGroup parent, FavorPacketListDialogListener dialogListener, ILogParams logParams) {
        // The view is inflated with attachToRoot false, so the RecyclerView attaches it later. The
        // parent only supplies the context and layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(2131493497, parent, false));
        this.dialogListener = dialogListener;
        this.logParams = logParams;
        // This must follow super, because initView reads itemView, which the base constructor
        // sets.
        initView();
    }

    private void initView() {
        // When the patch proxy takes the call, the container lookup and click wiring are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54690).isSupported) {
            return;
        }
        // handleClick compares the clicked view to this field by identity, so the listener must
        // stay on this exact view.
        container = itemView.findViewById(2131297357);

        container.setOnClickListener(this);
    }

    @Override
    public void bind(FavorPacketListStore packetListStore, int position, List<Object> payloads) {
    }

    @Override
    public void onClick(View v) {
        try {
            // A supported patch result ends the click here, before the interceptor is involved.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54693).isSupported) {
                return;
            }
            // The JoinPoint records this holder as both this and target, with v as its single
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect viewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
            // This slot order (holder, view, join point) must match the casts in
            // CreateViewHolderClickClosure.run.
            Object[] objects = {FavorPacketDialogCreateViewHolder.this, v, joinPoint};
            // Whether and when the closure's run, and so handleClick, is invoked is up to
            // aroundViewClick.
            viewDoubleClickInterceptAspect.aroundViewClick(new CreateViewHolderClickClosure(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so any throwable from the interceptor is
            // rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Click body run by the double-click interceptor through CreateViewHolderClickClosure.
    static final void handleClick(FavorPacketDialogCreateViewHolder host, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{host, v, joinPoint}, null, changeQuickRedirect, true, 54692).isSupported) {
            return;
        }
        // Only a click on the container counts. Any other view routed here is ignored.
        if (v == host.container) {
            // Without a listener the click is dropped silently.
            if (host.dialogListener != null) {
                host.dialogListener.onRefresh2();
            }
        }
    }

    static {
        // Runs when the class is loaded, so onClickJoinPoint is set before any instance can get a
        // click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54691).isSupported) {
            return;
        }
        Factory factory = new Factory("FavorPacketDialogCreateViewHolder.java", FavorPacketDialogCreateViewHolder.class);
        // The signature describes this class's public void onClick(View v), with modifiers given
        // as "1". The last argument is the source line number that makeSJP records.
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.viewholder.FavorPacketDialogCreateViewHolder", "android.view.View", "v", "", "void"), 43);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
