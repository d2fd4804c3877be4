/*
 * Web activity that hosts a WebCzjzFragment and sends the back key to the page's web history
 * first. start builds the launch intent. createFragment installs the fragment. onBackPressed asks
 * the fragment whether it consumed the key. onStop runs through hookOnStop, which stops the
 * activity and then forces a pre-draw pass on the window.
 */
package com.ss.android.homed.pm_app_base.web.czjz;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.ss.android.homed.pm_app_base.web.ui.WebActivity;
import com.evsaria.android.web.BrowserFragment;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class WebCzjzActivity extends WebActivity {

	public static ChangeQuickRedirect patchRedirect;

	public static void start(Context context, String title, String url) {
		if (PatchProxy.proxy(new Object[]{context, title, url}, null, patchRedirect, true, 42624).isSupported) {
			return;
		}
		Intent intent = new Intent(context, WebCzjzActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("bundle_user_webview_title", true);
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an Activity, such as the application context; without it, startActivity throws.
		if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 42622).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public BrowserFragment createFragment() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42621);
		if (result.isSupported) {
			return (BrowserFragment) result.result;
		}
		WebCzjzFragment fragment = new WebCzjzFragment();
		// Stored in webFragment before attachFragment so that the attach step and getWebFragment
		// find this instance.
		webFragment = fragment;
		attachFragment(containerId, false);
		return fragment;
	}

	@Override
	public void onBackPressed() {
		if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42623).isSupported) {
			return;
		}
		BrowserFragment fragment = getWebFragment();
		// Only a resumed fragment is asked; otherwise the activity handles back normally.
		if (fragment != null && fragment.getResumed()) {
			// A true result means the fragment has already navigated its WebView back, so
			// returning here keeps the activity open.
			if (fragment.shouldUseNativeRefresh()) {
				return;
			}
		}
		super.onBackPressed();
	}
	
	@Override
	public void onStop() {
		// Stopping is delegated to the static hook so that the extra pre-draw step runs after the
		// normal stop.
		WebCzjzActivity.hookOnStop(this);
	}
	@Insert(mayCreateSuper = true, value = "onStop")
	@TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
	public static void hookOnStop(WebCzjzActivity activity) {
		// When this patch check reports support, the method returns before callSuperOnStop, so the
		// patch is responsible for the whole stop.
		if (PatchProxy.proxy(new Object[0], activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
			return;
		}
		
		activity.callSuperOnStop();

		// The pre-draw step runs only after EnterTransitionCrashOptimizer has been given a
		// context.
		if (EnterTransitionCrashOptimizer.getContext() == null) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				// Any throwable from the forced pre-draw is swallowed so onStop still completes.
				activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
			} catch (Throwable ignore) {
			}
		}
		
	}

	
	
	/**
	 * A static method cannot call super, so this instance method exposes Activity.onStop to
	 * hookOnStop.
	 */
	public void callSuperOnStop() {
		super.onStop();
	}

}
