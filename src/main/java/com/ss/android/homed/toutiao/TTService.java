/*
 * Declares the toutiao module's service, with one method that initializes it from a Context and a
 * TTListener.
 */
package com.ss.android.homed.toutiao;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;

@Module(className = "com.ss.android.homed.pm_toutiao.TTModule", packageName = "com.ss.android.homed.pm_toutiao")
public interface TTService {

    void initialize(Context context, TTListener listener);

}
