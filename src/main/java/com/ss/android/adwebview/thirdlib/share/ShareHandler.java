/*
 * Carries share requests from the page's JS bridge to WeChat, WeChat Moments, QQ, Qzone or a
 * repost schema. share parses the JSON into ShareParams, and dispatchShare checks that the target
 * app is installed. Without an image URL it routes at once. With one, it shows a progress dialog,
 * posts a 3.5-second timeout message and starts ShareImageTask. The timeout and the finished task
 * both post what 12 to a main-looper Handler, and only the first message whose requestId still
 * matches requestSeq is routed.
 */
package com.ss.android.adwebview.thirdlib.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.Md5Utils;
import com.ss.android.ad.utils.ToastHelper;
import com.ss.android.ad.utils.UrlUtils;
import com.ss.android.ad.utils.cache.DiskCache;
import com.ss.android.adwebview.base.AdWebViewServices;
import com.ss.android.adwebview.base.JsCallResult;
import com.ss.android.adwebview.base.api.FetchClient;
import com.ss.android.adwebview.thirdlib.ShareApiRegistry;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHandler implements ShareListener {
  /**
   * Weak, so the handler does not keep the page alive; each path rereads it and stops on null.
   */
  private WeakReference<Context> contextRef;
  private Handler handler;
  /**
   * Cached after the first non-null provider result; a null result is not kept, so the provider is
   * asked again on the next call.
   */
  private IWXAPI wxApi;
  private String pendingTransactionId;
  /**
   * JS result held for a WeChat share; shareToWeixin answers it with code 0 and clears it when
   * sendReq is rejected.
   */
  private JsCallResult pendingResult;
  /**
   * Image-share sequence. Dispatch increments it and stamps the request, and routing increments it
   * again, so any later message for the same request no longer matches.
   */
  private int requestSeq;

  public static ChangeQuickRedirect redirect;

  /**
   * The Handler uses the main looper, so dialog dismissal and routing run on the UI thread even
   * when the background task posts. Registration lasts until detach.
   */
  public ShareHandler(WeakReference<Context> contextRef) {
    this.contextRef = contextRef;
    handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

      public static ChangeQuickRedirect redirect;

      @Override public boolean handleMessage(Message msg) {
        PatchProxyResult proxy =
            PatchProxy.proxy(new Object[] { msg }, this, redirect, false, 34290);
        if (proxy.isSupported) {
          return (Boolean) proxy.result;
        }
        handleShareMessage(msg);
        return true;
      }
    });

    ShareListeners.register(this);
  }

  /**
   * Balances the registration made in the constructor; without it the static list keeps this
   * instance.
   */
  public void detach() {
    if (PatchProxy.proxy(new Object[] {}, this, redirect, false, 34301).isSupported) {
      return;
    }
    ShareListeners.unregister(this);
  }

  private IWXAPI getWxApi() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 34298);
    if (proxy.isSupported) {
      return (IWXAPI) proxy.result;
    }
    if (wxApi == null) {
      wxApi = ShareApiRegistry.getWxApiProvider().getWxApi(getContext());
    }
    return wxApi;
  }

  /**
   * Answers code 0 when the context is gone or is not an Activity. Otherwise it dispatches first;
   * WeChat targets then keep the result pending with success false, and any other platform gets
   * code 1 at once, whether or not dispatch went ahead. A missing platform or title throws
   * JSONException before anything is shown.
   */
  public void share(JSONObject params, JsCallResult result) throws JSONException {
    if (PatchProxy.proxy(new Object[] {
        params, result
    }, this, redirect, false, 34303).isSupported) {
      return;
    }
    Context context = getContext();
    Context realContext = context instanceof Activity ? (Activity) context : null;
    if (realContext != null) {
      ShareParams shareParams = new ShareParams();
      shareParams.parseFrom(params);
      dispatchShare(shareParams);

      if ("weixin".equals(shareParams.platform) || "weixin_moments".equals(shareParams.platform)) {
        pendingResult = result;
        pendingResult.setSuccess(false);
      } else {
        result.setCode(1);
      }
    } else {
      result.setCode(0);
    }
  }

  /**
   * Requests without a platform or page URL are dropped without feedback.
   */
  private void dispatchShare(ShareParams shareParams) {
    if (PatchProxy.proxy(new Object[] {
        shareParams
    }, this, redirect, false, 34299).isSupported) {
      return;
    }
    if (shareParams == null || TextUtils.isEmpty(shareParams.platform)
        || TextUtils.isEmpty(shareParams.webpageUrl)) {
      return;
    }
    shareToPlatform(shareParams.platform, shareParams);
  }

  /**
   * Checks the target app before any download, so a missing app shows a toast and nothing else
   * happens; any other platform value returns here silently.
   */
  private void shareToPlatform(String platform, ShareParams shareParams) {
    if (PatchProxy.proxy(new Object[] {
        platform, shareParams
    }, this, redirect, false, 34300).isSupported) {
      return;
    }
    Context context = getContext();
    if (context == null) {
      return;
    }

    if ("weixin".equals(platform) || "weixin_moments".equals(platform)) {
      IWXAPI wxApi = getWxApi();
      if (wxApi == null || !wxApi.isWXAppInstalled()) {
        ToastHelper.showToast(context, R.string.no_weixin,
            R.drawable.add_share_networkerror_popup_textpage_);
        return;
      }
    } else if ("qzone_sns".equals(platform) || "qzone".equals(platform) || "qq".equals(platform)) {
      if (!ShareApiRegistry.getQqShareApi().isQzoneInstalled(context)) {
        ToastHelper.showToast(context, R.string.no_qq_share,
            R.drawable.add_share_networkerror_popup_textpage_);
        return;
      }
    } else {
      return;
    }

    final int WHAT = 12;
    if (!TextUtils.isEmpty(shareParams.imageUrl) && !"weitoutiao".equals(platform)) {
      // Example: with requestSeq at 4, this request becomes 5; if a newer image share starts
      // first, requestSeq becomes 6 and messages for request 5 are ignored.
      requestSeq++;
      shareParams.requestId = requestSeq;

      // Show a progress dialog while the image is downloaded before sharing
      ProgressDialog dialog = new ProgressDialog(context);
      dialog.setMessage(context.getString(R.string.on_share_image_data));
      // Cancelling only closes the dialog; the timeout and the task still post their messages.
      dialog.setCancelable(true);
      dialog.show();
      shareParams.dialogRef = new WeakReference<>(dialog);

      Message message = handler.obtainMessage(WHAT, shareParams);
      // After 3.5 seconds the share is routed with whatever image data the shared ShareParams
      // holds by then, even if the download is still running.
      handler.sendMessageDelayed(message, 3500);

      Context applicationContext = context.getApplicationContext();
      ShareImageTask shareImageTask = new ShareImageTask(applicationContext, handler, shareParams);
      shareImageTask.execute();
    } else {
      // 没有imageUrl 则直接分享
      routeShare(shareParams);
    }
  }

  /**
   * Turns the collected fields into one platform call. QQ gets the image URL only when
   * UrlUtils.isHttpUrl accepts it, otherwise null, plus any local path set by the task. WeChat
   * gets the JPEG thumbnail bytes, which may be null.
   */
  private void routeShare(ShareParams shareParams) {
    if (PatchProxy.proxy(new Object[] {
        shareParams
    }, this, redirect, false, 34305).isSupported) {
      return;
    }
    final String platform = shareParams.platform;
    final String title = shareParams.title;
    final String description = shareParams.description;
    final String url = shareParams.webpageUrl;


    String qqImageUrl;
    if (UrlUtils.isHttpUrl(shareParams.imageUrl)) {
      qqImageUrl = shareParams.imageUrl;
    } else {
      qqImageUrl = null;
    }

    final byte[] data = shareParams.thumbData;
    final String imagePath = shareParams.imagePath;

    if ("weixin".equals(platform)) {
      shareToWeixin(false, title, description, url, data);
    } else if ("weixin_moments".equals(platform)) {
      shareToWeixin(true, title, description, url, data);
    } else if ("qzone_sns".equals(platform) || "qzone".equals(platform)) {
      shareToQq(true, title, description, qqImageUrl, imagePath, url);
    } else if ("qq".equals(platform)) {
      shareToQq(false, title, description, qqImageUrl, imagePath, url);
    } else if ("weitoutiao".equals(platform)) {
      shareToToutiao(shareParams);
    }
  }

  /**
   * Sends a webpage message to the chat scene, or to the timeline when friendsCircle is true. The
   * current time in milliseconds becomes the transaction id. A rejected sendReq answers the
   * pending JS result with code 0 and a toast and clears both pending fields; an accepted one
   * records the id. On the image path, the install check here runs up to 3.5 seconds after
   * shareToPlatform checked.
   */
  private void shareToWeixin(boolean friendsCircle, final String title, final String description,
      final String webpageUrl, byte[] thumbData) {
    if (PatchProxy.proxy(new Object[] {
        friendsCircle ? (byte) 1 : (byte) 0, title, description, webpageUrl, thumbData
    }, this, redirect, false, 34293).isSupported) {
      return;
    }
    Context context = null;
    WeakReference<Context> contextRef = this.contextRef;
    if (contextRef != null) {
      context = contextRef.get();
    }
    if (context == null) {
      return;
    }
    IWXAPI wxApi = getWxApi();

    if (wxApi != null && wxApi.isWXAppInstalled()) {
      WXWebpageObject webPage = new WXWebpageObject();
      webPage.webpageUrl = webpageUrl;

      WXMediaMessage msg = new WXMediaMessage();
      msg.mediaObject = webPage;
      msg.title = title;
      msg.description = description;

      if (thumbData != null) {
        msg.thumbData = thumbData;
      }

      String transaction = String.valueOf(System.currentTimeMillis());
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = transaction;
      req.scene =
          friendsCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
      req.message = msg;
      boolean ok = wxApi.sendReq(req);
      if (!ok) {
        if (pendingResult != null) {
          pendingResult.setCode(0);
          ToastHelper.showToast(context, R.string.share_fail,
              R.drawable.add_share_networkerror_popup_textpage_);
          pendingResult.invokeCallback();
          pendingResult = null;
          pendingTransactionId = null;
        }
      } else {
        pendingTransactionId = transaction;
      }
    } else {
      ToastHelper.showToast(context, R.string.no_weixin,
          R.drawable.add_share_networkerror_popup_textpage_);
    }
  }

  /**
   * Needs an Activity context, and checks the QQ install again at send time. isQzone selects
   * shareToQzone, otherwise shareToQq, with the page URL and the app name string.
   */
  private void shareToQq(boolean isQzone, String title, String description, String qqImageUrl,
      String imagePath, String templateUrl) {
    if (PatchProxy.proxy(new Object[] {
        isQzone ? (byte) 1 : (byte) 0, title, description, qqImageUrl, imagePath, templateUrl
    }, this, redirect, false, 34297).isSupported) {
      return;
    }
    Context context = getContext();
    if (context == null) {
      return;
    }

    Activity activity = context instanceof Activity ? (Activity) context : null;
    if (activity == null) {
      return;
    }

    if (!ShareApiRegistry.getQqShareApi().isQzoneInstalled(activity)) {
      ToastHelper.showToast(activity, R.string.no_qq_share,
          R.drawable.add_share_networkerror_popup_textpage_);
      return;
    }

    String appName = activity.getString(R.string.app_name);

    if (isQzone) {
      ShareApiRegistry.getQqShareApi().shareToQzone(activity, templateUrl, title, description,
          qqImageUrl, imagePath, appName);
    } else {
      ShareApiRegistry.getQqShareApi().shareToQq(activity, templateUrl, title, description,
          qqImageUrl, imagePath, appName);
    }
  }

  /**
   * Only a non-empty repost schema is passed to the resource provider.
   */
  private void shareToToutiao(ShareParams shareParams) {
    if (PatchProxy.proxy(new Object[] {
        shareParams
    }, this, redirect, false, 34294).isSupported) {
      return;
    }
    if (!TextUtils.isEmpty(shareParams.repostSchema)) {
      AdWebViewServices.getResourceProvider().accept(shareParams.repostSchema);
    }
  }

  /*
   * 分享消息
   */
  private void handleShareMessage(Message msg) {
    if (PatchProxy.proxy(new Object[] {
        msg
    }, this, redirect, false, 34302).isSupported) {
      return;
    }
    if (msg == null) {
      return;
    }
    final int WHAT = 12;
    // Example: the timeout and the download both post request 5 while requestSeq is 5. The first
    // to arrive closes the dialog, routes and raises requestSeq to 6; the second only finds the
    // dialog already closed.
    if (msg.what == WHAT && msg.obj instanceof ShareParams) {
      // 分享图片拼装后预调用
      ShareParams shareParams = (ShareParams) msg.obj;

      // 第一步：先关闭之前的 dialog
      ProgressDialog dialog;
      if (shareParams.dialogRef != null) {
        dialog = shareParams.dialogRef.get();
      } else {
        dialog = null;
      }
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }

      // 第二步：检查当前上下文
      Context context = getContext();
      // The dialog is closed before this check, so a share dropped for a lost context leaves no
      // dialog behind.
      if (context == null) {
        return;
      }

      // 第三步：检查最近一次的分享请求与当前分享请求相比是否过期，如果没有过期则分享
      if (shareParams.requestId == requestSeq) {
        requestSeq++;
        routeShare(shareParams);
      }
    }
  }

  /**
   * Null when no reference was given or the referent was collected; callers treat null as stop.
   */
  private Context getContext() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {}, this, redirect, false, 34304);
    if (proxy.isSupported) {
      return (Context) proxy.result;
    }
    if (contextRef != null) {
      return contextRef.get();
    }
    return null;
  }

  /**
   * Background image fetch for one share. It writes the response into the disk cache under the MD5
   * of the URL. For WeChat it decodes the cached image into JPEG bytes at quality 85; for other
   * platforms it stores the cached file path. After the try block, even after an error, it posts
   * what 12 with the same ShareParams.
   */
  public static class ShareImageTask extends AsyncTask<Void, Void, Void> {

    public static ChangeQuickRedirect redirect;
    final Context context;
    final Handler handler;
    final ShareParams shareParams;

    public ShareImageTask(Context context, Handler handler, ShareParams shareParams) {
      this.context = context.getApplicationContext();
      this.handler = handler;
      this.shareParams = shareParams;
    }

    @Override public Void doInBackground(Void... voids) {
      PatchProxyResult proxy =
          PatchProxy.proxy(new Object[] { voids }, this, redirect, false, 34292);
      if (proxy.isSupported) {
        return (Void) proxy.result;
      }

      try {
        final String url = shareParams.imageUrl;
        final boolean forWx =
            "weixin".equals(shareParams.platform) || "weixin_moments".equals(shareParams.platform);
        Bitmap bitmap = null;
        if (UrlUtils.isHttpUrl(url)) {
          final String cacheKey = Md5Utils.md5(url);
          // The cache reads below expect the entry written by onStream to exist once fetchStream
          // returns.
          AdWebViewServices.getNetworkProvider().fetchStream(url, new FetchClient.StreamCallback() {

            public static ChangeQuickRedirect redirect;

            @Override public void onStream(InputStream stream) throws Exception {
              if (PatchProxy.proxy(new Object[] { stream }, this, redirect, false, 34291)
                  .isSupported) {
                return;
              }
              DiskCache.getInstance(ShareImageTask.this.context)
                  .put("share_image", cacheKey, stream);
            }
          });
          if (forWx) {
            InputStream shareInputStream =
                DiskCache.getInstance(context).openStream("share_image", cacheKey);
            bitmap = BitmapFactory.decodeStream(shareInputStream);
          } else {
            // Non-WeChat platforms only get the cached file path, for QQ's local image argument;
            // nothing is decoded.
            String path = DiskCache.getInstance(context).getString("share_image", cacheKey, true);
            shareParams.imagePath = path;
          }
        }

        if (forWx && bitmap != null) {
          ByteArrayOutputStream stream = new ByteArrayOutputStream();
          bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);

          byte[] bytes = stream.toByteArray();
          if (bytes != null) {
            shareParams.thumbData = bytes;
          }

          stream.close();
          // Only the compressed bytes are kept, so the decoded bitmap is released here.
          bitmap.recycle();
        }
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

      // Must match the what value that handleShareMessage and the timeout use.
      final int MESSAGE_WHAT = 12;
      Message message = handler.obtainMessage(MESSAGE_WHAT, shareParams);
      handler.sendMessage(message);
      return null;
    }
  }
}
