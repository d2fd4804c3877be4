/*
 * Serves one SpaceArticleListFragment page per entry of a SpaceList, titled with that entry's
 * title. Each page is built fresh, and its arguments carry the user id, the entry's summary as
 * space id, its title as space name and the log params. A null list yields no pages, and
 * out-of-range positions or null entries give a page without space data and an empty title.
 */
package com.ss.android.homed.pm_usercenter.space.mine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.space.article.SpaceArticleListFragment;
import com.evsaria.android.uikit.view.viewpager.SelectablePage;
import com.evsaria.android.uikit.view.viewpager.SelectedViewPagerAdapter;

public class ArticleListPagerAdapter extends SelectedViewPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * userId, spaceList and logParams are copied into every page's arguments; spaceList may be
     * null.
     */
    private String userId;
    private SpaceList spaceList;
    private ILogParams logParams;

    public ArticleListPagerAdapter(FragmentManager fm, String userId, SpaceList spaceList, ILogParams logParams) {
        super(fm);
        this.userId = userId;
        this.spaceList = spaceList;
        this.logParams = logParams;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 64157);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // A null spaceList means zero pages rather than an exception.
        if (spaceList == null) {
            return 0;
        }
        return spaceList.size();
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 64156);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }

        Fragment fragment = new SpaceArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        // The bounds and null checks let a bad position still produce a page; e.g. with 3 entries,
        // position 3 skips this block and the fragment gets only user_id and the log params.
        if (spaceList != null && position >= 0 && position < spaceList.size() && spaceList.get(position) != null) {
            bundle.putString("space_id", spaceList.get(position).getSummary());
            bundle.putString("space_name", spaceList.get(position).getTitle());
        }
        // Log params go into the same bundle, after the space keys, so the page receives them with
        // its other arguments.
        LogParams.insertToBundle(bundle, logParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPageSelected(SelectablePage item) {
    }

    @Override
    public void onPageUnselected(SelectablePage item) {
    }

    @Override
    public CharSequence getPageTitle(int position) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 64162);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        // Uses the same bounds and null checks as getItem, so a page without space data always
        // gets the empty title.
        if (spaceList != null && position >= 0 && position < spaceList.size() && spaceList.get(position) != null) {
            return spaceList.get(position).getTitle();
        }
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE reports every current page as gone, so notifyDataSetChanged makes the
        // ViewPager treat them all as removed and query the adapter again.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 64161);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        return super.isViewFromObject(view, object);
    }

    @Override
    public void notifyDataSetChanged() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 64158);
        if (proxyResult.isSupported) {
            return;
        }

        super.notifyDataSetChanged();
    }

}
