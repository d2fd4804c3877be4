/*
 * Supplies the three tabs of a reward ViewPager: pending, used and expired awards. Each tab is a
 * RewardFragment whose bundle_type argument is "0", "1" or "2". Fragments are created lazily on
 * the first getItem call and cached in fields. Every getItem call, whether the fragment is new or
 * cached, pushes the current AuthorLevelDataHelper and AwardUsedListener into the fragment through
 * RewardLevelListener. onData stores the helper, and getPageTitle appends the matching count from
 * its AwardCountData to each title. Returning POSITION_NONE from getItemPosition makes the
 * ViewPager treat every page as changed when the data set changes.
 */
package com.ss.android.homed.pm_usercenter.authortask.adapter;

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
import com.evsaria.android.uikit.view.viewpager.SelectablePage;
import com.evsaria.android.uikit.view.viewpager.SelectedViewPagerAdapter;

public class TaskRewardsViewPagerAdapter extends SelectedViewPagerAdapter implements DataCallback<AuthorLevelDataHelper>{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each tab's fragment is cached here after its first request and reused afterwards, so its
     * arguments bundle is set only once.
     */
    private RewardFragment pendingRewardFragment;
    private RewardFragment usedRewardFragment;
    private RewardFragment expiredRewardFragment;

    private AuthorLevelDataHelper levelDataHelper;
    private AwardUsedListener rewardListener;

    /**
     * The order of these titles fixes the position mapping used by getItem and getPageTitle: 0 is
     * pending, 1 is used and 2 is expired.
     */
    private static final String[] tabTitles = new String[]{"待使用", "已使用", "已过期"};

    public TaskRewardsViewPagerAdapter(FragmentManager fm, AwardUsedListener rewardListener) {
        super(fm);
        this.rewardListener = rewardListener;
    }

    @Override
    public int getCount() {
        // Always 3, the length of tabTitles.
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        ChangeQuickRedirect changeQuickRedirect = TaskRewardsViewPagerAdapter.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 51739);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Any position outside 0 to 2 falls through every branch and returns null.
        Fragment fragment = null;
        if (position == 0) {
            if (pendingRewardFragment == null) {
                pendingRewardFragment = new RewardFragment();
                Bundle bundle = new Bundle();
                // The pending tab passes bundle_type "0", and the used and expired tabs pass "1"
                // and "2"; all three share the same page_id.
                bundle.putString("bundle_type", "0");
                bundle.putString("page_id", "page_task_center");
                pendingRewardFragment.setArguments(bundle);

            }
            fragment = pendingRewardFragment;
            // The data is pushed on every call, so a cached fragment also gets the latest helper,
            // which is still null if onData has not run yet.
            if (fragment instanceof RewardLevelListener) {
                ((RewardLevelListener) fragment).onLevelSelected(levelDataHelper, rewardListener);
            }
        } else if (position == 1) {
            if (usedRewardFragment == null) {
                usedRewardFragment = new RewardFragment();
                Bundle bundle = new Bundle();
                bundle.putString("bundle_type", "1");
                bundle.putString("page_id", "page_task_center");
                usedRewardFragment.setArguments(bundle);
            }
            fragment = usedRewardFragment;
            if (fragment instanceof RewardLevelListener) {
                ((RewardLevelListener) fragment).onLevelSelected(levelDataHelper, rewardListener);
            }
        } else if (position == 2) {
            if (expiredRewardFragment == null) {
                expiredRewardFragment = new RewardFragment();
                Bundle bundle = new Bundle();
                bundle.putString("bundle_type", "2");
                bundle.putString("page_id", "page_task_center");
                expiredRewardFragment.setArguments(bundle);
            }
            fragment = expiredRewardFragment;
            if (fragment instanceof RewardLevelListener) {
                ((RewardLevelListener) fragment).onLevelSelected(levelDataHelper, rewardListener);
            }
        }
        return fragment;
    }

    @Override
    public void onPageSelected(SelectablePage fragment) {
        ChangeQuickRedirect changeQuickRedirect = TaskRewardsViewPagerAdapter.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 51740).isSupported) return;
        // Visibility is forwarded to getCurrentPage() rather than to the page passed in.
        SelectablePage selectedFragment = getCurrentPage();
        if (selectedFragment != null) {
            selectedFragment.onBecomeVisible();
        }
    }

    @Override
    public void onPageUnselected(SelectablePage fragment) {
        ChangeQuickRedirect changeQuickRedirect = TaskRewardsViewPagerAdapter.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 51741).isSupported) return;
        // As with selection, the exit notice goes to getCurrentPage(), which is looked up twice
        // here.
        if (getCurrentPage() != null) {
            getCurrentPage().onPageExit();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ChangeQuickRedirect changeQuickRedirect = TaskRewardsViewPagerAdapter.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 51742);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // Example: with unused equal to 3, tab 0 reads "待使用3". Without a helper or count data, the
        // plain title below is used.
        if (levelDataHelper != null) {
            AuthorLevelDataHelper.AwardCountData awardCount = levelDataHelper.getAwardCount();
            if (awardCount != null) {
                if (position == 0) {
                    return tabTitles[position] + awardCount.unused;
                } else if (position == 1) {
                    return tabTitles[position] + awardCount.used;
                } else if (position == 2) {
                    return tabTitles[position] + awardCount.expired;
                }
            }
        }
        return tabTitles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Applies to every page, so a data-set change lets each tab pick up the latest helper and
        // title.
        return POSITION_NONE;
    }

    @Override
    public void onData(AuthorLevelDataHelper data) {
        // Only the helper is stored; fragments and titles see it on their next getItem or
        // getPageTitle call.
        this.levelDataHelper = data;
    }

}
