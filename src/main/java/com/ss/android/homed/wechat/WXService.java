/*
 * Declares the WeChat module's service. It initializes with credentials from WXInfo, checks
 * whether WeChat is installed, authorizes, and shares text, web pages, images or mini programs.
 * The authorize and share methods each take a WXCallback and return a boolean, and every share
 * method takes an int internal along with its content bytes.
 */
package com.ss.android.homed.wechat;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;

@Module(className = "com.ss.android.homed.pm_wechat.WXModule", packageName = "com.ss.android.homed.pm_wechat")
public interface WXService {

    void initialize(Context context, WXInfo listener);

    boolean isWXInstalled();

    boolean authorizeWX(Context context, WXCallback callback);

    boolean shareTextToWX(Context context, int internal, String title, String desc, byte[] imageData, String image, String url, WXCallback callback);

    boolean shareWebPageToWX(Context context, int internal, String title, String desc, byte[] imageData, String image, String url, String packageUrl, WXCallback callback);

    boolean shareImageToWX(Context context, int internal, String title, String data, byte[] imageData, String image, byte[] thumbData, String sign, WXCallback callback);

    boolean shareMiniProgramToWX(Context context, int internal, String userName, String desc, byte[] content, byte[] thumb, String url, WXCallback callback);

}
