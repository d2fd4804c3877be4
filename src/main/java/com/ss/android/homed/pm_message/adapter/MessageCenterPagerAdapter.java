/*
 * Supplies the fragments and titles for the message center's view pager. The interaction page is
 * at position 0 and the page from MessageManager at position 1. Both fragments are built once in
 * the constructor, each with its own Bundle carrying the same log parameters. getCount rewrites
 * the shared static titles array to match which fragments exist, so getPageTitle and
 * getTitlePosition match the current pages only after getCount has run.
 */
package com.ss.android.homed.pm_message.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_message.MessageManager;
import com.ss.android.homed.pm_message.fragment.interaction.InteractionMessageFragment;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;
import com.evsaria.android.uikit.view.viewpager.SelectedViewPagerAdapter;

public class MessageCenterPagerAdapter extends SelectedViewPagerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    private ILogParams logParams;
    /**
     * Static, so it is shared by every instance and overwritten by whichever instance calls
     * getCount.
     */
    private static String[] titles = {"消息", "私信"};

    private InteractionMessageFragment interactionFragment;
    private Fragment latestFragment;

    public MessageCenterPagerAdapter(FragmentManager fragmentManager, ILogParams logParams) {
        super(fragmentManager);
        this.logParams = logParams;
        initFragments();
    }

    private void initFragments() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48469).isSupported) {
            return;
        }
        interactionFragment = new InteractionMessageFragment();
        // Each fragment gets a separate Bundle, so their arguments are never the same object.
        Bundle h5Bundle = new Bundle();
        LogParams.insertToBundle(h5Bundle, logParams);
        interactionFragment.setArguments(h5Bundle);
        latestFragment = MessageManager.getInstance().getFragment();
        Bundle h6Bundle = new Bundle();
        LogParams.insertToBundle(h6Bundle, logParams);
        // With no fragment from the manager, getCount drops to the single interaction page.
        if (latestFragment != null) {
            latestFragment.setArguments(h6Bundle);
        }
    }

    @Override
    public int getCount() {
        // For example, both fragments present give 2 pages with both titles; only one present
        // gives 1 page and a one-element title array.
        if (interactionFragment != null && latestFragment != null) {
            titles = new String[]{"消息", "私信"};
            return 2;
        } else if (interactionFragment != null) {
            titles = new String[]{"消息"};
            return 1;
        } else if (latestFragment != null) {
            titles = new String[]{"私信"};
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onPageSelected(SelectablePage tab) {

    }

    @Override
    public void onPageUnselected(SelectablePage tab) {

    }

    @Override
    public int getItemPosition(Object object) {
        //一定要重写此方法，并且修改逻辑为将所有item认为改变，这样一来，数据源改变后所有fragment都会被重新创建
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return interactionFragment;
        } else if (position == 1) {
            return latestFragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below the count getCount last returned, or the array index fails.
        return titles[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view,object}, this, patchRedirect, false, 48472);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.isViewFromObject(view, object);
    }

    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48468).isSupported) {
            return;
        }
        super.notifyDataSetChanged();
    }

    public int getTitlePosition(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, patchRedirect, false, 48473);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // A null array, or a null or empty title, falls back to page 0.
        if (titles == null || TextUtils.isEmpty(title)) {
            return 0;
        }
        // For example, the second title gives 1 when both pages exist, while a title that is not
        // found also gives 0.
        for (int i = 0; i < titles.length; i++) {
            if (TextUtils.equals(title, titles[i])) {
                return i;
            }
        }
        return 0;
    }
}
