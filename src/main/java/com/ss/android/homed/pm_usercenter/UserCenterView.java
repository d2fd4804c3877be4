/*
 * Operations a user-center page exposes so that its logic can drive it: loading and error states,
 * tips, navigation by URL or schema, refresh, logout, and event logging with log parameters.
 */
package com.ss.android.homed.pm_usercenter;

import android.content.Context;

import com.ss.android.homed.pi_basemodel.log.ILogParams;

public interface UserCenterView {
    void enterPage(Context context);

    void hideLoading();

    void onLogout();

    void onPageDestroyed();

    void openSchema(String schema, String source, String extra);

    void openUrl(String url);

    void refresh();

    void sendEventLog(String eventName, String eventValue, ILogParams logParams);

    void sendLog(String eventName, ILogParams logParams);

    void showErrorView();

    void showLoading();

    void showTip(int resId);
}
