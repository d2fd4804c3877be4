/*
 * Task row of the list. It inflates the item layout and finds its views once. On bind it fills the
 * title, progress numbers, progress bar and action button from the TaskItem at the given adapter
 * position. The button's background, text color, label and clickability are chosen by the item's
 * level: 0, 1 or 2. When a TaskClickListener was supplied, each bind installs a fresh
 * TaskListViewHolder$1 on the button, and that listener reads the public listener field when
 * clicked.
 */
package com.ss.android.homed.pm_usercenter.data.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.data.adapter.TaskClickListener;
import com.ss.android.homed.pm_usercenter.data.adapter.TaskListData;
import com.ss.android.homed.pm_usercenter.data.bean.TaskItem;

public class TaskListViewHolder extends VBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private ProgressBar progressBar;
    private TextView currentView;
    private TextView totalView;
    private Button actionButton;
    /**
     * Public so that TaskListViewHolder$1.performClick can reach it; when it is null, bind never
     * sets a click listener on the button.
     */
    public TaskClickListener listener;
    /**
     * Used only to resolve the button's drawables and colors in bind.
     */
    private Context context;

    public TaskListViewHolder(ViewGroup viewGroup, Context context, TaskClickListener listener) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.usercenter_layout_task_list_item,viewGroup,false));
        this.context = context;
        this.listener = listener;
        findViews();
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53524).isSupported) {
            return;
        }
        titleView = itemView.findViewById(R.id.tv_title);
        progressBar = itemView.findViewById(R.id.item_pb);
        currentView = itemView.findViewById(R.id.tv_progress);
        totalView = itemView.findViewById(R.id.tv_total_advantage);
        actionButton = itemView.findViewById(R.id.btn_ok);

    }

    public void bind(TaskListData data, int position) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 53525).isSupported) {
            return;
        }
        // position is the adapter position; TaskListData.getTaskItem subtracts one for the header.
        TaskItem item = data.getTaskItem(position);
        if (item != null) {
            titleView.setText(item.getDescription());
            // The parser stores the JSON total field in current and the JSON current field in
            // total, so currentView shows the JSON current value and totalView the JSON total
            // value.
            currentView.setText(String.valueOf(item.getTotal()));
            totalView.setText(String.valueOf(item.getCurrent()));
            // Example: JSON total 5 and current 2 give an item with current 5 and total 2, so the
            // bar gets max 5 and progress 2.
            progressBar.setMax(item.getCurrent());
            progressBar.setProgress(item.getTotal());

            // A level other than 0, 1 or 2 leaves the button styled as it was on the holder's
            // previous bind.
            if(item.getLevel() == 0){
                actionButton.setBackground(context.getResources().getDrawable(R.drawable.usercenter_bg_btn_with_raise_green));
                actionButton.setTextColor(context.getResources().getColor(R.color.UIColor_5));
                actionButton.setText("去完成");
                actionButton.setClickable(true);
            }else if(item.getLevel() == 1){
                actionButton.setBackground(context.getResources().getDrawable(R.drawable.usercenter_bg_btn_with_raise_yellow));
                actionButton.setTextColor(context.getResources().getColor(R.color.UIColor_4));
                actionButton.setText("去加速");
                actionButton.setClickable(true);
            }else if(item.getLevel() == 2){
                actionButton.setBackground(context.getResources().getDrawable(R.drawable.usercenter_bg_btn_with_raise_gray));
                actionButton.setTextColor(context.getResources().getColor(R.color.UIColor_3));
                actionButton.setText("已加速");
                // Level 2 is the only state that turns clickability off.
                actionButton.setClickable(false);
            }
        }

        if (listener != null) {
            // setOnClickListener makes a view clickable again, so the level-2 setClickable(false)
            // has to be repeated after it.
            actionButton.setOnClickListener(new TaskListViewHolder$1(this, data, position));
            if (item != null && item.getLevel() == 2) {
                actionButton.setClickable(false);
            }
        }
    }

    /**
     * The empty body means the superclass attach handling does not run for task rows.
     */
    @Override
    public void onViewAttachedToWindow() {
    }
}
