package com.ss.android.homed.pm_usercenter.favorpacket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.FavorPacketListManager;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorButton;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavoritesListDetail;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder.FavorPacketActionListener;

/**
 * The header of the favour packet list page: title, description, the avatars of the sharing users,
 * the packet count and the list's button (share, stop sharing, or a link).
 */
public class FavorPacketInfoLayout extends LinearLayout implements DataCallback<FavorPacketListManager> {
    private final TextView titleView;
    private final TextView descView;
    private final ShareFavorAvatarView avatarView;
    private final TextView countView;
    private final TextView buttonView;
    private FavorPacketListManager manager;
    private FavorPacketActionListener actionListener;

    public FavorPacketInfoLayout(Context context) {
        this(context, null);
    }

    public FavorPacketInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Builds the page header as a vertical stack, in order: title (20sp), description (13sp),
        // sharing avatars, packet count (13sp) and the button (14sp). onData or a direct bindData
        // call fills the rows from the manager's packet list. Any row whose text is empty is
        // hidden. The button click picks one action from the same list, checked at click time.
        setOrientation(VERTICAL);
        titleView = addText(20);
        descView = addText(13);
        avatarView = new ShareFavorAvatarView(context);
        addView(avatarView);
        countView = addText(13);
        buttonView = addText(14);
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
    }

    private TextView addText(int sizeSp) {
        TextView view = new TextView(getContext());
        // The size is in sp, so it follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        addView(view);
        return view;
    }

    public void setAdapterClick(FavorPacketActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onData(FavorPacketListManager manager) {
        this.manager = manager;
        // Binds at once. bindData can be called again later to redraw from the same manager after
        // its list changes.
        bindData();
    }

    private FavorPacketList packetList() {
        // Null when no manager has been set, which every reader here treats as no data.
        return manager != null ? manager.getPacketList() : null;
    }

    /** Shows the list's detail, sharing users, count and button. */
    public void bindData() {
        FavorPacketList list = packetList();
        FavoritesListDetail detail = list != null ? list.getFavoritesListDetail() : null;
        setText(titleView, detail != null ? detail.getTitle() : null);
        setText(descView, detail != null ? detail.getDescription() : null);
        // Avatars are shown only for a shared list: the from-user first and the to-user second,
        // with the ids in the same order.
        if (detail != null && detail.isHasShared()) {
            avatarView.setAvatars(new String[]{detail.getFromUserAvatar(), detail.getToUserAvatar()},
                    new String[]{detail.getFromUserId(), detail.getToUserId()});
        } else {
            // Hidden when there is no detail or it is not shared.
            avatarView.setVisibility(GONE);
        }
        // The text is never empty while a list exists, so the count row shows even for 0 packets.
        // It is hidden only when there is no list.
        setText(countView, list != null ? "共" + list.getTotalNumber() + "个收藏夹" : null);
        FavorButton button = list != null ? list.getFavorButton() : null;
        // No button or no button word hides the button, which also leaves it unclickable.
        setText(buttonView, button != null ? button.getButtonWord() : null);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Null and "" both hide the view, and any other text shows it again. Calling bindData
        // again therefore restores rows that were hidden before.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void onButtonClick() {
        FavorPacketList list = packetList();
        // Without a listener or data the click is dropped.
        if (actionListener == null || list == null) {
            return;
        }
        FavorButton button = list.getFavorButton();
        // Order decides the action. A non-empty jump link wins first, then a shared list offers
        // stopping the share, then any share info offers sharing. For example, a shared list whose
        // button has a link opens the link and is not unshared. With none of these, nothing
        // happens.
        if (button != null && !TextUtils.isEmpty(button.getJumpUrl())) {
            actionListener.onJump(button.getJumpUrl(), LogParams.create());
        } else if (list.getFavoritesListDetail() != null && list.getFavoritesListDetail().isHasShared()) {
            actionListener.onCancelShareClick();
        } else if (list.getShareInfo() != null) {
            actionListener.onShare(list.getShareInfo());
        }
    }
}
