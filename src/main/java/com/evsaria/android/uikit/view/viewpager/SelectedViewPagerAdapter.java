package com.evsaria.android.uikit.view.viewpager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager adapter that follows the pager's selected page. When the selection moves,
 * onPageUnselected runs for the old page while getCurrentPage still returns it, then the new page
 * becomes current and onPageSelected runs for it. Pages that are not SelectablePage count as none.
 */
public abstract class SelectedViewPagerAdapter extends FragmentPagerAdapter {

    private SelectablePage currentPage;
    private int selectedPosition = -1;

    public SelectedViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        selectedPosition = position;
        SelectablePage page = object instanceof SelectablePage ? (SelectablePage) object : null;
        if (page == currentPage) {
            return;
        }
        if (currentPage != null) {
            onPageUnselected(currentPage);
        }
        currentPage = page;
        if (page != null) {
            onPageSelected(page);
        }
    }

    /** The selected page, or null before the pager has chosen one. */
    public SelectablePage getCurrentPage() {
        return currentPage;
    }

    /** The selected position, or -1 before the pager has chosen one. */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void onPageSelected(SelectablePage page) {
        page.onBecomeVisible();
    }

    public void onPageUnselected(SelectablePage page) {
        page.onPageExit();
    }
}
