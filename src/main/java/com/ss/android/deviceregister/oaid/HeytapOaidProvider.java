/*
 * Reports whether an OAID source is usable and fetches the OAID. It first defers to an optional
 * delegate provider, otherwise querying a system openid service through an intent. That query is
 * keyed by this app's package name and the SHA-1 of its first signing certificate. Without an
 * available delegate, availability comes from a check that the openid package has a version code
 * of at least 1.
 */
package com.ss.android.deviceregister.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.deviceregister.cdid.CheckTask;

import java.security.MessageDigest;

public final class HeytapOaidProvider implements OaidProvider {
	public static ChangeQuickRedirect quickRedirect;
	/**
	 * Consulted before the service path; null when built with the no-argument constructor.
	 */
	private final OaidProvider delegate;

	HeytapOaidProvider() {
		this(null);
	}
	
	HeytapOaidProvider(OaidProvider delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public boolean isAvailable(Context context) {
		PatchProxyResult proxy =
			PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 35346);
		// When a redirect supports the call, its result replaces the whole method body.
		if (proxy.isSupported) {
			return (boolean) proxy.result;
		}
		if (context == null) {
			return false;
		}
		
		// A delegate that reports available decides the answer; otherwise the installed-package
		// check does, even when a delegate exists.
		if (delegate != null && delegate.isAvailable(context)) {
			return delegate.isAvailable(context);
		}
		// The check task reads this context as args[0].
		return heytapInstalledCheck.get(context).booleanValue();
	}
	
	@Override
	public OaidResult fetchOaid(Context context) {
		PatchProxyResult proxy =
			PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 35345);
		if (proxy.isSupported) {
			return (OaidResult) proxy.result;
		}
		
		// A null or unavailable delegate falls through to the direct service query.
		if (delegate != null && delegate.isAvailable(context)) {
			return delegate.fetchOaid(context);
		} else {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.heytap.openid",
				"com.heytap.openid.IdentifyService"));
			intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
			
			// asInterface turns the bound binder into the service interface and fetch queries it;
			// call() yields that string or null.
			String oaid =
				new ServiceCaller<String, com.heytap.a.a>(context, intent, new ServiceCaller.ServiceCallback<String, com.heytap.a.a>() {
					public static ChangeQuickRedirect quickRedirect;
					
					@Override
					public com.heytap.a.a asInterface(IBinder service) {
						PatchProxyResult proxy =
							PatchProxy.proxy(new Object[]{service}, this, quickRedirect, false,
								35341);
						if (proxy.isSupported) {
							return (com.heytap.a.a) proxy.result;
						}
						return com.heytap.a.a.a_2.a(service);
					}
					
					@Override
					public String fetch(com.heytap.a.a iinterface) throws Exception {
						PatchProxyResult proxy =
							PatchProxy.proxy(new Object[]{iinterface}, this, quickRedirect,
								false, 35342);
						if (proxy.isSupported) {
							return (String) proxy.result;
						}
						if (iinterface == null) {
							return null;
						}
						// Without a signature hash the service is not queried and the result is
						// null.
						String sign = getAppSignatureSha1(context);
						if (!TextUtils.isEmpty(sign)) {
							return iinterface.a(context.getPackageName(), sign, "OUID");
						} else {
							return null;
						}
					}
				}).call();
			
			// A result object is returned even when the query produced null, so failure shows only
			// in its oaid field.
			OaidResult result = new OaidResult();
			result.oaid = oaid;
			
			return result;
		}
	}
	
	private String getAppSignatureSha1(Context context) {
		PatchProxyResult proxy =
			PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 35347);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
		
		Signature[] signatures = null;
		try {
			PackageInfo packageInfo =
				context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Any lookup failure leaves signatures null, which makes the method return null.
			signatures = packageInfo != null ? packageInfo.signatures : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the first signature is hashed; its 20-byte SHA-1 yields a 40-character hex string.
		if (signatures != null && signatures.length > 0) {
			byte[] signature = signatures[0].toByteArray();
			try {
				MessageDigest msgDigest = MessageDigest.getInstance("SHA1");
				if (msgDigest != null) {
					byte[] digest = msgDigest.digest(signature);
					StringBuilder sb = new StringBuilder();
					// OR with 0x100 forces three hex digits so substring(1, 3) keeps the low two:
					// byte 0x0A becomes 0x10A, "10a", then "0a"; byte -1 masks to 0xFF, "1ff",
					// then "ff".
					for (byte digitem : digest) {
						// pad each byte to exactly two lowercase hex digits
						sb.append(Integer.toHexString((digitem & 0xFF) | 0x100).substring(1, 3));
					}
					return sb.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * Looks up the openid package when no delegate reports available.
	 */
	private CheckTask<Boolean> heytapInstalledCheck = new CheckTask<Boolean>() {
		public static ChangeQuickRedirect quickRedirect;
		
		@Override
		public Boolean execute(Object... args) {
			PatchProxyResult proxy =
				PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 35340);
			if (proxy.isSupported) {
				return (Boolean) proxy.result;
			}
			try {
				Context context = (Context) args[0];
				// getPackageInfo throws when the package is absent, and the catch turns that into
				// false.
				PackageInfo packageInfo =
					context.getPackageManager().getPackageInfo("com.heytap.openid", 0);
				if (packageInfo == null) {
					return false;
				}
				long versionCode = 0;
				// From API 28 the long version code is read; earlier releases only have the int
				// field.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					versionCode = packageInfo.getLongVersionCode();
				} else {
					versionCode = packageInfo.versionCode;
				}
				// Version code 1 or higher counts as available; 0 or negative does not.
				if (versionCode >= 1) {
					return true;
				}
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	};
}
