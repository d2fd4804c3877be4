package com.bytedance.channel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public interface MethodChannel2 {
	void setMethodCallHandler(MethodCallHandler handler);

	void invokeMethod(String method, Object arguments);

	/**
	 * A handler of method invocations on this channel.
	 */
	interface MethodCallHandler {
		/**
		 * Handles the specified method call.
		 *
		 * @param call specifies the method name and arguments.
		 * @param result receives the result of the call.
		 */
		void onMethodCall(MethodCall2 call, ResultCallback result);
	}

	/**
	 * Receives the result of an invocation of a {@link MethodCallHandler}.
	 */
	interface ResultCallback {
		/**
		 * Returns a successful result to the caller.
		 *
		 * @param result The result to be returned to the caller.
		 */
		void success(Object result);

		/**
		 * Returns an error to the caller.
		 *
		 * @param errorCode An error code string.
		 * @param errorMessage A human-readable error message, or null.
		 * @param errorDetails Error details, or null.
		 */
		void error(String errorCode, String errorMessage, Object errorDetails);

		/**
		 * Notifies the caller that the requested method was not implemented.
		 */
		void notImplemented();
	}

	/**
	 * Placeholder channel; each method throws unless a hotfix patch intercepts it.
	 */
	class UnsupportedMethodChannel implements MethodChannel2 {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void setMethodCallHandler(MethodCallHandler handler) {
			if (!PatchProxy.proxy(new Object[]{handler}, this, changeQuickRedirect, false, 10417).isSupported) {
				// The message reports the handler object itself, not a method name.
				throw new UnsupportedOperationException("call set method call handler with method name: " + handler);
			}
		}

		@Override
		public void invokeMethod(String method, Object arguments) {
			if (!PatchProxy.proxy(new Object[]{method, arguments}, this, changeQuickRedirect, false, 10416).isSupported) {
				throw new UnsupportedOperationException("call unsupported method invokeMethod with method name: " + method);
			}
		}

		/**
		 * Not part of MethodChannel2; reachable only through this concrete type.
		 */
		public void invokeMethod(String method, Object arguments, ResultCallback callback) {
			if (!PatchProxy.proxy(new Object[]{method, arguments, callback}, this, changeQuickRedirect, false, 10418).isSupported) {
				throw new UnsupportedOperationException("call unsupported method invokeMethod with method name: " + method);
			}
		}
	}

	/**
	 * Placeholder result callback; every outcome throws unless patched, so callers must not report
	 * results through it.
	 */
	class UnsupportedResult implements ResultCallback {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void success(Object result) {
			if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10422).isSupported) {
				throw new UnsupportedOperationException();
			}
		}

		@Override
		public void error(String errorCode, String errorMessage, Object errorDetails) {
			if (!PatchProxy.proxy(new Object[]{errorCode, errorMessage, errorDetails}, this, changeQuickRedirect, false, 10421).isSupported) {
				throw new UnsupportedOperationException();
			}
		}

		@Override
		public void notImplemented() {
			if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10420).isSupported) {
				throw new UnsupportedOperationException();
			}
		}
	}

	/**
	 * Placeholder handler; any call it receives throws unless patched, with no result reported.
	 */
	class UnsupportedCallHandler implements MethodCallHandler {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onMethodCall(MethodCall2 call, ResultCallback result) {
			if (!PatchProxy.proxy(new Object[]{call, result}, this, changeQuickRedirect, false, 10419).isSupported) {
				throw new UnsupportedOperationException();
			}
		}
	}
}
