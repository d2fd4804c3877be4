package com.ss.android.homed.pi_basemodel.page;

import androidx.fragment.app.Fragment;

/**
 * Fragment提供
 */
public interface FragmentProvider {

    /**
     * 获取实例
     */
    Fragment getFragment();
}
