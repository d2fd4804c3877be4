/*
 * Binds a creator-info row: level and score as formatted counts, a date, one of icon, badge or
 * extra progress text, two click areas and a percentage bar. The bar's fill animation is posted to
 * a main-thread handler with a delay. It plays only when no play was recorded for the current day,
 * which a timestamp in shared preferences tracks; on other binds the bar is set directly. A show
 * event goes through the adapter once per item, guarded by the item's saved flag, and detaching
 * the view drops any pending animation start.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterUtils;
import com.ss.android.homed.pm_usercenter.bean.CreatorStats;
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener;
import com.ss.android.homed.pm_usercenter.my.datahelper.MyPageDataHelper;
import com.ss.android.homed.pm_usercenter.my.datahelper.UICreatorInfo;
import com.ss.android.homed.pm_usercenter.view.BarPercentLayout;
import com.evsaria.android.utils.FontUtil;
import com.evsaria.android.utils.common.SharedPrefsCache;
import com.evsaria.android.utils.common.ElapsedClock;

import java.util.TimeZone;

public class MyCreatorViewHolder extends BaseMyViewHolder {
    /**
     * Static redirect passed to PatchProxy.proxy in the methods below; a supported result
     * short-circuits the body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private TextView titleView;
    private TextView subtitleView;
    private TextView badgeView;
    private ImageView iconView;
    private TextView dateView;
    private TextView valueView;
    public BarPercentLayout percentBar;
    private LinearLayout extraLayout;
    private ConstraintLayout clickLayout;
    private ConstraintLayout actionLayout;

    /**
     * Uses the main looper, so the delayed animation start runs on the UI thread. The pending
     * start is the only thing posted to this handler, so clearing all its callbacks removes
     * nothing else.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public MyCreatorViewHolder(ViewGroup itemView, int viewType, FavorActionListener adapter) {
        super(itemView, R.layout.pgc_my_item_creator_layout, viewType, adapter);
        initViews();
    }

    /**
     * Title and subtitle get the DIN regular font. Badge, icon and extra layout start hidden until
     * bindData decides which one to show.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 57158).isSupported) {
            return;
        }
        titleView = itemView.findViewById(R.id.tv_creator_title);
        subtitleView = itemView.findViewById(R.id.tv_creator_subtitle);
        FontUtil.applyDinRegular(titleView);
        FontUtil.applyDinRegular(subtitleView);
        badgeView = itemView.findViewById(R.id.tv_creator_badge);
        badgeView.setVisibility(View.GONE);
        iconView = itemView.findViewById(R.id.iv_creator_icon);
        iconView.setVisibility(View.GONE);
        dateView = itemView.findViewById(R.id.tv_creator_date);
        valueView = itemView.findViewById(R.id.tv_creator_percent);
        percentBar = itemView.findViewById(R.id.bar_percent_view);
        extraLayout = itemView.findViewById(R.id.layout_creator_extra);
        extraLayout.setVisibility(View.GONE);
        clickLayout = itemView.findViewById(R.id.layout_click_action);
        actionLayout = itemView.findViewById(R.id.layout_visible);
    }

    @Override
    public void bindData(int position, final MyPageDataHelper dataHelper) {
        if (PatchProxy.proxy(new Object[]{position, dataHelper}, this, quickRedirect, false, 57164).isSupported) {
            return;
        }
        super.bindData(position, dataHelper);
        // The item at this position is cast to UICreatorInfo, so this holder must only be bound to
        // rows of that type. A null item leaves the previous views as they were.
        final UICreatorInfo creatorInfo = (UICreatorInfo) dataHelper.getItem(position);
        if (creatorInfo == null) {
            return;
        }
        titleView.setText(UserCenterUtils.formatCount(creatorInfo.getLevel()));
        subtitleView.setText(UserCenterUtils.formatCount(creatorInfo.getScore()));

        // These are hidden again on every bind because the holder is reused, and a previous item
        // may have shown one of them.
        extraLayout.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        badgeView.setVisibility(View.GONE);
        CreatorStats stats = creatorInfo.getStats();
        // Without stats the bind stops here, so the date, the click listeners, the bar and the
        // show report are all skipped, and listeners from an earlier bind stay attached.
        if (stats == null) {
            return;
        }

        dateView.setText(stats.getDateText());
        // Only one of the three is shown: the icon first, then the badge, and otherwise the extra
        // layout with the progress text.
        if (stats.isIconVisible()) {
            iconView.setVisibility(View.VISIBLE);
        } else if (stats.isBadgeVisible()) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            extraLayout.setVisibility(View.VISIBLE);
            valueView.setText(creatorInfo.getProgressText());
        }

        // Both clicks go through the double-click aspect (MyCreatorClickInvoker1/2).
        clickLayout.setOnClickListener(new MyCreatorViewHolder$1(this, creatorInfo));
        actionLayout.setOnClickListener(new MyCreatorViewHolder$2(this, creatorInfo));

        // Pending starts from an earlier bind are removed before posting, so only the latest item
        // animates after the 300 ms delay.
        if (shouldPlayAnimation()) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 57153).isSupported) {
                        return;
                    }
                    startProgressAnimation(creatorInfo);
                }
            }, 300);
        } else {
            // When there is no animation, the bar jumps straight to the rating.
            percentBar.setPercentage(creatorInfo.getRating());
        }

        // saveState(true) runs before reporting, so rebinding an item whose isSaved flag is
        // already set does not send the show event again.
        if (!creatorInfo.isSaved()) {
            creatorInfo.saveState(true);
            reportShow(creatorInfo);
        }
    }

    private void startProgressAnimation(UICreatorInfo creatorInfo) {
        if (PatchProxy.proxy(new Object[]{creatorInfo}, this, quickRedirect, false, 57165).isSupported) {
            return;
        }
        if (creatorInfo == null || percentBar == null){
            return;
        }
        // Animates from 0 to the item's rating over 400 ms and pushes each frame's value into the
        // bar.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, creatorInfo.getRating());
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 57154).isSupported) {
                    return;
                }
                percentBar.setPercentage(((float) animation.getAnimatedValue()));
            }
        });
        // Start resets the bar to 0. Cancel and end both set the final rating, so an interrupted
        // animation still leaves the bar at the real value.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 57156).isSupported) {
                    return;
                }
                super.onAnimationStart(animation);
                if (percentBar != null) {
                    percentBar.setPercentage(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 57155).isSupported) {
                    return;
                }
                super.onAnimationCancel(animation);
                if (percentBar != null) {
                    percentBar.setPercentage(creatorInfo.getRating());
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 57157).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                if (percentBar != null) {
                    percentBar.setPercentage(creatorInfo.getRating());
                }
            }
        });
        valueAnimator.start();
    }

    // The animation plays at most once per day; the last play time is kept in shared preferences.
    private boolean shouldPlayAnimation() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 57162);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // A stamp of -1 means no play has been recorded yet. When the stamp falls on another day,
        // the new time is stored before returning true, so this check also uses up the day's play:
        // two calls on the same day give true, then false.
        long currentTime = ElapsedClock.getElapsedTime();
        long stamp = SharedPrefsCache.getLong("sp_creator_process_time_stamp", "current_time_mills", -1L);
        if (stamp != -1 && isSameDay(currentTime, stamp, TimeZone.getDefault())) {
            return false;
        }
        SharedPrefsCache.putLong("sp_creator_process_time_stamp", "current_time_mills", currentTime);
        return true;
    }

    /**
     * Two times count as the same day only when they are less than 86,400,000 ms apart and have
     * the same local day index. With offset 0, the times 86,399,999 and 86,400,000 are 1 ms apart
     * but have indexes 0 and 1, so the result is false.
     */
    public static boolean isSameDay(long day1, long day2, TimeZone tz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{day1,day2,tz}, null, quickRedirect, true, 57160);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return Math.abs(day1 - day2) < (24 * 60 * 60 * 1000) && getDayIndex(day1, tz) == getDayIndex(day2, tz);
    }

    /**
     * Shifts the time by the zone's offset at that instant, then divides by the length of one day;
     * with an offset of 28,800,000, ts 57,600,000 gives 86,400,000 / 86,400,000 = 1.
     */
    private static long getDayIndex(long ts, TimeZone tz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ts,tz}, null, quickRedirect, true, 57163);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        return (ts + tz.getOffset(ts)) / (24 * 60 * 60 * 1000);
    }

    /**
     * Clearing the handler here stops a delayed start from running after the row has left the
     * window.
     */
    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 57166).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends nothing unless the item has stats and an adapter is set. The event carries sub_id and
     * group_id from the stats plus a fixed controls_name, and it goes out through the adapter's
     * reportClick.
     */
    private void reportShow(UICreatorInfo dataItem) {
        if (PatchProxy.proxy(new Object[]{dataItem}, this, quickRedirect, false, 57159).isSupported) {
            return;
        }
        if (dataItem != null && dataItem.getStats() != null && adapter != null) {
            ILogParams eventParams = LogParams.create("sub_id", dataItem.getStats().getSubId());
            eventParams.put("group_id", dataItem.getStats().getGroupId());
            eventParams.put("controls_name", "card_task_center");
            adapter.reportClick(eventParams);
        }
    }
}
