/*
 * Holder for the relation-info section of the personal page, laid out from adapter_user_info.
 * Construction looks up the views and caches pixel sizes. On each bind, the holder fills the text
 * only for a logged-in user, resets the like label, and attaches four new row listeners that
 * capture the bound RelationInfo. setupLikeText waits for the next layout pass, measures the
 * relation container and, if the remaining row width is too small, swaps in the shorter label.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener;
import com.ss.android.homed.pm_usercenter.my.datahelper.MyPageDataHelper;
import com.ss.android.homed.pm_usercenter.my.datahelper.RelationInfo;

public class RelationInfoViewHolder extends BaseMyViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    private TextView titleText;
    private TextView descText;
    private TextView countText;
    private RelativeLayout hintLayout;
    private LinearLayout clickRowLayout;
    private TextView valueText;
    private LinearLayout shareRow;
    private LinearLayout collectRow;
    public LinearLayout relationContainer;
    public TextView likeLabel;
    /**
     * Pixel sizes are computed once in initViews. The global-layout check reads them on every
     * bind, and screenWidth and padding20Dp are read there directly instead of through local
     * copies.
     */
    public int screenWidth;
    public int padding20Dp;
    private int width70Dp;
    private int padding16Dp;
    private int width76Dp;
    /**
     * The label text as first inflated. setupLikeText restores it on each bind before measuring
     * again.
     */
    private CharSequence fullLikeText;

    /**
     * initViews must run after super because it reads itemView, which the base holder provides.
     */
    public RelationInfoViewHolder(ViewGroup parent, int pagerId, FavorActionListener actionListener) {
        super(parent, R.layout.adapter_user_info, pagerId, actionListener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 57208).isSupported) {
            return;
        }
        screenWidth = DimenUtils.getScreenWidth(itemView.getContext());
        padding20Dp = (int) DimenUtils.dip2Px(itemView.getContext(), 20);
        width70Dp = (int) DimenUtils.dip2Px(itemView.getContext(), 70);
        padding16Dp = (int) DimenUtils.dip2Px(itemView.getContext(), 16);
        width76Dp = (int) DimenUtils.dip2Px(itemView.getContext(), 76);

        titleText = itemView.findViewById(R.id.user_title);
        descText = itemView.findViewById(R.id.tv_user_num);
        countText = itemView.findViewById(R.id.tv_user_part);
        hintLayout = itemView.findViewById(R.id.rl_user_center_qrcode_layout);
        // Starts hidden; bindData shows it only for a logged-in user.
        hintLayout.setVisibility(View.GONE);

        clickRowLayout = itemView.findViewById(R.id.ll_user_info);
        valueText = itemView.findViewById(R.id.benefit_value);

        shareRow = itemView.findViewById(R.id.create_share);
        collectRow = itemView.findViewById(R.id.create_fav_view);
        relationContainer = itemView.findViewById(R.id.ll_fav_container);
        likeLabel = itemView.findViewById(R.id.tv_like_label);
        // Captured before any bind can replace the label with the shorter text.
        fullLikeText = likeLabel.getText();
    }

    @Override
    public void bindData(int position, MyPageDataHelper data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), data}, this, patchRedirect, false, 57210).isSupported) {
            return;
        }
        // The item at this position must be a RelationInfo, or the cast throws ClassCastException.
        RelationInfo info = (RelationInfo) data.getItem(position);
        // Logged-out binds leave the previous text in the hidden views; only visibility changes.
        if (UserCenterManager.getInstance().isLoggedIn()) {
            hintLayout.setVisibility(View.VISIBLE);
            titleText.setText(info.getContent());
            descText.setText(info.getDate());
            countText.setText(info.getSource());
            valueText.setText(info.getDetail());
        } else {
            hintLayout.setVisibility(View.GONE);
        }
        setupLikeText();
        // New listeners are created on each bind, so a recycled holder's clicks act on the current
        // item's info, not a stale one.
        shareRow.setOnClickListener(new RelationInfoViewHolder$1(this, info));
        collectRow.setOnClickListener(new RelationInfoViewHolder$2(this, info));
        relationContainer.setOnClickListener(new RelationInfoViewHolder$3(this, info));
        clickRowLayout.setOnClickListener(new RelationInfoViewHolder$4(this, info));
    }

    private void setupLikeText() {
        if (PatchProxy.proxy(new Object[0], this, RelationInfoViewHolder.patchRedirect, false, 57209).isSupported) {
            return;
        }
        final int padding20 = padding20Dp;
        final int width70 = width70Dp;
        final int padding16 = padding16Dp;
        final int width76 = width76Dp;
        // The full text is set before layout so the measurement below sees the long label.
        likeLabel.setText(fullLikeText);
        ViewTreeObserver vo = relationContainer.getViewTreeObserver();
        // Each bind adds one listener, and the listener removes itself on its first callback, so
        // it reacts to one layout pass only.
        vo.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect layoutPatchRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, layoutPatchRedirect, false, 57207).isSupported) {
                    return;
                }
                // Measured after layout, so the width reflects the current label and contents.
                // Example: with screenWidth 1080 and sizes 60, 210, 48 and 228 px, the fixed parts
                // add up to 60+210+210+48+228=756, leaving 324 minus the width. A 300 px container
                // leaves 24, under 60, so the label is shortened. A 200 px container leaves 124,
                // and the label stays.
                int width = relationContainer.getMeasuredWidth();
                ViewTreeObserver obs = relationContainer.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                // Use the shorter label when the remaining row space gets too small
                int leftWidth = screenWidth - padding20 - width70 - width70 - padding16 - width76 - width;
                // The label is shortened here; each bind first restores the full text, so a
                // recycled holder measures with the full label again.
                if (leftWidth < padding20Dp) {
                    // requestLayout remeasures the container with the shorter text. The listener
                    // is already removed, so no second check follows.
                    likeLabel.setText("获赞");
                    relationContainer.requestLayout();
                }
            }
        });
    }
}
