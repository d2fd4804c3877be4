/*
 * Holds an immutable name and value, with a name=value text form.
 */
package com.ss.android.socialbase.basenetwork.model;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class NameValuePair {
	public static ChangeQuickRedirect quickRedirect;

	public NameValuePair(String name, String value) {
		this.name =  name;
		this.value = value;
	}

	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
	public String toString() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 72005);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}

		// For example, name "a" and value "1" give "a=1"; if either is null, the default
		// class@hash text of Object is returned instead.
		return (name != null && value != null) ? (name + "=" + value) : super.toString();
	}
	private final String name;
	private final String value;
}
