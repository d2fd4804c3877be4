/*
 * Header row of the task list that shows the level title, description, progress bar and level
 * texts of TaskDataHelper.HeaderInfo. bind stores the header it shows, and the action, progress
 * and level views all use this holder as their click listener. onClick packs the holder, the view
 * and a join point into a TaskTitleClickHandler for the double-click intercept aspect, and
 * handleClick then opens the header's levelBadges and sends a click log.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.adapter.TaskActionListener;
import com.ss.android.homed.pm_usercenter.view.BarPercentLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TaskTitleViewHolder extends TaskBaseViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and reused by every onClick call to make its join
     * point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private TextView titleView;
    private TextView subtitleView;
    private TextView actionView;
    private BarPercentLayout progressView;
    private TextView descriptionView;
    private TextView rewardView;
    private TextView levelView;

    /**
     * Header from the last successful bind. It stays null until then, and while it is null
     * handleClick does nothing.
     */
    private TaskDataHelper.HeaderInfo currentData;
    /**
     * Receives the URL and log callbacks; when it is null, clicks do nothing.
     */
    private TaskActionListener adapter;

    static {
        initJoinPoints();
    }

    // Prepares the static join point used to route onClick through the double-click aspect.
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 52188).isSupported) {
            return;
        }
        Factory factory = new Factory("TaskTitleViewHolder.java", TaskTitleViewHolder.class);
        // Modifier "1" is public, so the signature matches public void onClick(View v).
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.viewholder.TaskTitleViewHolder",
                        "android.view.View", "v", "", "void"), 83);
    }

    public TaskTitleViewHolder(ViewGroup parent, TaskActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list_title_template,
                parent, false));
        this.adapter = listener;
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52187).isSupported) {
            return;
        }
        // If an id is missing from the title template, findViewById returns null, and the listener
        // calls below then throw.
        titleView = itemView.findViewById(2131298909);
        subtitleView = itemView.findViewById(2131298910);
        actionView = itemView.findViewById(2131298557);
        progressView = itemView.findViewById(R.id.view_task_bar);
        descriptionView = itemView.findViewById(R.id.tv_task_level_description);
        rewardView = itemView.findViewById(2131298938);
        levelView = itemView.findViewById(R.id.tv_task_level_tip);

        // One listener serves three views. handleClick tells them apart by identity and treats all
        // three alike.
        actionView.setOnClickListener(this);
        levelView.setOnClickListener(this);
        progressView.setOnClickListener(this);
    }

    @Override
    public void bind(TaskDataHelper data, int position) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 52190).isSupported) {
            return;
        }
        // A null helper or a null header leaves the shown texts and currentData as they were.
        if (data == null) {
            return;
        }
        TaskDataHelper.HeaderInfo hi = data.getHeaderInfo();
        if (hi == null) {
            return;
        }

        // Saved so that a later click opens this header's levelBadges, not one from an earlier
        // bind.
        currentData = hi;
        titleView.setText(hi.title);
        subtitleView.setText(hi.desc);
        progressView.setPercentage(hi.levelProgress);

        descriptionView.setText(hi.levelName);
        rewardView.setText(hi.levelIcon);
        levelView.setText(hi.levelMaxCount);
    }

    /**
     * Runs once the aspect proceeds into TaskTitleClickHandler.run. With adapter and currentData
     * both set, a click on any of the three views opens levelBadges via onUrlClick, then sends a
     * log with controls_name card_task_level.
     */
    static final void handleClick(TaskTitleViewHolder holder, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{holder, v, joinPoint}, null, changeQuickRedirect, true, 52189).isSupported) {
            return;
        }
        if (v == holder.actionView || v == holder.progressView || v == holder.levelView) {
            TaskActionListener adapter = holder.adapter;
            if (adapter != null) {
                TaskDataHelper.HeaderInfo currentData = holder.currentData;
                if (currentData != null) {
                    adapter.onUrlClick(currentData.levelBadges, null);
                    LogParams params = LogParams.create("controls_name", "card_task_level");
                    holder.adapter.onSendClick(params);
                }
            }
        }
    }

    // The actual click work runs in handleClick, invoked through the double-click intercept aspect.
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52191).isSupported) {
                return;
            }
            // This holder is both the executing object and the target, and v is the single
            // argument, matching the static part's signature.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // TaskTitleClickHandler.run casts state[0], [1] and [2] back in this order.
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new TaskTitleClickHandler(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast rethrows any Throwable unchanged, even a checked one that onClick cannot
     * declare. The RuntimeException return type lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
