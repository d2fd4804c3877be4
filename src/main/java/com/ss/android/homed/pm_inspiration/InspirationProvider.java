package com.ss.android.homed.pm_inspiration;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.page.FragmentContainer;

/**
 * Holds the inspiration page. updateFragment hands it the page name and log params the main screen
 * received; clear starts the page over from the top.
 */
public class InspirationProvider implements FragmentContainer {

    private InspirationFragment fragment;

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new InspirationFragment();
        }
        return fragment;
    }

    @Override
    public void updateFragment(boolean clear, String page, ILogParams logParams) {
        InspirationFragment target = (InspirationFragment) getFragment();
        target.setPageName(page);
        if (!target.isStateSaved()) {
            Bundle bundle = target.getArguments() != null ? target.getArguments() : new Bundle();
            bundle.putSerializable("log_params", logParams);
            bundle.putBoolean("clear", clear);
            target.setArguments(bundle);
        }
        if (clear && target.listView != null) {
            target.listView.scrollToPosition(0);
        }
    }
}
