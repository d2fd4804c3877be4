/*
 * Row for one task in the task list, showing its title, description, button label, an optional
 * award card, a status-dependent action button and a divider. The constructor inflates the layout,
 * then bindViews converts sizes, finds the views and records the button's inflated state. bind
 * reads the UiTask at the given position and resets every view a recycled holder may have changed.
 * It then attaches three new listeners, TaskViewHolder$1, TaskViewHolder$2 and TaskViewHolder$3,
 * each holding this holder and that task, and their clicks go to the adapter.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.adapter.TaskActionListener;

public class TaskViewHolder extends TaskBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout iconContainer;
    private SimpleDraweeView iconView;
    private TextView rewardView;
    private TextView actionView;
    private View dividerView;

    /**
     * Divider margin and award-card corner radius in pixels, converted once in bindViews from 20
     * and 14 dip and truncated to int.
     */
    private int margin;
    private int cornerRadius;
    /**
     * When false, bindViews clears the subtitle's compound drawables once, and bind never restores
     * them.
     */
    private boolean showSubtitleDrawables;

    /**
     * The action button's state as inflated from the layout.
     */
    private boolean defaultActionEnabled;
    /**
     * Captured together with defaultActionEnabled, and restored for any status other than 0, 1, 3
     * and 4.
     */
    private Drawable defaultActionBackground;
    private ColorStateList defaultActionTextColors;

    /**
     * Read directly by the three click listeners; a null adapter makes every click do nothing.
     */
    public TaskActionListener adapter;

    public TaskViewHolder(ViewGroup parent, TaskActionListener listener, boolean showSubtitleDrawables) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list_task_template,
                parent, false));
        this.adapter = listener;
        this.showSubtitleDrawables = showSubtitleDrawables;
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52204).isSupported) {
            return;
        }

        cornerRadius = (int) DimenUtils.dip2Px(itemView.getContext(), 14.0F);
        margin = (int) DimenUtils.dip2Px(itemView.getContext(), 20.0F);

        titleView = itemView.findViewById(R.id.tv_task_title);
        subtitleView = itemView.findViewById(R.id.tv_task_subtitle);
        iconContainer = itemView.findViewById(R.id.layout_task_award);
        iconView = itemView.findViewById(R.id.iv_task_icon);
        rewardView = itemView.findViewById(R.id.tv_task_reward);
        actionView = itemView.findViewById(R.id.tv_task_action);
        dividerView = itemView.findViewById(R.id.task_divider);
        // Captured before any bind changes the button, so a recycled holder that last showed
        // status 1 can still return to the layout's own look when it gets an unknown status.
        defaultActionEnabled = actionView.isEnabled();
        defaultActionBackground = actionView.getBackground();
        defaultActionTextColors = actionView.getTextColors();
        if (!showSubtitleDrawables) {
            subtitleView.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void bind(TaskDataHelper data, int position) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 52205).isSupported) {
            return;
        }
        // Null data or a null item at the position leaves the row showing whatever it showed
        // before.
        if (data == null) {
            return;
        }
        TaskDataHelper.UiTask uiTask = data.getItem(position);
        if (uiTask == null) {
            return;
        }
        titleView.setText(uiTask.title);
        subtitleView.setText(uiTask.desc);
        actionView.setText(uiTask.btnLabel);

        // The award branch sets every award view and the else branch hides the card, so a recycled
        // row never keeps a previous task's card.
        if (uiTask.hasAwardCard) {
            iconContainer.setVisibility(View.VISIBLE);
            iconView.setImageURI(uiTask.awardIcon);
            rewardView.setText(uiTask.awardName);
            // An empty awardBgColor gives a null drawable, which clears the card background.
            iconContainer.setBackground(createBackground(uiTask.awardBgColor));
        } else {
            iconContainer.setVisibility(View.GONE);
        }

        // Statuses 0 and 3 make the button active, and 1 and 4 make it disabled and grey. Any
        // other status restores the button's state as inflated from the layout.
        if (uiTask.status == 0 || uiTask.status == 3) {
            actionView.setEnabled(true);
            actionView.setBackground(itemView.getResources().getDrawable(R.drawable.task_action_reward_info_drawable));
            actionView.setTextColor(Color.parseColor("#FF222222"));
        } else if (uiTask.status == 1 || uiTask.status == 4) {
            actionView.setEnabled(false);
            actionView.setBackground(itemView.getResources().getDrawable(R.drawable.task_action_info_drawable));
            actionView.setTextColor(Color.parseColor("#FFBFBFBF"));
        } else {
            actionView.setEnabled(defaultActionEnabled);
            actionView.setBackground(defaultActionBackground);
            actionView.setTextColor(defaultActionTextColors);
        }

        // Only RelativeLayout params are adjusted. The last row's divider spans the full width
        // with only a top margin, and every other divider is also inset by margin on the left and
        // right.
        if (dividerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
            if (uiTask.isLastOne) {
                lp.setMargins(0, margin, 0, 0);
            } else {
                lp.setMargins(margin, margin, margin, 0);
            }
        }

        // New listeners on every bind capture the task now at this position; reused ones would act
        // on the task a recycled row showed earlier.
        itemView.setOnClickListener(new TaskViewHolder$1(this, uiTask));

        iconContainer.setOnClickListener(new TaskViewHolder$2(this, uiTask));

        actionView.setOnClickListener(new TaskViewHolder$3(this, uiTask));
    }

    /**
     * Builds a rounded fill with cornerRadius from a color string. It returns null for null or
     * empty input, and Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse.
     */
    public GradientDrawable createBackground(String hex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hex}, this, changeQuickRedirect, false, 52206);
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        if (TextUtils.isEmpty(hex)) return null;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(hex));
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

}
