/*
 * Contract for QQ and Qzone sharing; the share handler calls isQzoneInstalled before either share
 * call and passes an http image URL or null, plus an optional local path.
 */
package com.ss.android.adwebview.thirdlib.api;

import android.content.Context;

public interface QqShareApi {
  boolean isQzoneInstalled(Context context);
  void shareToQzone(Context context, String webpageUrl, String title, String description,
      String imageUrl, String imagePath, String appName);
  void shareToQq(Context context, String webpageUrl, String title, String description,
      String imageUrl, String imagePath, String appName);
}
