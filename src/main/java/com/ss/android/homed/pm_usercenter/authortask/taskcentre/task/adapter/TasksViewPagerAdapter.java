/*
 * Two-tab pager for the task centre: position 0 shows all tasks and position 1 the user's own
 * tasks, each a lazily created TasksFragment whose arguments carry bundle_task_type "0" or "1".
 * The TaskDataHelper stored by onData supplies the counts appended to the tab titles. Whenever
 * getItem returns a fragment that implements RewardTaskListener, the current helper and the
 * TaskRefreshable listener are pushed into it. Page selection changes are forwarded to the current
 * page through onBecomeVisible and onPageExit.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardTaskListener;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.adapter.TaskRefreshable;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list.TasksFragment;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;
import com.evsaria.android.uikit.view.viewpager.SelectedViewPagerAdapter;

/**
 * 任务中心tab viewpager
 */
public class TasksViewPagerAdapter extends SelectedViewPagerAdapter implements DataCallback<TaskDataHelper> {

    /**
     * Shared redirect handle for every PatchProxy.proxy call here; a supported result replaces the
     * method body.
     */
    public static ChangeQuickRedirect quickRedirect;

    private TaskRefreshable listener;
    /**
     * Cached so repeated getItem calls for a tab return the same instance instead of building a
     * new fragment.
     */
    private TasksFragment allTasksFragment;
    private TasksFragment myTasksFragment;
    private TaskDataHelper taskDataHelper;

    /**
     * Base labels for positions 0 and 1 ("all tasks", "my tasks"); their length fixes getCount at
     * 2.
     */
    private static final String[] titles = {"所有任务", "我的任务"};

    public TasksViewPagerAdapter(FragmentManager fm, TaskRefreshable listener) {
        super(fm);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 52097);
        if (patchProxyResult.isSupported) {
            return (Fragment) patchProxyResult.result;
        }

        // Stays null for any position other than 0 or 1.
        TasksFragment fragment = null;
        if (position == 0) {
            if (allTasksFragment == null) {
                allTasksFragment = new TasksFragment();
                Bundle bundle = new Bundle();
                // The tab type travels as a string argument: "0" for all tasks here, "1" for my
                // tasks below.
                bundle.putString("bundle_task_type", "0");
                allTasksFragment.setArguments(bundle);
            }
            fragment = allTasksFragment;
            // Runs on every getItem call, not only on creation, so the fragment gets the latest
            // helper; that helper is still null if onData has not been called yet.
            if (fragment instanceof RewardTaskListener) {
                ((RewardTaskListener) fragment).onTaskDataReady(taskDataHelper, listener);
            }

        } else if (position == 1) {
            if (myTasksFragment == null) {
                myTasksFragment = new TasksFragment();
                Bundle bundle = new Bundle();
                bundle.putString("bundle_task_type", "1");
                myTasksFragment.setArguments(bundle);
            }
            fragment = myTasksFragment;
            // Same hand-over as for the first tab, with the same helper and listener.
            if (fragment instanceof RewardTaskListener) {
                ((RewardTaskListener) fragment).onTaskDataReady(taskDataHelper, listener);
            }
        }

        return fragment;
    }

    @Override
    public void onPageSelected(SelectablePage fragment) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fragment}, this, quickRedirect, false, 52098);
        if (patchProxyResult.isSupported) {
            return;
        }

        // Acts on getCurrentPage() rather than the fragment argument, so whichever page the base
        // adapter currently tracks is made visible.
        SelectablePage currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.onBecomeVisible();
        }
    }

    @Override
    public void onPageUnselected(SelectablePage fragment) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fragment}, this, quickRedirect, false, 52099);
        if (patchProxyResult.isSupported) {
            return;
        }

        // Also uses getCurrentPage() instead of the argument, so the page told to exit is the one
        // the base adapter tracks at this moment.
        if (getCurrentPage() != null) {
            getCurrentPage().onPageExit();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager on notifyDataSetChanged that no page keeps its position,
        // so pages are dropped and re-created instead of reused.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 52100);
        if (patchProxyResult.isSupported) {
            return (CharSequence) patchProxyResult.result;
        }
        StringBuilder builder = new StringBuilder();
        if (taskDataHelper != null) {
            if (position == 0) {
                // The count is appended with no separator: a total of 12 yields "所有任务12".
                return builder.append(titles[position]).append(taskDataHelper.getTotalTaskCount()).toString();
            } else if (position == 1) {
                // Same pattern with the user's own task count, e.g. 3 yields "我的任务3".
                return builder.append(titles[position]).append(taskDataHelper.getMyTaskCount()).toString();
            }
        }
        // Reached before onData has supplied a helper, giving the bare label.
        return titles[position];
    }

    @Override
    public void onData(TaskDataHelper data) {
        // Stores the helper only; titles and fragments see it on their next getPageTitle or
        // getItem call.
        this.taskDataHelper = data;
    }
}
