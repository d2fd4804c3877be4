package com.ss.android.homed.pm_usercenter.authortask.adapter;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;

public interface TaskActionListener {

    /**
     * Called with the tapped banner entry.
     */
    void onBannerClick(AuthorLevelDataHelper.BannerItem item);

    void reportEvent(String event, ILogParams logParams);

    /**
     * Called with the link or scheme of a tapped row; logParams may be null.
     */
    void onUrlClick(String url, ILogParams logParams);

}
