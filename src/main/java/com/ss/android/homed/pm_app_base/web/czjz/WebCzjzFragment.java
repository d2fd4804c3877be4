/*
 * WebView fragment used by WebCzjzActivity that adds three behaviours to WebFragment. It steps
 * back through web history before the activity's own back handling. After a page loads, it reads
 * the page's open-graph meta tags with JavaScript and hands them to onJson. A long press on an
 * image offers to save it: after confirmation it requests storage permission, downloads the image
 * into a DCIM folder under an MD5-based name, and then tells the media scanner.
 */
package com.ss.android.homed.pm_app_base.web.czjz;

import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.ui.WebFragment;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.ss.android.socialbase.permission.callback.PermissionCallback2;
import com.evsaria.android.uikit.dialog.BottomTipDialog;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.common.Md5StringUtil;
import com.evsaria.android.utils.contract.ImageClickClosure1;
import com.evsaria.android.utils.contract.ThreeDCaseCardConverter;
import com.evsaria.android.utils.permission.request.PermissionsRequest;

import java.io.File;

import org.json.JSONObject;

public class WebCzjzFragment extends WebFragment {

	public static ChangeQuickRedirect patchRedirect;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 42634).isSupported) {
			return;
		}
		super.onActivityCreated(savedInstanceState);
		// The long-press listener needs webView, so it is installed after super.onActivityCreated
		// has run.
		initJsBridge();
	}

	@Override
	public boolean shouldUseNativeRefresh() {
		PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42635);
		if (patchResult.isSupported) {
			return (Boolean) patchResult.result;
		}
		// Example: if the page first loaded url A and then moved to B, the view goes back to A and
		// returns true. Once the current URL equals url, it returns false even if older history
		// remains, so the activity closes.
		if (webView != null && webView.canGoBack()) {
			String currentUrl = webView.getUrl();
			if (!TextUtils.equals(url, currentUrl)) {
				webView.goBack();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onPageFinishedHook(WebView webView, String pageUrl) {
		if (PatchProxy.proxy(new Object[]{webView, pageUrl}, this, patchRedirect, false, 42630).isSupported) {
			return;
		}
		try {
			// evaluateJavascript exists only from KitKat, so on older devices no meta info is
			// read.
			if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// reads the page's og:title, og:image and og:description meta tags
				webView.evaluateJavascript("'use strict';(function(a){var b={title:'',image:'',desc:''};if(!a||!a.document)return b;var c=a.document.querySelector('meta[name=\\'og:title\\']'),d=a.document.querySelector('meta[name=\\'og:image\\']'),e=a.document.querySelector('meta[name=\\'og:description\\']');return b.title=(c&&c.getAttribute('content'))||'',b.image=(d&&d.getAttribute('content'))||'',b.desc=(e&&e.getAttribute('content'))||'',b})(window);",
						result -> showMetaInfo(pageUrl, result));
			}
		} catch (Throwable ignored) {
		}
	}

	private void showMetaInfo(String url, String result) {
		if (PatchProxy.proxy(new Object[]{url, result}, this, patchRedirect, false, 42633).isSupported) {
			return;
		}

		try {
			JSONObject objectResult = new JSONObject(result);
			// Pages with an empty og:title are skipped; a missing title key makes getString throw,
			// which the catch below swallows.
			if (TextUtils.isEmpty(objectResult.getString("title"))) {
				return;
			}
			if (TextUtils.isEmpty(url)) {
				return;
			}
			// The result gains the page URL, so onJson gets title, image, desc and url together.
			objectResult.put("url", url);
			onJson(objectResult);
		} catch (Throwable ignored) {
		}
	}

	private void initJsBridge() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42636).isSupported) {
			return;
		}
		if (webView != null) {
			// The listener replaces the WebView's long-click handling for all content, not only
			// images.
			webView.setOnLongClickListener(v -> handleLongClick(v));
		}
	}

	private boolean handleLongClick(View v) {
		PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 42631);
		if (patchResult.isSupported) {
			return (Boolean) patchResult.result;
		}
		WebView.HitTestResult hitTestResult = webView.getHitTestResult();
		// Only image hits, plain or inside a link, open the save dialog; for them getExtra carries
		// the image URL.
		if (hitTestResult != null && (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
			//保存
			String url = hitTestResult.getExtra();
			if (!TextUtils.isEmpty(url)) {
				BottomTipDialog bottomTipDialog = new BottomTipDialog(getContext(), "保存图片", false);
				bottomTipDialog.setConfirmListener(() -> saveImage(url));
				bottomTipDialog.show();
			}
		}
		// Returning true consumes every long press, so the WebView's default long-press behaviour
		// never runs, even on text.
		return true;
	}

	private void saveImage(String url) {
		if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 42637).isSupported) {
			return;
		}
		requestPermissionAndSave(url);
	}

	private void requestPermissionAndSave(final String url) {
		if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 42632).isSupported) {
			return;
		}
		// An empty URL ends the flow silently, with no toast.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		try {
			// The folder is appended to the external storage root in onGranted.
			final String SAVE_FILE_PATH = "/DCIM/住小帮/";
			PermissionsRequest.with(getContext())
					.request(new PermissionCallback2() {
						public static ChangeQuickRedirect quickRedirect;

						@Override
						public void onGranted(String... strings) {
							if (PatchProxy.proxy(new Object[]{strings}, this, quickRedirect, false, 42628).isSupported) {
								return;
							}
							// The builder runs only after write permission is granted; a denial
							// reaches onDenied, which does nothing, so the user sees no message.
							new ImageClickClosure1.Builder()
									.setSaveDir(new File(Environment.getExternalStorageDirectory() + SAVE_FILE_PATH))
									.setFileNameProvider(other -> toFileName(other))
									.setCallback(new ThreeDCaseCardConverter() {
										public static ChangeQuickRedirect quickRedirect;

										@Override
										public void onStart(String s) {
										}

										@Override
										public void onFailed(String s, String s1) {
											if (PatchProxy.proxy(new Object[]{s, s1}, this, quickRedirect, false, 42627).isSupported) {
												return;
											}
											ToastUtils.show(WebCzjzFragment.this.getContext(), "保存图片失败");
										}

										@Override
										public void onError(String s) {
											if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 42625).isSupported) {
												return;
											}
											ToastUtils.show(WebCzjzFragment.this.getContext(), "保存图片失败");
										}

										@Override
										public void onSuccess(String originFilePath, String saveFilePath) {
											if (PatchProxy.proxy(new Object[]{originFilePath, saveFilePath}, this, quickRedirect, false, 42626).isSupported) {
												return;
											}
											ToastUtils.show(WebCzjzFragment.this.getContext(), "保存图片成功");
											try {
												// Scanning the saved path makes the new file appear
												// in gallery apps; a scan failure is only printed,
												// since the success toast has already been shown.
												MediaScannerConnection.scanFile(AppContext2.getApplication2(), new String[]{saveFilePath}, null, null);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}).build().save(url);
						}

						private static String toFileName(String url) {
							PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{url}, null, quickRedirect, true, 42629);
							if (patchResult.isSupported) {
								return (String) patchResult.result;
							}
							// The name depends only on the URL, so saving the same image twice
							// targets the same file, and the extension is always .png whatever the
							// image format.
							String fileName = Md5StringUtil.md5Hash(url) + ".png";
							return fileName;
						}

						@Override
						public void onDenied(String... strings) {
						}

					}, "android.permission.WRITE_EXTERNAL_STORAGE");
		} catch (Throwable ignored) {
			// Exceptions from the permission setup are printed and not shown to the user.
			ignored.printStackTrace();
		}
	}
}
