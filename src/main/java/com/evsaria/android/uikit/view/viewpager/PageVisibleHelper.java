package com.evsaria.android.uikit.view.viewpager;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Follows which child page of a host fragment the user sees. The host passes its lifecycle on
 * (onCreate, onResume, onPause, onDestroy); on resume the child page that is shown (added, not
 * hidden, menu visible) is reported visible, and on pause or destroy the reported page is
 * reported invisible again.
 */
public class PageVisibleHelper {

    public interface OnPageVisibleChangeListener {
        void onPageVisible(PageVisibility page);

        void onPageInvisible(PageVisibility page);
    }

    private final OnPageVisibleChangeListener listener;
    private PageVisibility visiblePage;
    private boolean created;

    public PageVisibleHelper(OnPageVisibleChangeListener listener) {
        this.listener = listener;
    }

    public void onCreate() {
        created = true;
    }

    public void onResume() {
        if (!created || !(listener instanceof Fragment)) {
            return;
        }
        Fragment host = (Fragment) listener;
        if (!host.isAdded()) {
            return;
        }
        List<Fragment> children = host.getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (child instanceof PageVisibility && child.isAdded() && !child.isHidden() && child.isMenuVisible()) {
                if (visiblePage != child) {
                    hideCurrent();
                    visiblePage = (PageVisibility) child;
                    listener.onPageVisible(visiblePage);
                }
                return;
            }
        }
    }

    public void onPause() {
        hideCurrent();
    }

    public void onDestroy() {
        hideCurrent();
        created = false;
    }

    private void hideCurrent() {
        PageVisibility page = visiblePage;
        if (page != null) {
            visiblePage = null;
            listener.onPageInvisible(page);
        }
    }
}
