/*
 * Dialog-list row that shows one packet's name and an optional avatar. When tapped, it shows a
 * badge and reports the packet's favorite id and name to the dialog listener. bind reads the item
 * for its position from FavorPacketListStore and keeps it in the item field, which the click path
 * later reads; before any successful bind that field is null and clicks do nothing. Clicks go
 * through ViewDoubleClickInterceptAspect with a DialogViewHolderClickClosure, which calls the
 * static handleClick. The JoinPoint descriptor for onClick is built once in the static block.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorPacketListDialogListener;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorPacketListStore;
import com.ss.android.homed.pm_usercenter.my.datahelper.FavorPacketItem;
import com.evsaria.android.uikit.view.AvatarView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class FavorPacketDialogViewHolder extends BaseFavorPacketDialogViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static onClick descriptor used to build each click's JoinPoint. initJoinPoints sets it at
     * class load.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private LinearLayout container;
    /**
     * Hidden at creation, hidden again on every successful bind and shown only by a valid click. A
     * recycled holder therefore does not carry a badge over to another packet.
     */
    private ImageView badgeView;
    private AvatarView avatarView;
    private TextView titleView;

    private FavorPacketListDialogListener dialogListener;
    private ILogParams logParams;

    /**
     * Last packet bound. It stays null until bind finds a non-null item, and it is not cleared
     * when a later bind finds none.
     */
    private FavorPacketItem item;

    public FavorPacketDialogViewHolder(ViewGroup parent, FavorPacketListDialogListener dialogListener, ILogParams logParams) {
        // Inflated without attaching, so the RecyclerView adds the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(2131493520, parent, false));
        this.dialogListener = dialogListener;
        this.logParams = logParams;
        // Must follow super, because initViews reads itemView.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54695).isSupported) {
            return;
        }
        container = itemView.findViewById(2131297415);
        titleView = itemView.findViewById(2131298524);
        avatarView = itemView.findViewById(2131296379);
        // The avatar and badge start hidden; bind and handleClick decide when they appear.
        avatarView.setVisibility(View.GONE);
        badgeView = itemView.findViewById(2131296848);
        badgeView.setVisibility(View.GONE);

        // handleClick checks the clicked view against this container by identity.
        container.setOnClickListener(this);
    }

    @Override
    public void bind(FavorPacketListStore packetListStore, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{packetListStore, new Integer(position), payloads}, this, changeQuickRedirect, false, 54699).isSupported) {
            return;
        }
        // A null store or a null item for this position returns early. The row's views and the
        // item field then keep whatever they showed before.
        if (packetListStore != null) {
            FavorPacketItem packetItem = packetListStore.getPacketItem(position);
            if (packetItem != null) {
                // Reset here because a reused holder may still show the badge from an earlier
                // click.
                badgeView.setVisibility(View.GONE);
                item = packetItem;

                String name = packetItem.getName();
                titleView.setText(name);

                // A null or "" avatar hides the view; any non-empty string shows it and loads that
                // image.
                if (!TextUtils.isEmpty(packetItem.getAvatar())) {
                    avatarView.setVisibility(View.VISIBLE);
                    avatarView.setAvatarImage(packetItem.getAvatar());
                } else {
                    avatarView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54697).isSupported) {
                return;
            }
            // Records this holder as this and target, with v as the only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect viewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Slot order must match the casts in DialogViewHolderClickClosure.run: holder, view,
            // join point.
            Object[] objects = {FavorPacketDialogViewHolder.this, v, joinPoint};
            // aroundViewClick decides whether the closure runs, and so whether handleClick is
            // reached.
            viewDoubleClickInterceptAspect.aroundViewClick(new DialogViewHolderClickClosure(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable from the interceptor unchanged, since onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Click body run by the double-click interceptor through DialogViewHolderClickClosure.
    static final void handleClick(FavorPacketDialogViewHolder host, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{host, v, joinPoint}, null, changeQuickRedirect, true, 54698).isSupported) {
            return;
        }
        // Only clicks on the container count, and nothing happens without a listener.
        if (v == host.container) {
            if (host.dialogListener != null) {
                // Returns before anything changes if there is no bound item or if the favorite id
                // or name is null or empty. The listener therefore only ever gets two non-empty
                // strings.
                if (host.item == null || TextUtils.isEmpty(host.item.getFavoriteId()) || TextUtils.isEmpty(host.item.getName())) {
                    return;
                }
                // The badge is shown before the listener is told, so this row is already marked
                // when onItemAction runs.
                host.badgeView.setVisibility(View.VISIBLE);
                host.dialogListener.onItemAction(host.item.getFavoriteId(), host.item.getName());
            }
        }
    }

    static {
        // Class-load initialisation, so onClickJoinPoint exists before the first click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54696).isSupported) {
            return;
        }
        Factory factory = new Factory("FavorPacketDialogViewHolder.java", FavorPacketDialogViewHolder.class);
        // Describes this class's public void onClick(View v). The last argument is the source line
        // that makeSJP records.
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.viewholder.FavorPacketDialogViewHolder", "android.view.View", "v", "", "void"), 73);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
