/*
 * Keeps an ordered list of name/value pairs and supports cloning with a list of its own.
 */
package com.ss.android.socialbase.basenetwork.model;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class NameValueList implements Cloneable {

	public static ChangeQuickRedirect quickRedirect;

	public void add(NameValuePair nameValuePair) {
		// Null pairs are dropped silently; duplicates are kept in insertion order.
		if (!PatchProxy.proxy(new Object[]{nameValuePair}, this, quickRedirect, false, 72012).isSupported) {
			if (nameValuePair == null) {
				return;
			}
			headers.add(nameValuePair);
			return;
		}
	}

	public Object clone() throws CloneNotSupportedException {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 72009);
		if (proxyResult.isSupported) {
			return (Object) proxyResult.result;
		}

		// super.clone copies only the list reference, so a new ArrayList stops additions to the
		// copy reaching the original; the pair objects themselves stay shared.
		NameValueList copy = (NameValueList) super.clone();
		copy.headers = new ArrayList(headers);
		return copy;
	}
	private List headers;
	{
		headers = new ArrayList(16);
	}
}
