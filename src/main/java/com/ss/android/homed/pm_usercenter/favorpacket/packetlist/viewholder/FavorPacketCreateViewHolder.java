/*
 * Main-list row with a single tappable container that tells FavorPacketActionListener to start
 * creating a packet. The constructor inflates the row and registers this holder as the container's
 * click listener. onClick hands a JoinPoint and a CreateViewHolderClickClosure to
 * ViewDoubleClickInterceptAspect.aroundViewClick, which decides whether the static handleClick
 * runs. The JoinPoint descriptor is built once at class load. bind is empty because the row's
 * content does not depend on position.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.FavorPacketListManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class FavorPacketCreateViewHolder extends BaseFavorPacketViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static onClick descriptor that each click's JoinPoint is built from. The static block sets
     * it through initJoinPoints.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private LinearLayout container;
    private FavorPacketActionListener listener;
    private ILogParams logParams;

    public FavorPacketCreateViewHolder(ViewGroup parent, FavorPacketActionListener listener, ILogParams logParams) {
        // Inflated with attachToRoot false; the RecyclerView attaches the view.
        super(LayoutInflater.from(parent.getContext()).inflate(2131493498, parent, false));

        this.listener = listener;
        this.logParams = logParams;
        // Must come after super, because initView reads itemView.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54714).isSupported) {
            return;
        }
        // handleClick compares the clicked view to this field by identity.
        container = itemView.findViewById(2131297358);

        container.setOnClickListener(this);
    }

    @Override
    public void bind(FavorPacketListManager manager, int position, List<Object> payloads) {
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54716).isSupported) {
                return;
            }
            // The JoinPoint names this holder as this and target, with v as the single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect viewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Order must match the casts in CreateViewHolderClickClosure.run: holder, view, join
            // point.
            Object[] objects = {FavorPacketCreateViewHolder.this, v, joinPoint};
            // aroundViewClick decides whether the closure's run, and so handleClick, is called.
            viewDoubleClickInterceptAspect.aroundViewClick(new CreateViewHolderClickClosure(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any interceptor throwable as is, since onClick cannot declare checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Click body run by the double-click interceptor through CreateViewHolderClickClosure.
    static final void handleClick(FavorPacketCreateViewHolder host, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{host, v, joinPoint}, null, changeQuickRedirect, true, 54717).isSupported) {
            return;
        }
        // Only a click on the container counts, and only when a listener was supplied.
        if (v == host.container) {
            if (host.listener != null) {
                host.listener.onCreatePacketClick();
            }
        }
    }

    static {
        // Class-load setup, so onClickJoinPoint is ready before any click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54715).isSupported) {
            return;
        }
        Factory factory = new Factory("FavorPacketCreateViewHolder.java", FavorPacketCreateViewHolder.class);
        // Describes this class's public void onClick(View v). The last argument is the source line
        // number recorded by makeSJP.
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder.FavorPacketCreateViewHolder", "android.view.View", "v", "", "void"), 42);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
