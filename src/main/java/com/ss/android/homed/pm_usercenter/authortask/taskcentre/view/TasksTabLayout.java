/*
 * TabLayout that remembers the ViewPager it was set up with and later rebuilds or retitles its
 * tabs from that pager's adapter. setupWithViewPager has to run first: until then, populateTabs
 * and updateTabTitles return at once. populateTabs clears the tabs and creates one custom-view tab
 * per adapter page, tagged with its index, then reselects the pager's current page.
 * updateTabTitles keeps the existing tabs and only rewrites their title text.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.android.material.tabs.TabLayout;

public class TasksTabLayout extends TabLayout {
    public static ChangeQuickRedirect patchRedirect;
    private ViewPager viewPager;

    public TasksTabLayout(Context context) {
        super(context);
    }

    public TasksTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TasksTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // com.google.android.material.tabs.TabLayout
    public void setupWithViewPager(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, patchRedirect, false, 52289).isSupported) {
            return;
        }
        super.setupWithViewPager(viewPager);
        // Stored after the superclass setup so later populate and update calls read this same
        // pager's adapter.
        this.viewPager = viewPager;
    }

    public void populateTabs() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 52291).isSupported || this.viewPager == null) {
            return;
        }
        PagerAdapter adapter = this.viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        // Clearing first keeps repeated calls from stacking tabs; a three-page adapter ends with
        // tabs tagged "0", "1" and "2".
        removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab newTab = newTab();
            if (newTab != null) {
                newTab.setTag(String.valueOf(i));
            }
            // Added unselected so the loop does not move the selection; selection happens once,
            // after all tabs exist.
            addTab(newTab, false);
            if (newTab != null) {
                newTab.setCustomView(2131493899);
                new TabTitleHolder(newTab.getCustomView()).titleView.setText(adapter.getPageTitle(i));
            }
        }
        int currentItem = this.viewPager.getCurrentItem();
        // The bounds check covers an empty adapter: with zero pages the tab count is 0 and nothing
        // is selected.
        if (currentItem >= 0 && currentItem < getTabCount()) {
            Tab currentTab = getTabAt(currentItem);
            if (currentTab != null) {
                currentTab.select();
            }
        }
    }

    public void updateTabTitles() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 52290).isSupported || this.viewPager == null) {
            return;
        }
        PagerAdapter adapter = this.viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // A tab without a custom view throws here; the exception is printed and the remaining tabs
        // keep their old titles.
        try {
            for (int i = 0; i < getTabCount(); i++) {
                TextView textView = (TextView) getTabAt(i).getCustomView().findViewById(2131298569);
                if (textView != null) {
                    textView.setText(adapter.getPageTitle(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the title view by the same id that updateTabTitles uses, so both methods write to the
     * same TextView.
     */
    public static class TabTitleHolder {
        TextView titleView;

        public TabTitleHolder(View customView) {
            this.titleView = (TextView) customView.findViewById(2131298569);
        }
    }
}
