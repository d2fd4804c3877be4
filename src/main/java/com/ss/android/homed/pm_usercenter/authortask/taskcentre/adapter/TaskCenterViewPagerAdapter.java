/*
 * Supplies a two-tab view pager of task fragments: position 0 is a TaskFragment and position 1 a
 * TaskRewardFragment. The tab titles come from the same static array that sets the page count.
 * Each fragment is created on first request and kept in a field, so later getItem calls return
 * that same instance. Page selection and unselection forward visibility events to whichever page
 * getCurrentPage reports. Each method with a PatchProxy check asks it first and, when it reports
 * isSupported, returns its result or returns early instead of running the body.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskFragment;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward.TaskRewardFragment;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;
import com.evsaria.android.uikit.view.viewpager.SelectedViewPagerAdapter;

public class TaskCenterViewPagerAdapter extends SelectedViewPagerAdapter implements DataCallback<AuthorLevelDataHelper> {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * The array length is the page count, and its order must match the positions handled in
     * getItem.
     */
    private static final String[] tabTitles = {"任务类型", "任务奖励"};
    private TaskFragment taskFragment;
    private TaskRewardFragment rewardFragment;
    private AuthorLevelDataHelper dataHelper;

    public TaskCenterViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeRedirect, false, 51990);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        // Any position other than 0 or 1 falls through both branches and returns null.
        LoadingFragment result = null;
        if (position == 0) {
            // The fragment is created once per adapter with an empty arguments bundle; later calls
            // reuse the cached fragment.
            if (taskFragment == null) {
                taskFragment = new TaskFragment();
                Bundle taskBundle = new Bundle();
                taskFragment.setArguments(taskBundle);
            }
            result = taskFragment;
        } else if (position == 1) {
            if (rewardFragment == null) {
                rewardFragment = new TaskRewardFragment();
                Bundle rewardBundle = new Bundle();
                rewardFragment.setArguments(rewardBundle);
            }
            result = rewardFragment;
        }

        return result;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so a position outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    @Override
    public void onData(AuthorLevelDataHelper data) {
        this.dataHelper = data;
    }

    @Override
    public void onPageSelected(SelectablePage page) {
        if (PatchProxy.proxy(new Object[]{page}, this, changeRedirect, false, 51991).isSupported) {
            return;
        }
        // Acts on getCurrentPage rather than the page argument; nothing is sent when no current
        // page is set.
        SelectablePage current = getCurrentPage();
        if (current != null) {
            current.onBecomeVisible();
        }
    }

    @Override
    public void onPageUnselected(SelectablePage page) {
        if (PatchProxy.proxy(new Object[]{page}, this, changeRedirect, false, 51992).isSupported) {
            return;
        }
        if (getCurrentPage() != null) {
            getCurrentPage().onPageExit();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every item may have moved, so a data-set change makes
        // it rebuild its pages.
        return POSITION_NONE;
    }

}
