/*
 * Renders one upgrade task row from the TaskItem at the adapter position. bind fills the title and
 * subtitle, an optional award badge whose rounded background comes from createBackground, an
 * action button styled by task status, and the divider margins. It then installs fresh listeners
 * holding this holder and that item: UpgradeTaskViewHolder$1 on the award area and
 * UpgradeTaskViewHolder$2 on the action button. Both listeners call out through the public
 * listener field.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;

public class UpgradeTaskViewHolder extends LevelBaseViewHolder {

    public static ChangeQuickRedirect quickRedirect;

    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout container;
    private SimpleDraweeView iconView;
    private TextView tagView;
    private TextView actionView;
    private View dividerView;
    /**
     * Read by both click listener classes. When it is null, clicks on the row do nothing.
     */
    public TaskActionListener listener;
    /**
     * cornerRadius and margin are set once in bindViews from the fixed values 14 and 20 passed
     * through b.a.b and truncated to int.
     */
    private int cornerRadius;
    private int margin;

    public UpgradeTaskViewHolder(ViewGroup parent, TaskActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade_task, parent, false));
        this.listener = listener;
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52335).isSupported) {
            return;
        }
        cornerRadius = (int) com.bytedance.android.standard.tools.b.a.b(itemView.getContext(), 14f);
        margin = (int) com.bytedance.android.standard.tools.b.a.b(itemView.getContext(), 20f);
        titleView = itemView.findViewById(R.id.tv_task_title);
        subtitleView = itemView.findViewById(R.id.tv_task_subtitle);
        container = itemView.findViewById(R.id.layout_award);
        iconView = itemView.findViewById(R.id.sdv_award_icon);
        tagView = itemView.findViewById(R.id.tv_award_tag);
        actionView = itemView.findViewById(R.id.tv_action);
        dividerView = itemView.findViewById(R.id.view_divider);
    }

    @Override
    public void bind(AuthorLevelDataHelper helper, int position) {
        if (PatchProxy.proxy(new Object[]{helper, new Integer(position)}, this, quickRedirect, false, 52336).isSupported) {
            return;
        }
        // A null helper or missing item leaves the row as the previous bind left it, including its
        // old click listeners.
        if (helper == null) {
            return;
        }
        AuthorLevelDataHelper.TaskItem taskItem = helper.getTaskItem(position);
        if (taskItem == null) {
            return;
        }
        titleView.setText(taskItem.title);
        subtitleView.setText(taskItem.desc);
        if (taskItem.hasAward) {
            container.setVisibility(View.VISIBLE);
            iconView.setImageURI(taskItem.awardIcon);
            tagView.setText(taskItem.awardText);
            // createBackground returns null for an empty color, which clears the badge background.
            // A string Color.parseColor cannot read throws and aborts the bind.
            container.setBackground(createBackground(taskItem.awardBgColor));
        } else {
            container.setVisibility(View.GONE);
        }
        // Status 0 enables the button with the enable drawable, and status 1 disables it with the
        // disable drawable. Each status also sets its own label and text color. Any other status
        // leaves the button as the last bind set it.
        if (taskItem.status == 0) {
            actionView.setText("去完成");
            actionView.setEnabled(true);
            actionView.setBackground(itemView.getResources().getDrawable(R.drawable.bg_task_action_enable));
            actionView.setTextColor(Color.parseColor("#FF222222"));
        } else if (taskItem.status == 1) {
            actionView.setText("已完成");
            actionView.setEnabled(false);
            actionView.setBackground(itemView.getResources().getDrawable(R.drawable.bg_task_action_disable));
            actionView.setTextColor(Color.parseColor("#FFBFBFBF"));
        }
        // Margins change only when the divider sits in a RelativeLayout. With margin 40, a middle
        // row gets (40, 40, 40, 0) and the last row (0, 40, 0, 0), with no side insets.
        if (dividerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
            if (taskItem.isLast) {
                params.setMargins(0, margin, 0, 0);
            } else {
                params.setMargins(margin, margin, margin, 0);
            }
        }
        // New listeners are set on every bind, so clicks always carry this bind's item.
        container.setOnClickListener(new UpgradeTaskViewHolder$1(this, taskItem));
        actionView.setOnClickListener(new UpgradeTaskViewHolder$2(this, taskItem));
    }

    public GradientDrawable createBackground(String colorString) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{colorString}, this, quickRedirect, false, 52337);
        if (changeResult.isSupported) {
            return (GradientDrawable) changeResult.result;
        }
        // Null or empty input yields null rather than a drawable.
        if (TextUtils.isEmpty(colorString)) {
            return null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(colorString));
        // Uses the radius computed in bindViews, so every badge of this holder gets the same
        // rounding.
        gradientDrawable.setCornerRadius(cornerRadius);
        return gradientDrawable;
    }
}
