/*
 * Resolves the watermarked URL for an image and reports it through the WaterMarkFetcher callback.
 * Quick paths answer without the network: a null source gives "", a stored watermark URL is passed
 * on as it is, and a missing template or uri gives "". Otherwise it sends a cacheable request to
 * the convert endpoint, with the template, format and uri as headers. The parser picks the main
 * URL out of the response, and the callback passes on that URL, or "" when data is empty or the
 * request fails.
 */
package com.ss.android.share.watermark;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.common.ImageUrlUtil;
import com.evsaria.android.utils.image.ImageTpl;
import com.evsaria.android.utils.image.ImageTplFactory;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.watermark.WaterMarkFetcher;

import org.json.JSONObject;

public class WatermarkFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void fetchWatermark(ImageUrlUtil.ImageSource imageSource, String tpl, WaterMarkFetcher fetcher) {
        if (PatchProxy.proxy(new Object[]{imageSource, tpl, fetcher}, null, changeQuickRedirect, true, 71470).isSupported) {
            return;
        }
        // With no callback there is nowhere to send a result, so the method returns without any
        // request.
        if (fetcher == null) {
            return;
        }
        if (imageSource == null) {
            fetcher.fetchWaterMarkUrl("");
            return;
        }
        // A watermark URL already held by the source is used first and no request is made.
        if (!TextUtils.isEmpty(imageSource.getWatermarkUrl())) {
            fetcher.fetchWaterMarkUrl(imageSource.getWatermarkUrl());
            return;
        }
        final String uri = imageSource.getUri();
        // The request needs both a template and a uri, so an empty value in either ends here with
        // "".
        if (TextUtils.isEmpty(tpl) || TextUtils.isEmpty(uri)) {
            fetcher.fetchWaterMarkUrl("");
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/merchant/image/uri/convert/v1/");
        if (!TextUtils.isEmpty(tpl)) {
            // The template is built from the tpl text, and the tpl and uri_format header values
            // are taken from the built ImageTpl.
            ImageTpl imageTpl = ImageTplFactory.createSecondTpl().setWatermarkText(tpl).build();
            request.addHeader("tpl", imageTpl.getImageXTpl());
            request.addHeader("uri_format", imageTpl.getFormat());
        } else {
            request.addHeader("uri_format", "image");
        }
        request.addHeader("uris", uri);
        request.setCacheable(true);
        request.execute(new ResponseParser() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object parseData(JSONObject json) throws Exception {
                return parseMainUrl(json);
            }

            public String parseMainUrl(JSONObject json) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 71466);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // The response is looked up under dynamic_image_url by the requested uri; uri is
                // final so that this anonymous parser can capture it.
                JSONObject imageJson = getJsonObject(json, "dynamic_image_url").optJSONObject(uri);
                if (imageJson != null) {
                    return imageJson.optString("main_url");
                }
                // No entry for this uri yields null. The fetcher then gets "" as for any empty
                // data.
                return null;
            }
        }, new ResultCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71469).isSupported) {
                    return;
                }
                // A null or empty result is turned into "", so this callback never passes null to
                // the fetcher.
                if (!TextUtils.isEmpty(result.getData())) {
                    fetcher.fetchWaterMarkUrl(result.getData());
                } else {
                    fetcher.fetchWaterMarkUrl("");
                }
            }

            @Override
            public void onError(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71468).isSupported) {
                    return;
                }
                // Any request error gives the same "" as a missing URL, so the caller cannot tell
                // a failure from an empty result.
                fetcher.fetchWaterMarkUrl("");
            }

            @Override
            public void onStart(ApiResult<String> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 71467).isSupported) {
                    return;
                }
                // Code 0 arrives here (ApiManager.ResultDelivery): the URL found, or "" for none.
                fetcher.fetchWaterMarkUrl(TextUtils.isEmpty(result.getData()) ? "" : result.getData());
            }
        });
    }
}
