package com.evsaria.android.uikit.view.viewpager;

import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * Follows a fragment's lifecycle and, when the fragment is a page of a ViewPager, the pager's
 * selection, and tells the listener when the page is entered (resumed, shown and, inside a pager,
 * selected) and exited again. Each enter is followed by exactly one exit.
 */
public class ViewPagerHelper {

    public interface PageListener {
        void onPageEnter();

        void onPageExit();
    }

    private final PageListener listener;
    private ViewPager viewPager;
    private boolean resumed;
    private boolean visible = true;
    private boolean entered;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            update();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only a pager at rest on a page changes which page is entered.
            if (positionOffsetPixels == 0) {
                update();
            }
        }
    };

    public ViewPagerHelper(PageListener listener) {
        this.listener = listener;
    }

    private Fragment fragment() {
        return listener instanceof Fragment ? (Fragment) listener : null;
    }

    public void onActivityCreated() {
        Fragment fragment = fragment();
        View view = fragment != null ? fragment.getView() : null;
        ViewParent parent = view != null ? view.getParent() : null;
        while (parent != null && !(parent instanceof ViewPager)) {
            parent = parent.getParent();
        }
        if (parent != null && viewPager == null) {
            viewPager = (ViewPager) parent;
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
        update();
    }

    public void onPause() {
        resumed = false;
        update();
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager = null;
        }
    }

    /**
     * Recorded only: entering and exiting follow the lifecycle and the pager selection.
     */
    public void onBecomeVisible() {
        visible = true;
    }

    public void onBecomeInvisible() {
        visible = false;
    }

    public boolean isInViewPager() {
        return viewPager != null;
    }

    /**
     * Inside a pager, whether the pager shows this page; outside one, always true.
     */
    public boolean isPageSelected() {
        if (viewPager == null) {
            return true;
        }
        Fragment fragment = fragment();
        if (fragment == null) {
            return false;
        }
        View view = fragment.getView();
        if (view == null) {
            return false;
        }
        // The selected page is the one whose view covers the pager's scroll position.
        View page = view;
        while (page.getParent() != null && page.getParent() != viewPager && page.getParent() instanceof View) {
            page = (View) page.getParent();
        }
        int scrollX = viewPager.getScrollX();
        return page.getLeft() <= scrollX && scrollX < page.getRight();
    }

    public boolean isPageVisible() {
        return entered && visible;
    }

    private void update() {
        Fragment fragment = fragment();
        boolean hidden = fragment != null && fragment.isHidden();
        boolean shouldEnter = resumed && !hidden && isPageSelected();
        if (shouldEnter && !entered) {
            entered = true;
            if (listener != null) {
                listener.onPageEnter();
            }
        } else if (!shouldEnter && entered) {
            entered = false;
            if (listener != null) {
                listener.onPageExit();
            }
        }
    }
}
