/*
 * Carries one share request through parsing, download and dispatch. parseFrom fills the text
 * fields from the JS parameters, and ShareHandler later adds requestId, dialogRef, thumbData and
 * imagePath.
 */
package com.ss.android.adwebview.thirdlib.share;

import android.app.ProgressDialog;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareParams {
  public static ChangeQuickRedirect redirect;
  public String title;
  public String description;
  public String imageUrl;
  public String webpageUrl;
  public String platform;
  public byte[] thumbData;
  public String imagePath;

  public int requestId;
  /**
   * Weak, so a queued message does not keep a closed dialog alive; handleShareMessage dismisses it
   * when it is still showing.
   */
  public WeakReference<ProgressDialog> dialogRef;

  public String repostSchema;

  ShareParams() {
  }

  /**
   * getString throws JSONException when platform or title is missing, while optString yields an
   * empty string for desc, image and url. For weitoutiao only repost_schema is read, and the other
   * fields stay unset.
   */
  void parseFrom(JSONObject props) throws JSONException {
    if (PatchProxy.proxy(new Object[] {
        props
    }, this, redirect, false, 34306).isSupported) {
      return;
    }
    if (props == null) {
      return;
    }

    platform = props.getString("platform");
    if (platform != null && platform.equals("weitoutiao")) {
      repostSchema = props.optString("repost_schema");
      return;
    }

    title = props.getString("title");
    description = props.optString("desc");
    imageUrl = props.optString("image");
    webpageUrl = props.optString("url");
  }
}
