/*
 * Shows the task centre screen: a header padded below the status bar, a back button that finishes
 * the hosting activity, and a tab pager whose tab switches are logged. onActivityCreated drives
 * setup. It reads log params from the arguments, then onCoverClick finds and pads the header,
 * finds the back button, builds the tabs and attaches the click listener. First show and stay
 * duration are logged through UserCenterLogHelper under the page name from getImageUrl.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.adapter.TaskCenterViewPagerAdapter;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

public class TaskCenterFragment extends LoadingFragment<TaskCenterViewModel4Fragment> {


    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * These views are assigned in onCoverClick and setupTabs, so they stay null until
     * onActivityCreated has run.
     */
    private LinearLayout headerLayout;
    private ImageView backButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TaskCenterViewPagerAdapter pagerAdapter;
    private ILogParams logParams;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Each method guarded this way asks the patch proxy first; when the proxy reports the call
        // as supported, the method returns without running its own body.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51986).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);

        hasLoaded = false;
        onRefresh2();
        // Runs after super.onActivityCreated so the view hierarchy exists for the findView
        // lookups.
        onCoverClick();
    }

    private void onRefresh2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51978).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, logParams stays null.
            this.logParams = LogParams.readFromBundle(bundle);
        }
    }

    private boolean hasLoaded;

    private void onCoverClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51981).isSupported) {
            return;
        }


        headerLayout = (LinearLayout) this.findView(R.id.ll_header_layout);
        // Must follow the headerLayout assignment, because it resizes and pads that view.
        applyStatusBarPadding();
        // The back button is looked up inside the header rather than across the whole fragment
        // view.
        backButton = (ImageView) headerLayout.findViewById(R.id.iv_back_button);
        setupTabs();

        // A click goes through TaskCenterFragment$1 and the double-click aspect before the
        // activity is finished.
        this.backButton.setOnClickListener(new TaskCenterFragment$1(this));
    }

    private void applyStatusBarPadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51975).isSupported) {
            return;
        }
        final int statusBarHeight = DimenUtils.getStatusBarHeight(getActivity());
        // Example: a 72 px status bar with 48 dp at density 3 (144 px) gives a header height of
        // 216 px.
        final int totalHeight = (int) DimenUtils.dip2Px(getActivity(), 48f) + statusBarHeight;
        // The height is changed in place on the existing LayoutParams, which must already exist
        // from the inflated layout.
        headerLayout.getLayoutParams().height = totalHeight;


        // Only the top padding changes. It grows by the status bar height, so in the example the
        // content sits in the bottom 144 px.
        headerLayout.setPadding(headerLayout.getPaddingLeft(), headerLayout.getPaddingTop() + statusBarHeight, headerLayout.getPaddingRight(), headerLayout.getPaddingBottom());
    }

    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51974).isSupported) {
            return;
        }
        tabLayout = (SlidingTabLayout) this.findView(R.id.sliding_tab_layout);
        viewPager = (ViewPager) this.findView(R.id.view_pager);

        // The child fragment manager makes the pages belong to this fragment and follow its
        // lifecycle.
        pagerAdapter = new TaskCenterViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The adapter is set before this call because the tab layout builds its tabs from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelect(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 51972).isSupported) {
                    return;
                }
                // Position 0 logs "task", position 1 logs "gift", and any other position logs an
                // empty sub tab name.
                String subTabName = "";
                if (position == 0) {
                    subTabName = "task";
                } else if (position == 1) {
                    subTabName = "gift";
                }

                // Every tab selection logs a click on "tab_task_reward" with the mapped sub tab
                // name.
                UserCenterLogHelper.reportClickFull(getDescription(), getImageUrl(), "", "", "tab_task_reward", subTabName, "", "", getImpressionHelper());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 51976).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBecomeVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51984).isSupported) {
            return;
        }
        super.onBecomeVisible();
    }

    @Override
    public void onPageExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51973).isSupported) {
            return;
        }
        super.onPageExit();

    }

    @Override
    public void onPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51982).isSupported) {
            return;
        }
        super.onPageEnter();

    }

    @Override
    public void onFirstShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51979).isSupported) {
            return;
        }
        super.onFirstShow();

        // The page-enter event is logged only on first show, not on each later page enter.
        UserCenterLogHelper.reportEnterPage(getDescription(), getImageUrl(), "", getImpressionHelper());

    }

    @Override
    public void onPageDuration(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 51980).isSupported) {
            return;
        }
        super.onPageDuration(time);
        // The duration is logged as a decimal string, so a time of 1500 becomes "1500".
        UserCenterLogHelper.reportStayPage(getDescription(), getImageUrl(), "", String.valueOf(time), "", getImpressionHelper());
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homeuc_task_center;
    }

    @Override
    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51983);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reuses the page name from getImageUrl, "page_post_task_center".
        return getImageUrl();
    }

    @Override
    public boolean shouldBlockTouch() {
        return false;
    }

    @Override
    public boolean shouldRegisterBus() {
        return false;
    }

    @Override
    public boolean shouldShowEmpty() {
        return false;
    }

    @Override
    public boolean onSelected(AppInfoProvider action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 51977);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false only when the action's getUserId equals "action_use_award_card", and true
        // for any other value, including null.
        return !"action_use_award_card".equals(action.getUserId());
    }

    @Override
    public String getImageUrl() {
        // The page name passed to every log call in this fragment.
        return "page_post_task_center";
    }
}
