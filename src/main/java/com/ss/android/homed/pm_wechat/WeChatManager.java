/*
 * Wraps the WeChat open SDK as one process-wide WXService instance that sends login and share
 * requests and passes their results back to the caller. initialize stores the application context
 * and WXInfo that the other methods use, so it must run before any of them, because config is read
 * without a null check. Each public share or auth method fills a media object in a private
 * builder, which wraps it through buildSendRequest and buildMediaMessage, and trimMessage shortens
 * oversize text before sendRequest hands the request to the SDK. The callback of the last accepted
 * request is kept in pendingCallback until onShareResult delivers it once. Methods that call
 * PatchProxy.proxy return its result instead of running their body when it reports isSupported.
 */
package com.ss.android.homed.pm_wechat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.wechat.WXCallback;
import com.ss.android.homed.wechat.WXInfo;
import com.ss.android.homed.wechat.WXService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

//微信管理器
public class WeChatManager implements WXService {
    /**
     * Every PatchProxy.proxy call in this class reads this; when that call yields a supported
     * result, the method body after the check is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The instance is created when this holder class is first touched, which happens inside
     * getInstance, so construction is lazy and the JVM's class-initialization locking makes it
     * happen once.
     */
    private static class InstanceHolder {
        public static WeChatManager instance = new WeChatManager();
    }

    /**
     * Private so that the holder is the only place an instance comes from.
     */
    private WeChatManager() {

    }

