/*
 * Callbacks that the adapters in this package hand down to their view holders, so whoever
 * implements them handles navigation, logging, sharing, refresh and paging.
 */
package com.ss.android.homed.pm_usercenter.my.adapter;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;

public interface FavorActionListener {

    void reportClick(ILogParams params);

    void reportLog(ILogParams params);

    void openScheme(String schemeUrl);

    void openSchemeWithLog(String schemeUrl, ILogParams logParams);

    void share(ShareInfo shareInfo);

    void onRefresh2();

    void onCoverClick();

    void onLoadMore();
}
