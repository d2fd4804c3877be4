/*
 * Fragment that shows one web page. onCreate reads the "url" argument, and onCreateView gets a
 * WebView from WebViewManager under a fixed id, registers it with the AreaInfo bridge, enables
 * JavaScript and loads the url. onDestroyView hands the same WebView back to WebViewManager under
 * that id. The static block registers the bridge module once, when the class loads, before any
 * view is created.
 */
package com.bytedance.bytewebview.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bytedance.bytewebview.jsb.JsbInitializer;
import com.bytedance.bytewebview.core.WebViewManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.bridge.js.AreaInfo;

public class PageFragment extends Fragment {
	public static ChangeQuickRedirect changeQuickRedirect;
	WebView webView;

	static {
		JsbInitializer.register();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6438);
		if (result.isSupported) {
			return (View) result.result;
		}
		webView = WebViewManager.getInstance().createWebView(getActivity(), "ByteWebView_InnerWebView");
		AreaInfo.INSTANCE.registerWebView(webView, null);
		webView.getSettings().setJavaScriptEnabled(true);
		// setWebContentsDebuggingEnabled exists from KitKat (API 19) onward, so older devices skip
		// this block.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int flag = getActivity().getApplication().getApplicationInfo().flags;
			// flag 2 marks a debuggable application
			if ((flag & 2) != 0) WebView.setWebContentsDebuggingEnabled(true);
		}
		// url is set in onCreate, which runs before onCreateView; if the argument is missing, url
		// is null.
		webView.loadUrl(url);
		return webView;
	}

	@Override
	public void onDestroyView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6437).isSupported) {
			return;
		}
		super.onDestroyView();
		WebViewManager.getInstance().attachWebView("ByteWebView_InnerWebView", webView);
	}

	private String url;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6435).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		readUrlArgument();
	}

	private void readUrlArgument() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6436).isSupported) {
			return;
		}
		// The fragment must carry an arguments Bundle; its "url" entry defaults to null.
		url = getArguments().getString("url", null);
	}
}
