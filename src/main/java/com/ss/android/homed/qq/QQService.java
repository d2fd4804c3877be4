/*
 * Declares the QQ module's service: initializing with a listener, logging in and out, and sharing
 * with image and thumbnail bytes. The login, logout and share methods each take a QQCallback and
 * return a boolean.
 */
package com.ss.android.homed.qq;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ies.sm.service.Module;

@Module(className = "com.ss.android.homed.pm_qq.QQModule", packageName = "com.ss.android.homed.pm_qq")
public interface QQService {

    void initialize(Context context, QQListener listener);

    boolean login(Activity activity, String uid, String scope, QQCallback callback);

    boolean logout(Context context, QQCallback callback);

    boolean shareToQQ(Activity activity, String type, String title, int internal, String content, String url, byte[] imageBytes,
                      byte[] thumbBytes, String path, QQCallback callback);

}