    public static WeChatManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 64641);
        if (result.isSupported) {
            return (WeChatManager) result.result;
        }
        return InstanceHolder.instance;
    }

    /**
     * Set only by initialize; isWXInstalled and handleIntent2 build their SDK object from this
     * context.
     */
    private Context appContext;
    /**
     * Every SDK call in this class reads the app id from here, so a null config fails at the first
     * request.
     */
    private WXInfo config;
    private String tenpayUrl = "https://wx.tenpay.com";
    private String payScheme = "weixin://wap/pay"; // 微信支付scheme

    /**
     * A second call overwrites the earlier context and config, and later requests then use the new
     * app id.
     */
    @Override
    public void initialize(Context context, WXInfo config) {
        this.appContext = context;
        this.config = config;
    }

    /**
     * Sends a login request with the userinfo scope; true only means the SDK accepted the request,
     * and callback is reached only when onShareResult is called later.
     */
    @Override
    public boolean authorizeWX(Context context, WXCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, callback}, this, quickRedirect, false, 64630);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        return sendRequest(context, config.getAppId(), buildAuthRequest(), callback);
    }

    @Override
    public boolean shareMiniProgramToWX(Context context, int scene, String title, String description, byte[] thumb, byte[] imageData, String imagePath,
                                       WXCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(scene), title, description, thumb, imageData, imagePath, callback}, this,
                quickRedirect, false, 64640);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        // 图片以可供微信读取的路径或uri分享
        String shareUri = imagePath != null ? getShareFileUri(context, new File(imagePath)) : null;
        // An image is sent when a shareable path or URI was obtained or raw bytes were given; with
        // neither, for example a missing file on Android 10+ and null imageData, it returns false
        // without touching the SDK or the callback.
        if (!TextUtils.isEmpty(shareUri) || imageData != null) {
            // When both a URI and imageData are present, buildImageRequest uses the URI and leaves
            // the bytes out.
            return sendRequest(context, config.getAppId(), buildImageRequest(scene, title, description, thumb, imageData, shareUri), callback);
        }
        return false;
    }

    @Override
    public boolean shareWebPageToWX(Context context, int scene, String title, String description, byte[] thumb, String webpageUrl, String extInfo,
                                    String canvasPageXml, WXCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(scene), title, description, thumb, webpageUrl, extInfo, canvasPageXml, callback}, this,
                quickRedirect, false, 64625);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        // The url, extInfo and canvasPageXml are copied unchanged into the webpage object;
        // webpageUrl is not checked here.
        return sendRequest(context, config.getAppId(), buildWebpageRequest(scene, title, description, thumb, webpageUrl, extInfo, canvasPageXml), callback);
    }

    @Override
    public boolean shareTextToWX(Context context, int scene, String title, String description, byte[] thumb, String fileUri, String filePath,
                                 WXCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(scene), title, description, thumb, fileUri, filePath, callback}, this, quickRedirect, false, 64624);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return sendRequest(context, config.getAppId(), buildMiniProgramRequest(scene, title, description, thumb, fileUri, filePath, config.getAppSecret()),
                callback);

    }

    @Override
    public boolean shareImageToWX(Context context, int scene, String title, String description, byte[] thumb, String imagePath, byte[] imageData,
                                  String extInfo, WXCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(scene), title, description, thumb, imagePath, imageData, extInfo, callback}, this,
                quickRedirect, false, 64635);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        // The path, bytes and extInfo go into an app-extend object, not an image object.
        return sendRequest(context, config.getAppId(), buildAppExtendRequest(scene, title, description, thumb, imagePath, imageData, extInfo), callback);
    }

    /**
     * Scope and state are fixed; any code that checks the returned state can compare it with
     * "homed_wx_login".
     */
    private BaseReq buildAuthRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64636);
        if (result.isSupported) {
            return (BaseReq) result.result;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "homed_wx_login";
        return req;
    }

    private BaseReq buildImageRequest(int scene, String title, String description, byte[] thumb, byte[] picture, String localImage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(scene), title, description, thumb, picture, localImage}, this, quickRedirect, false, 64642);
        if (result.isSupported) {
            return (BaseReq) result.result;
        }
        WXImageObject imageObject = new WXImageObject();
        // A non-empty path wins and imageData then stays unset, so bytes passed together with a
        // path are dropped.
        if (!TextUtils.isEmpty(localImage)) {
            imageObject.imagePath = localImage;
        } else {
            imageObject.imageData = picture;
        }
        // All four builders pass a null tag, action and ext and SDK version 0; only the title,
        // description, media object and thumb differ.
        return buildSendRequest(scene, title, description, imageObject, null, null, null, thumb, 0);
    }

    private BaseReq buildWebpageRequest(int scene, String title, String description, byte[] thumb, String webpageUrl, String extInfo, String canvasPageXml) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(scene), title, description, thumb, webpageUrl, extInfo, canvasPageXml}, this, quickRedirect, false,
                64622);
        if (result.isSupported) {
            return (BaseReq) result.result;
        }
        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;
        webpageObject.extInfo = extInfo;
        webpageObject.canvasPageXml = canvasPageXml;

        return buildSendRequest(scene, title, description, webpageObject, null, null, null, thumb, 0);
    }

    private BaseReq buildAppExtendRequest(int scene, String title, String description, byte[] thumb, String filePath, byte[] fileData, String extInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(scene), title, description, thumb, filePath, fileData, extInfo}, this, quickRedirect, false,
                64623);
        if (result.isSupported) {
            return (BaseReq) result.result;
        }
        final WXAppExtendObject appExtendObject = new WXAppExtendObject();
        appExtendObject.filePath = filePath;
        appExtendObject.fileData = fileData;
        appExtendObject.extInfo = extInfo;

        return buildSendRequest(scene, title, description, appExtendObject, null, null, null, thumb, 0);
    }

    private BaseReq buildMiniProgramRequest(int scene, String title, String description, byte[] thumb, String webpageUrl, String path, String userName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(scene), title, description, thumb, webpageUrl, path, userName}, this, quickRedirect, false,
                64643);
        if (result.isSupported) {
            return (BaseReq) result.result;
        }
        final WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = webpageUrl;
        miniProgramObject.miniprogramType = 0;
        miniProgramObject.userName = userName;
        miniProgramObject.path = path;
        miniProgramObject.withShareTicket = true;

        return buildSendRequest(scene, title, description, miniProgramObject, null, null, null, thumb, 0);
    }

    @Override
    public boolean isWXInstalled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64638);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        // Creates a new IWXAPI on each call without registerApp; it needs initialize to have run,
        // since appContext and config come from there.
        IWXAPI api = WXAPIFactory.createWXAPI(appContext, config.getAppId());
        return api.isWXAppInstalled();
    }

    /**
     * Copies every argument into a new WXMediaMessage and returns it after trimMessage, so callers
     * never get an untrimmed message.
     */
    private WXMediaMessage buildMediaMessage(String title, String description, WXMediaMessage.IMediaObject mediaObject, String mediaTagName, String messageAction,
                                             String messageExt, byte[] thumbData, int messageSdkVersion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, description, mediaObject, mediaTagName, messageAction, messageExt, thumbData,
                new Integer(messageSdkVersion)}, this, quickRedirect, false, 64637);
        if (result.isSupported) {
            return (WXMediaMessage) result.result;
        }

        final WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = description;
        msg.mediaObject = mediaObject;
        msg.mediaTagName = mediaTagName;
        msg.messageAction = messageAction;
        msg.messageExt = messageExt;
        msg.thumbData = thumbData;
        msg.sdkVer = messageSdkVersion;
        return trimMessage(msg);
    }

    /**
     * Shortens fields in place and returns the same object: title to 512 chars, description to
     * 1024, mediaTagName to 64, and messageAction and messageExt to 2048, counted in Java chars;
     * null fields stay null. For example, a 600-char title keeps its first 512 chars. thumbData is
     * not resized.
     */
    private WXMediaMessage trimMessage(WXMediaMessage message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 64620);
        if (result.isSupported) {
            return (WXMediaMessage) result.result;
        }

        if (message.title != null && message.title.length() > 512) {
            message.title = message.title.substring(0, 512);
        }

        if (message.description != null && message.description.length() > 1024) {
            message.description = message.description.substring(0, 1024);
        }

        if (message.mediaTagName != null && message.mediaTagName.length() > 64) {
            message.mediaTagName = message.mediaTagName.substring(0, 64);
        }

        if (message.messageAction != null && message.messageAction.length() > 2048) {
            message.messageAction = message.messageAction.substring(0, 2048);
        }

        if (message.messageExt != null && message.messageExt.length() > 2048) {
            message.messageExt = message.messageExt.substring(0, 2048);
        }

        return message;
    }

    private BaseReq buildSendRequest(int scene, String title, String description, WXMediaMessage.IMediaObject mediaObject, String mediaTagName, String messageAction,
                                     String messageExt, byte[] thumbData, int messageSdkVersion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(scene), title, description, mediaObject, mediaTagName, messageAction, messageExt, thumbData,
                new Integer(messageSdkVersion)}, this, quickRedirect, false, 64634);
        if (result.isSupported) {
            return (BaseReq) result.result;
        }

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene; // 0:聊天；1朋友圈；2收藏
        // The prefix is "img" for every message kind, followed by the current epoch milliseconds,
        // so two requests built in the same millisecond share a transaction id.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = buildMediaMessage(title, description, mediaObject, mediaTagName, messageAction, messageExt, thumbData, messageSdkVersion);

        return req;
    }

    /**
     * Returns true only when WeChat is installed and sendReq accepts the request; a null request
     * returns false and leaves the callback uncalled.
     */
    private boolean sendRequest(Context context, String appId, BaseReq request, WXCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, appId, request, callback}, this, quickRedirect, false, 64626);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        if (request == null) {
            return false;
        }

        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
        // registerApp runs before every send, on the new IWXAPI created for this call.
        wxapi.registerApp(appId);
        if (!wxapi.isWXAppInstalled()) {
            // A missing app is reported to the callback with code 3 and a fixed message, and the
            // method still returns false.
            if (null != callback) {
                callback.onResponse(3, "\u5e94\u7528\u672a\u5b89\u88c5", null);
            }
        } else if (wxapi.sendReq(request)) {
            // Only an accepted request stores its callback, replacing any callback still waiting
            // from an earlier send; when sendReq returns false, pendingCallback is left as it was
            // and no callback runs.
            pendingCallback = callback;
            return true;
        }

        return false;
    }

    /**
     * Passes an incoming intent to the SDK, which reports any request or response it carries to
     * wxapiEventHandler; it uses appContext and config, so initialize must have run.
     */
    public void handleIntent2(Intent intent, IWXAPIEventHandler wxapiEventHandler) {
        if (PatchProxy.proxy(new Object[]{intent, wxapiEventHandler}, this, quickRedirect, false, 64644).isSupported) {
            return;
        }

        IWXAPI wxapi = WXAPIFactory.createWXAPI(appContext, config.getAppId());
        wxapi.handleIntent(intent, wxapiEventHandler);
    }

    /**
     * Holds at most one callback: sendRequest sets it and onShareResult consumes it.
     */
    private WXCallback pendingCallback;

    /**
     * Delivers the result once and then clears the callback, so a second result with nothing
     * waiting is dropped.
     */
    public void onShareResult(int code, String errorMsg, Bundle extraInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), errorMsg, extraInfo}, this, quickRedirect, false, 64631).isSupported) {
            return;
        }

        if (null != pendingCallback) {
            pendingCallback.onResponse(code, errorMsg, extraInfo);
            pendingCallback = null;
        }
    }

    /**
     * Returns a string WeChat can read the file from: a FileProvider content URI on Android 10 (Q)
     * and above, otherwise the absolute path; returns null when context or file is null.
     */
    public String getShareFileUri(Context context, File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, file}, this, quickRedirect, false, 64621);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (context == null || file == null)
            return null;

        // From Q on, the file must exist or null comes back; below Q the path is returned without
        // checking that the file exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = null;
            if (file != null && file.exists()) {
                uri = FileProvider.getUriForFile(context, "com.bytedance.android.homed.business.fileprovider", file);
                // Read permission on the URI goes to the WeChat package so it can open the content
                // URI.
                context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            return null != uri ? uri.toString() : null;
        } else {
            return null != file ? file.getAbsolutePath() : null;
        }

    }

}
