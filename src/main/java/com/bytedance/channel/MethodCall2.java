/*
 * Describes a named method invocation with its arguments. In UnsupportedMethodCall, each accessor
 * throws UnsupportedOperationException unless PatchProxy reports the call supported, in which case
 * PatchProxy's result is returned.
 */
package com.bytedance.channel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/** A command object representing the invocation of a named method. */
public interface MethodCall2 {
	/** The identifier of the method to be called. */
	String name();

	/** The arguments of the method invocation. */
	Object arguments();

	/**
	 * Besides the interface methods, it adds keyed lookups through argument and hasArgument, which
	 * follow the same throw-or-return rule.
	 */
	class UnsupportedMethodCall implements MethodCall2 {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public String name() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10414);
			if (!result.isSupported) {
				throw new UnsupportedOperationException();
			}
			return (String) result.result;
		}

		public <T> T argument(String key) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10415);
			if (!result.isSupported) {
				throw new UnsupportedOperationException();
			}
			// The cast to T is unchecked, so a wrong type surfaces as a ClassCastException where
			// the caller assigns the value.
			return (T) result.result;
		}

		public boolean hasArgument(String key) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10412);
			if (!result.isSupported) {
				throw new UnsupportedOperationException();
			}
			// Unboxing a null result here throws NullPointerException.
			return (Boolean) result.result;
		}

		@Override
		public Object arguments() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10413);
			if (!result.isSupported) {
				throw new UnsupportedOperationException();
			}
			return result.result;
		}
	}
}
