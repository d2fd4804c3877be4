/*
 * Supplies three ViewPager tabs of RewardFragment, one per bundle_type "0", "1" and "2", each
 * created on first request and cached in its own field. The AuthorLevelDataHelper arrives through
 * onData, which only stores it; getItem later hands it and the AwardUsedListener to the page, and
 * getPageTitle appends the award counts it carries to each tab title. Page selection changes are
 * forwarded as visibility calls to the adapter's current page.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.reward.AwardUsedListener;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardFragment;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardLevelListener;
import com.evsaria.android.uikit.view.viewpager.SelectedViewPagerAdapter;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;

public class TaskRewardListViewPagerAdapter extends SelectedViewPagerAdapter implements DataCallback<AuthorLevelDataHelper> {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Null until onData runs; getItem passes it on as is and getPageTitle falls back to bare
     * titles while it is null.
     */
    private AuthorLevelDataHelper dataHelper;
    /**
     * Tab order fixes meaning by index: 0, 1 and 2 match the bundle_type values and the unused,
     * used and expired award counts.
     */
    private static final String[] titles = {"待使用", "已使用", "已过期"};
    private RewardFragment unusedFragment; //待使用
    private RewardFragment usedFragment; //已使用
    private RewardFragment expiredFragment; //已过期
    private AwardUsedListener rewardCallback;

    public TaskRewardListViewPagerAdapter(FragmentManager fm, AwardUsedListener rewardCallback) {
        super(fm);
        this.rewardCallback = rewardCallback;
    }

    @Override
    public int getCount() {
        // Always 3, so positions passed to getItem and getPageTitle lie in 0..2.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 52265);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }

        // A position outside 0..2 matches no branch and returns null.
        RewardFragment fragment = null;
        if (position == 0) {
            // Created only once per tab, so the arguments Bundle with bundle_type and page_id is
            // set just on that first creation.
            if (unusedFragment == null) {
                unusedFragment = new RewardFragment();
                Bundle arguments = new Bundle();
                arguments.putString("bundle_type", "0");
                arguments.putString("page_id", "page_post_task_center");
                unusedFragment.setArguments(arguments);
            }
            fragment = unusedFragment;
            // The helper and callback are pushed on every getItem call, not only at creation, so a
            // cached page gets whatever dataHelper is current, which is null before onData.
            if (fragment instanceof RewardLevelListener) {
                ((RewardLevelListener) fragment).onLevelSelected(dataHelper, rewardCallback);
            }
        } else if (position == 1) {
            if (usedFragment == null) {
                usedFragment = new RewardFragment();
                Bundle arguments = new Bundle();
                arguments.putString("bundle_type", "1");
                arguments.putString("page_id", "page_post_task_center");
                usedFragment.setArguments(arguments);
            }
            fragment = usedFragment;
            if (fragment instanceof RewardLevelListener) {
                ((RewardLevelListener) fragment).onLevelSelected(dataHelper, rewardCallback);
            }
        } else if (position == 2) {
            if (expiredFragment == null) {
                expiredFragment = new RewardFragment();
                Bundle arguments = new Bundle();
                arguments.putString("bundle_type", "2");
                arguments.putString("page_id", "page_post_task_center");
                expiredFragment.setArguments(arguments);
            }
            fragment = expiredFragment;
            if (fragment instanceof RewardLevelListener) {
                ((RewardLevelListener) fragment).onLevelSelected(dataHelper, rewardCallback);
            }
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager after each notifyDataSetChanged that no page kept its
        // place, so every page is treated as changed.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 52268);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // Counts need both the helper and its award-count data, otherwise the bare title is
        // returned. Example: with unused equal to 3, position 0 yields the first title followed by
        // 3.
        if (dataHelper != null) {
            AuthorLevelDataHelper.AwardCountData awardCountData = dataHelper.getAwardCount();
            if (awardCountData != null) {
                if (position == 0) {
                    return titles[position]+awardCountData.unused;
                } else if (position == 1) {
                    return titles[position]+awardCountData.used;
                } else if (position == 2) {
                    return titles[position]+awardCountData.expired;
                }
            }
        }
        return titles[position];
    }

    @Override
    public void onData(AuthorLevelDataHelper dataHelper) {
        // Only stores the helper; pages see it on their next getItem and tabs on their next
        // getPageTitle.
        this.dataHelper = dataHelper;
    }

    @Override
    public void onPageSelected(SelectablePage item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 52266).isSupported) return;
        // The item argument is not read; visibility is reported to whatever getCurrentPage returns
        // at this moment.
        SelectablePage selectedItem = getCurrentPage();
        if (selectedItem != null) {
            selectedItem.onBecomeVisible();
        }
    }

    @Override
    public void onPageUnselected(SelectablePage item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 52267).isSupported) return;
        // As in onPageSelected, the adapter's current page rather than item receives the exit
        // call.
        if (getCurrentPage() != null) {
            getCurrentPage().onPageExit();
        }
    }
}
