/*
 * Shares to QQ in two ways: a text payload with a numeric content type, and a web link payload.
 * Both use the activity and appContext kept by ShareBaseHandler, which the constructor fills from
 * the activity, summary and target URL. Every method first asks the patch proxy and returns its
 * result when that result is supported.
 */
package com.ss.android.share.impl.qq;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.ShareCallback;
import com.ss.android.share.core.data.ShareTextData;
import com.ss.android.share.core.data.ShareWebData;
import com.ss.android.share.core.sharelet.ActionSharelet;
import com.ss.android.share.core.sharelet.WebSharelet;
import com.ss.android.share.impl.utils.ShareFileUtils;
import com.ss.android.share.impl.utils.SystemShareHelper;

public class QqSharelet extends ShareBaseHandler implements ActionSharelet, WebSharelet {
  public static ChangeQuickRedirect changeQuickRedirect;

  public QqSharelet(Activity activity, String summary, String targetUrl) {
    super(activity, summary, targetUrl);
  }

  @Override
  public boolean share(int contentType, ShareTextData data, ShareCallback callback) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(contentType), data, callback}, this, changeQuickRedirect, false, 71475);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // 1: share through the QQ api, 2: share through the system share sheet
    if (contentType == 1) {
      return shareText(data, callback);
    }
    if (contentType == 2) {
      return shareViaSystem(data, callback);
    }
    // Any other content type, such as 0 or 3, shares nothing and returns false.
    return false;
  }

  /**
   * Returns false without sharing when isApiAvailable() fails. Otherwise the text is copied into
   * the app's directory through ShareFileUtils, and the resulting path goes with the title to
   * QqApi.shareFile; true is returned once that call comes back.
   */
  private boolean shareText(ShareTextData data, ShareCallback callback) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 71472);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (!isApiAvailable()) {
      return false;
    }
    String filePath = ShareFileUtils.copyToDirWithMd5Name(data.getText(), appContext);
    String title = data.getTitle();
    QqApi.shareFile(activity, title, filePath);
    return true;
  }

  /**
   * No API availability check here; SystemShareHelper receives the text, the app id and the QQ
   * platform tag, and its result is returned unchanged.
   */
  private boolean shareViaSystem(ShareTextData data, ShareCallback callback) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 71476);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return SystemShareHelper.shareFileToPlatform(activity, data.getText(), data.getAppId(), SystemShareHelper.PLATFORM.QQ);
  }

  @Override
  public boolean share(ShareWebData data, ShareCallback callback) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 71473);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (!isApiAvailable()) {
      return false;
    }

    String mTargetUrl = data.getUrl();
    if (!TextUtils.isEmpty(mTargetUrl)) {
      mTargetUrl +=
              ((mTargetUrl.indexOf("?") > 0 ? "&" : "?") + "tt_from=" + "mobile_qq");
    }

    String mSummary = data.getSummary();
    String mImagePath = data.getImageUrl();
    String mTitle = data.getTitle();
    String description = mTitle + QqApi.getTitleSuffix();
    // The local image path comes from copying getTargetUrl(), while getImageUrl() goes to
    // shareWebPage separately; the tagged getUrl() value is the link that gets shared.
    String imagePathLocal = ShareFileUtils.copyToDirWithMd5Name(data.getTargetUrl(), appContext);
    return QqApi.shareWebPage(activity, mTargetUrl, mSummary,
            mImagePath, null, imagePathLocal, mTitle, description, 1);
  }
}
