/*
 * Forwards each WebChromeClient callback it overrides to an optional inner client set through
 * setDelegate. Each override first boxes its arguments into an Object array, with booleans as a
 * Byte and primitives as wrapper objects, and hands them to PatchProxy.proxy together with
 * changeQuickRedirect and a fixed id. When the returned result reports isSupported, that result is
 * used and nothing else runs. Otherwise, callbacks that return a value give back the delegate's
 * answer, or the base class answer when no delegate is set. Void callbacks run the delegate and
 * then the base class as well, except onPermissionRequest.
 */
package com.ss.android.adwebview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class ChromeClientProxy extends WebChromeClient {
	// Static and shared by all instances, and passed to every PatchProxy.proxy call below. It has
	// no initializer here, so it holds null until something assigns it.
	public static ChangeQuickRedirect changeQuickRedirect;
	// Optional inner client, read on every callback without synchronization. Null means every
	// callback falls through to the WebChromeClient defaults.
	private WebChromeClient delegate;
	
	// Package-private. It replaces any earlier delegate, and passing null returns every later
	// callback to base-class behaviour.
	void setDelegate(WebChromeClient webChromeClient) {
		this.delegate = webChromeClient;
	}

	@SuppressWarnings("deprecation")
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		// Arguments go in parameter order. A supported result must hold a non-null Boolean,
		// because the cast below is unboxed for the boolean return and anything else throws.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, defaultValue, result}, this, changeQuickRedirect, false, 34040);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
        if(delegate != null) {
        	return delegate.onJsPrompt(view, url, message, defaultValue, result);
        }
        // Without a delegate, the base WebChromeClient answer is returned unchanged.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

	@SuppressWarnings("deprecation")
    @Override
    public void onGeolocationPermissionsHidePrompt() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34034).isSupported) {
			return;
		}
        if(delegate != null) {
        	delegate.onGeolocationPermissionsHidePrompt();
        }
        // Unlike the value-returning callbacks, void callbacks call the base class even after the
        // delegate ran, so both see the same event.
        super.onGeolocationPermissionsHidePrompt();
    }

	@SuppressWarnings("deprecation")
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		if (PatchProxy.proxy(new Object[]{origin, callback}, this, changeQuickRedirect, false, 34023).isSupported) {
			return;
		}
        if(delegate != null) {
        	delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
		// The int line number is boxed into an Integer so it fits the Object array handed to the
		// redirect.
		if (PatchProxy.proxy(new Object[]{message, new Integer(lineNumber), sourceID}, this, changeQuickRedirect, false, 34038).isSupported) {
			return;
		}
        if(delegate != null) {
        	delegate.onConsoleMessage(message, lineNumber, sourceID);
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 34030).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onProgressChanged(view, newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 34025).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onReceivedTitle(view, title);
		}
		super.onReceivedTitle(view, title);
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		if (PatchProxy.proxy(new Object[]{view, icon}, this, changeQuickRedirect, false, 34039).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onReceivedIcon(view, icon);
		}
		super.onReceivedIcon(view, icon);
	}

	@Override
	public void onReceivedTouchIconUrl(WebView view, String url,
	        boolean precomposed) {
		// The boolean goes to the redirect as a Byte of 1 or 0; for example, precomposed true
		// becomes 1.
		if (PatchProxy.proxy(new Object[]{view, url, new Byte(precomposed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34021).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onReceivedTouchIconUrl(view, url, precomposed);
		}
		super.onReceivedTouchIconUrl(view, url, precomposed);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		if (PatchProxy.proxy(new Object[]{view, callback}, this, changeQuickRedirect, false, 34024).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onShowCustomView(view, callback);
		}
		super.onShowCustomView(view, callback);
	}

	// This overload carries the requested orientation and is forwarded separately from the
	// two-argument form, so a delegate receives whichever of the two the WebView calls.
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onShowCustomView(View view, int requestedOrientation,
	        CustomViewCallback callback) {
		if (PatchProxy.proxy(new Object[]{view, new Integer(requestedOrientation), callback}, this, changeQuickRedirect, false, 34044).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onShowCustomView(view, requestedOrientation, callback);
		}
		super.onShowCustomView(view, requestedOrientation, callback);
	}

	@Override
	public void onHideCustomView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34026).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onHideCustomView();
		}
		super.onHideCustomView();
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
	        boolean isUserGesture, Message resultMsg) {
		// Both flags are boxed as Bytes. When a delegate exists, its boolean alone is returned and
		// the base class is not asked.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Byte(isDialog ? (byte) 1 : (byte) 0),
				new Byte(isUserGesture ? (byte) 1 : (byte) 0), resultMsg}, this, changeQuickRedirect, false, 34029);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		if(delegate != null) {
			return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public void onRequestFocus(WebView view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 34033).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onRequestFocus(view);
		}
		super.onRequestFocus(view);
	}

	@Override
	public void onCloseWindow(WebView window) {
		if (PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 34027).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onCloseWindow(window);
		}
		super.onCloseWindow(window);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
	        JsResult result) {
		// Same order as onJsPrompt: the redirect result comes first, then the delegate's answer,
		// then the base answer. The base class is never called once a delegate is set.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 34047);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		if(delegate != null) {
			return delegate.onJsAlert(view, url, message, result);
		}
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
	        JsResult result) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 34022);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		if(delegate != null) {
			return delegate.onJsConfirm(view, url, message, result);
		}
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
	        JsResult result) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 34043);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		if(delegate != null) {
			return delegate.onJsBeforeUnload(view, url, message, result);
		}
		return super.onJsBeforeUnload(view, url, message, result);
	}

	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier,
	        long quota, long estimatedDatabaseSize, long totalQuota,
	        WebStorage.QuotaUpdater quotaUpdater) {
		// The three long sizes are boxed as Long objects in parameter order, ahead of the
		// quotaUpdater.
		if (PatchProxy.proxy(new Object[]{url, databaseIdentifier, new Long(quota), new Long(estimatedDatabaseSize), new Long(totalQuota), quotaUpdater},
				this, changeQuickRedirect, false, 34035).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
		}
		super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
	}

	@Override
	public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
	        WebStorage.QuotaUpdater quotaUpdater) {
		if (PatchProxy.proxy(new Object[]{new Long(requiredStorage), new Long(quota), quotaUpdater}, this, changeQuickRedirect, false, 34028).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
		}
		super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onPermissionRequest(PermissionRequest request) {
		// A supported redirect result ends the call before either the delegate or the base class
		// sees the request.
		if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 34045).isSupported) {
			return;
		}
		// The delegate handles the permission request; the default implementation is only
		// called when no delegate is set.
		if(delegate != null) {
			delegate.onPermissionRequest(request);
			return;
		}
		super.onPermissionRequest(request);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onPermissionRequestCanceled(PermissionRequest request) {
		if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 34037).isSupported) {
			return;
		}
		if(delegate != null) {
			delegate.onPermissionRequestCanceled(request);
		}
		super.onPermissionRequestCanceled(request);
	}

	@Override
	public boolean onJsTimeout() {
		// There are no arguments, so an empty array is passed, but a supported result still has to
		// be a Boolean.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34036);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		if(delegate != null) {
			return delegate.onJsTimeout();
		}
		return super.onJsTimeout();
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{consoleMessage}, this, changeQuickRedirect, false, 34041);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		if(delegate != null) {
			// As with the other boolean callbacks, the delegate's answer is returned directly.
			return delegate.onConsoleMessage(consoleMessage);
		}
		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34042);
		if (proxyResult.isSupported) {
			// A supported redirect must return a Bitmap or null; the cast throws on any other
			// type.
			return (Bitmap) proxyResult.result;
		}
		if(delegate != null) {
			return delegate.getDefaultVideoPoster();
		}
		return super.getDefaultVideoPoster();
	}

	@Override
	public View getVideoLoadingProgressView() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34031);
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		}
		if(delegate != null) {
			return delegate.getVideoLoadingProgressView();
		}
		return super.getVideoLoadingProgressView();
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public void getVisitedHistory(ValueCallback<String[]> callback) {
		if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 34046).isSupported) {
			return;
		}
		// The same callback object is passed unchanged to the delegate and then to the base class.
		if(delegate != null) {
			delegate.getVisitedHistory(callback);
		}
		super.getVisitedHistory(callback);
	}

	@SuppressLint("NewApi")
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// The file chooser callback and params reach the redirect unchanged, and a supported
		// result must be a Boolean.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webView, filePathCallback, fileChooserParams}, this, changeQuickRedirect, false, 34032);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
        if(delegate != null) {
        	// The delegate's boolean is returned as is, and the base implementation is skipped.
        	return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
