/*
 * Main-list row for one packet. It shows the cover, a shortened name, the content count, an
 * optional avatar and a divider for new content, and opens the packet's scheme URL when tapped.
 * bind takes the item for its position from FavorPacketListManager, stores it in item, and then
 * redraws either the whole row or, for a partial update, only the name or only the count. The
 * choice depends on the first payload string. The draw helpers read only the stored item, so bind
 * must set it before calling them. Clicks pass through ViewDoubleClickInterceptAspect with a
 * ViewHolderClickClosure to the static handleClick.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.FavorPacketListManager;
import com.ss.android.homed.pm_usercenter.my.datahelper.FavorPacketItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.view.AvatarView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class FavorPacketViewHolder extends BaseFavorPacketViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint;

    private LinearLayout container;
    private SimpleDraweeView coverImage;
    private TextView nameView;
    private TextView countView;
    private View divider;
    private AvatarView avatarView;

    private int smallMargin;
    private int largeMargin;

    private FavorPacketActionListener listener;
    private ILogParams logParams;

    /**
     * Last packet bound. It stays null until bind finds an item, and a later bind that finds none
     * keeps the old value.
     */
    private FavorPacketItem item;

    /**
     * Strings bind compares with the first payload to choose a name-only or count-only redraw.
     * They are public and not final, so reassigning them changes what bind matches.
     */
    public static String PAYLOAD_NAME = "payloads_favor_packet_name";
    public static String PAYLOAD_COUNT = "payloads_favor_packet_count";

    public FavorPacketViewHolder(ViewGroup parent, FavorPacketActionListener listener, ILogParams logParams) {
        // Inflated without attaching, so the RecyclerView adds the view.
        super(LayoutInflater.from(parent.getContext()).inflate(2131493521, parent, false));
        this.listener = listener;
        this.logParams = logParams;
        // Must follow super, because initViews reads itemView and its context.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54720).isSupported) {
            return;
        }
        // 1dp and 2dp converted to pixels for this view's display density.
        smallMargin = (int) DimenUtils.dpToPx(itemView.getContext(), 1.0F);
        largeMargin = (int) DimenUtils.dpToPx(itemView.getContext(), 2.0F);

        container = itemView.findViewById(2131297472);
        coverImage = itemView.findViewById(2131296985);
        nameView = itemView.findViewById(2131298525);
        countView = itemView.findViewById(2131298519);
        divider = itemView.findViewById(2131299405);
        // The divider and avatar start hidden; bindAll shows them per item.
        divider.setVisibility(View.GONE);
        avatarView = itemView.findViewById(2131296380);
        avatarView.setVisibility(View.GONE);

        container.setOnClickListener(this);
    }

    @Override
    public void bind(FavorPacketListManager manager, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{manager, new Integer(position), payloads}, this, changeQuickRedirect, false, 54722).isSupported) {
            return;
        }
        // A null manager or a null item for this position returns early. The views then keep their
        // earlier content.
        if (manager != null) {
            FavorPacketItem packetItem = manager.getItemData(position);
            if (packetItem != null) {
                item = packetItem;
                // Empty payloads means a full bind. Otherwise only payloads.get(0) is read, and
                // any later payloads are ignored.
                if (payloads.isEmpty()) {
                    bindAll();
                } else {
                    // A non-String first payload, or a string matching neither key, changes
                    // nothing beyond the stored item.
                    if (payloads.get(0) instanceof String) {
                        String payloadSting = (String) payloads.get(0);
                        if (TextUtils.equals(payloadSting, PAYLOAD_NAME)) {
                            bindName();
                        } else if (TextUtils.equals(payloadSting, PAYLOAD_COUNT)) {
                            bindCount();
                        }
                    }
                }
            }
        }
    }

    private void bindAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54724).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        // Only a null image falls back to the placeholder resource. Any non-null value, even an
        // empty one, goes to FrescoImageLoader.
        if (item.getImage() == null) {
            coverImage.setActualImageResource(2131231280);
        } else {
            FrescoImageLoader.displayImage(coverImage, item.getImage());
        }

        String name = item.getName();
        String displayName = name;
        // Names longer than 7 characters are cut to their first 6 plus "...". For example
        // "ABCDEFGH" (8 characters) shows as "ABCDEF...", while a 7-character name stays whole.
        if (!TextUtils.isEmpty(name) && name.length() > 7) {
            displayName = name.substring(0, 6) + "...";
        }
        nameView.setText(displayName);

        // A count of 0 or below shows the zero text; 12 shows "12个内容".
        String favorStr = "0个内容";
        if (item.getContentCount() > 0) {
            favorStr = item.getContentCount() + "个内容";
        }
        countView.setText(favorStr);

        if (TextUtils.isEmpty(item.getAvatar())) {
            avatarView.setVisibility(View.GONE);
        } else {
            avatarView.setAvatarImage(item.getAvatar());
            avatarView.setVisibility(View.VISIBLE);
        }

        // Set both ways on every full bind, so a recycled row never keeps another packet's
        // divider.
        if (item.isHasNew()) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    private void bindName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54719).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }

        String name = item.getName();
        String displayName = name;
        // Same shortening as in bindAll: more than 7 characters becomes the first 6 plus "...".
        // Both places must change together so partial and full updates agree.
        if (!TextUtils.isEmpty(name) && name.length() > 7) {
            displayName = name.substring(0, 6) + "...";
        }
        nameView.setText(displayName);
    }

    private void bindCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54726).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }

        String favorStr = "0个内容";
        // Same count text as in bindAll. A non-positive count falls back to the zero form.
        if (item.getContentCount() > 0) {
            favorStr = item.getContentCount() + "个内容";
        }
        countView.setText(favorStr);
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 54723).isSupported) {
                return;
            }
            // Records this holder as this and target, with v as the only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect viewDoubleClickInterceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Slot order must match the casts in ViewHolderClickClosure.run: holder, view, join
            // point.
            Object[] objects = {FavorPacketViewHolder.this, v, joinPoint};
            // aroundViewClick decides whether the closure runs and so whether handleClick is
            // reached.
            viewDoubleClickInterceptAspect.aroundViewClick(new ViewHolderClickClosure(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any interceptor throwable unchanged, since onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Click body run by the double-click interceptor through ViewHolderClickClosure.
    static final void handleClick(FavorPacketViewHolder host, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{host, v, joinPoint}, null, changeQuickRedirect, true, 54725).isSupported) {
            return;
        }
        if (v == host.container) {
            // Needs both a listener and a bound item. The scheme URL is passed without any check,
            // and the second argument is always null here.
            if (host.listener != null && host.item != null) {
                host.listener.onJump(host.item.getSchemeUrl(), null);
            }
        }
    }

    static {
        // Runs at class load, so onClickJoinPoint is set before the first click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54721).isSupported) {
            return;
        }
        Factory factory = new Factory("FavorPacketViewHolder.java", FavorPacketViewHolder.class);
        // Describes this class's public void onClick(View v). The last argument is the source line
        // that makeSJP records.
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder.FavorPacketViewHolder", "android.view.View", "v", "", "void"), 160);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
