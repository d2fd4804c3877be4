/*
 * Opens the native image gallery for a list of image URLs sent by a web page. It reads index and
 * images from msg.e, wraps each URL in an ImageModel, and asks the GalleryService from
 * ServiceLocator to build and attach a gallery to the current context. It replies failure only
 * when there is no context; every other path replies success, even when nothing was shown.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_gallery.GalleryService;
import com.ss.android.homed.pi_basemodel.ImageModel;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网页调用预览大图
 *
 */
public class PreviewImagesMethod extends BaseJsBridgeHandler {

	public static ChangeQuickRedirect patchRedirect;

	@Override
	public void handleRequestAsync(h msg, JSONObject host) throws Exception {
//		index: 需要起始展示大图位置,
//		images:  大图们,
		if (PatchProxy.proxy(new Object[]{msg, host}, this, patchRedirect, false, 42387).isSupported) {
			return;
		}
		Context context = getContext2();
		if (context == null) {
			sendFailure(msg.c);
			return;
		}
		JSONObject jsonObject = msg.e;
		if (jsonObject != null) {
			// optInt falls back to 0 when index is missing or not numeric, so the gallery then
			// starts at the first image.
			int index = jsonObject.optInt("index");
			JSONArray jsonArray = jsonObject.optJSONArray("images");
			if (jsonArray != null && jsonArray.length() > 0) {
				ArrayList<ImageModel> imageModels = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					String url = jsonArray.getString(i);
					// The same URL fills the plain, dynamic and watermark fields, so each variant
					// shows the same image.
					ImageModel image = new ImageModel();
					image.setUrl(url);
					image.setDynamicUrl(url);
					image.setWatermarkUrl(url);
					imageModels.add(image);
				}
				GalleryService galleryService = ServiceLocator.getCouponService();
				if (galleryService != null) {
					//组装LogParams
					LogParams logParams = LogParams.create()
							.put("enter_from", "be_null")
							.put("tab_name", "be_null");
					LogBuilder logBuilder = galleryService.createGalleryFromImages(imageModels);
					if (logBuilder != null) {
						logBuilder.setLogParams(logParams).setCount(Integer.valueOf(index)).attach(context);
					}
				}
			}
		}
		// Reached when msg.e is null or images is missing or empty too, so success means only that
		// a context existed.
		sendSuccess(msg.c);
	}

}
