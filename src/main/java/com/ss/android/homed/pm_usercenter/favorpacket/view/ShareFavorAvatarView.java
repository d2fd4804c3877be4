package com.ss.android.homed.pm_usercenter.favorpacket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The round avatars of the users who share a favor packet, each overlapping the one before it.
 * Tapping an avatar opens that user's page unless the avatars are made not clickable.
 */
public class ShareFavorAvatarView extends LinearLayout {
    private static final int AVATAR_SIZE_DP = 24;
    private static final int OVERLAP_DP = 6;

    private boolean childClickable = true;

    public ShareFavorAvatarView(Context context) {
        this(context, null);
    }

    public ShareFavorAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One avatar per url; userIds gives the user opened by a tap on the avatar at the same index.
     */
    public void setAvatars(String[] avatars, String[] userIds) {
        removeAllViews();
        if (avatars == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (AVATAR_SIZE_DP * density);
        int overlap = (int) (OVERLAP_DP * density);
        for (int i = 0; i < avatars.length; i++) {
            SimpleDraweeView avatar = new SimpleDraweeView(getContext());
            avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            avatar.setImageURI(avatars[i]);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = -overlap;
            }
            String userId = userIds != null && i < userIds.length ? userIds[i] : null;
            avatar.setOnClickListener(new ShareFavorAvatarView$2(this, userId));
            avatar.setClickable(childClickable);
            addView(avatar, params);
        }
        setVisibility(VISIBLE);
    }

    public void setChildClickable(boolean clickable) {
        childClickable = clickable;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(clickable);
        }
    }

    boolean isChildClickable() {
        return childClickable;
    }
}
