/*
 * Declares the Douyin module. init registers a DouyinListener, initWithConfig takes a DouyinConfig
 * instead, and login starts sign-in with a config.
 */
package com.ss.android.homed.pi_douyin;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;

@Module(className = "com.ss.android.homed.pm_douyin.DYModule", packageName = "com.ss.android.homed.pm_douyin")
public interface DouyinService {

    void init(Context context, DouyinListener listener);

    void initWithConfig(Context context, DouyinConfig config);

    void login(Context context, DouyinConfig config);
}
