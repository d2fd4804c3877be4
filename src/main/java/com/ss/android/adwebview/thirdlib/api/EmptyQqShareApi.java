/*
 * No-op QqShareApi used when no QQ implementation was registered: it reports Qzone as not
 * installed, so the share handler shows a toast and stops, and both share calls do nothing.
 */
package com.ss.android.adwebview.thirdlib.api;

import android.content.Context;

public class EmptyQqShareApi implements QqShareApi {

  @Override public boolean isQzoneInstalled(Context context) {
    return false;
  }

  @Override
  public void shareToQzone(Context context, String webpageUrl, String title, String description,
      String imageUrl, String imagePath, String appName) {
  }

  @Override
  public void shareToQq(Context context, String webpageUrl, String title, String description,
      String imageUrl, String imagePath, String appName) {
  }
}
