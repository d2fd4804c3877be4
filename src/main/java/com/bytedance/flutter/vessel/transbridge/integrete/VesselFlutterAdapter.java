/*
 * Bridges the MethodChannel2 interfaces onto one Flutter MethodChannel. createMethodChannel hands
 * out wrappers around the constructor's channel, and outgoing invokeMethod calls pass straight
 * through. Incoming calls reach a MethodChannel2 handler as a MethodCallStubImpl plus a
 * ResultImpl. When that handler answers notImplemented, ResultImpl replays the call once to the
 * handler in the static vesselMethodCallHandlerMk, and only a second notImplemented reaches
 * Flutter.
 */
package com.bytedance.flutter.vessel.transbridge.integrete;

import android.view.View;

import com.bytedance.channel.ChannelFactory;
import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Adapt 旧换新
 * MethodCall -> MethodCallStubImpl
 * Result -> ResultImpl
 */
public class VesselFlutterAdapter implements ChannelFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MethodChannel vesselChannel;
    /**
     * Static, though set through the constructor: every new adapter replaces it, and each
     * ResultImpl from any adapter uses whichever handler was stored last.
     */
    public static MethodChannel2.MethodCallHandler vesselMethodCallHandlerMk;

    public VesselFlutterAdapter(MethodChannel methodChannel, MethodChannel2.MethodCallHandler methodCallHandler) {
        this.vesselChannel = methodChannel;
        this.vesselMethodCallHandlerMk = methodCallHandler;
    }

    /**
     * The name and view are ignored. Each call returns a new wrapper around the same Flutter
     * channel, so setting a handler through any wrapper replaces the handler on that one shared
     * channel.
     */
    @Override
    public MethodChannel2 createMethodChannel(String name, View deprecatedView) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name, deprecatedView}, this, changeQuickRedirect, false, 10261);
        if (proxyResult.isSupported) {
            return (MethodChannel2) proxyResult.result;

        }

        return new MethodChannelImpl(vesselChannel);
    }

    /**
     * Adapts a Flutter MethodCall to MethodCall2. argument and hasArgument rely on Flutter's
     * MethodCall, which handles only null, Map or JSONObject arguments and throws
     * ClassCastException for any other argument type.
     */
    public static class MethodCallStubImpl extends MethodCall2.UnsupportedMethodCall {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final MethodCall call;

        public MethodCallStubImpl(MethodCall call) {
            this.call = call;
        }

        @Override
        public String name() {
            return call.method;
        }

        @Override
        public <T> T argument(String key) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10250);
            if (proxyResult.isSupported) {
                return (T) proxyResult.result;

            }
            return call.argument(key);
        }

        @Override
        public boolean hasArgument(String key) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10249);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;

            }
            return call.hasArgument(key);
        }

        @Override
        public Object arguments() {
            return call.arguments;
        }
    }

    public static class MethodChannelImpl extends MethodChannel2.UnsupportedMethodChannel {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Becomes null after setMethodCallHandler(null), and nothing in this class sets it again.
         */
        private MethodChannel channel;

        public MethodChannelImpl(MethodChannel methodChannel) {
            this.channel = methodChannel;
        }

        @Override
        public void invokeMethod(String method, Object arguments) {

            if (PatchProxy.proxy(new Object[]{method, arguments}, this, changeQuickRedirect, false, 10255).isSupported) {
                return;
            }

            if (channel == null) return;
            channel.invokeMethod(method, arguments);
        }

        @Override
        public void invokeMethod(String method, Object arguments, MethodChannel2.ResultCallback resultMk) {

            if (PatchProxy.proxy(new Object[]{method, arguments, resultMk}, this, changeQuickRedirect, false, 10257).isSupported) {
                return;
            }

            // Once detached, the call is dropped and resultMk is never called back.
            if (channel == null) return;
            // Each Flutter outcome is forwarded unchanged to the matching ResultCallback method,
            // unless PatchProxy handles it first.
            channel.invokeMethod(method, arguments, new MethodChannel.Result() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(Object result) {

                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10253).isSupported) {
                        return;
                    }

                    resultMk.success(result);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {

                    if (PatchProxy.proxy(new Object[]{errorCode, errorMessage, errorDetails}, this, changeQuickRedirect, false, 10252).isSupported) {
                        return;
                    }

                    resultMk.error(errorCode, errorMessage, errorDetails);
                }

                @Override
                public void notImplemented() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10251).isSupported) {
                        return;
                    }

                    resultMk.notImplemented();
                }
            });
        }

        @Override
        public void setMethodCallHandler(MethodChannel2.MethodCallHandler methodCallHandlerMk) {

            if (PatchProxy.proxy(new Object[]{methodCallHandlerMk}, this, changeQuickRedirect, false, 10256).isSupported) {
                return;
            }
            // Passing null removes the handler from the Flutter channel and drops the channel
            // reference, so this wrapper goes inert. A later non-null handler then returns at the
            // check below without being registered.
            if (methodCallHandlerMk == null) {
                if (this.channel != null) {
                    this.channel.setMethodCallHandler(null);
                }
                this.channel = null;
            } else {
                if (channel == null) return;

                channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

                        if (PatchProxy.proxy(new Object[]{call, result}, this, changeQuickRedirect, false, 10254).isSupported) {
                            return;
                        }

                        // A new stub and ResultImpl are built for each call; the ResultImpl keeps
                        // the original call so notImplemented can replay it.
                        methodCallHandlerMk.onMethodCall(new MethodCallStubImpl(call), new ResultImpl(result,call));
                    }
                });
            }
        }
    }

    public static class ResultImpl extends MethodChannel2.UnsupportedResult {
        public static ChangeQuickRedirect changeQuickRedirect;

        private MethodChannel.Result mResult;
        private MethodCall mMethod;
        /**
         * False for results built in onMethodCall; it is set only on the copy made in
         * notImplemented, which limits the replay to one step.
         */
        private boolean mFromFallback;

        public ResultImpl(MethodChannel.Result result,MethodCall method) {
            this.mResult = result;
            this.mMethod = method;
        }

        @Override
        public void success(Object result) {

            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10260).isSupported) {
                return;
            }

            // success and error go straight to Flutter's result, on the fallback copy as well,
            // because both share the same mResult.
            mResult.success(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {

            if (PatchProxy.proxy(new Object[]{errorCode, errorMessage, errorDetails}, this, changeQuickRedirect, false, 10259).isSupported) {
                return;
            }

            mResult.error(errorCode, errorMessage, errorDetails);
        }

        /**
         * notImplemented is first handed on to the shared fallback handler with a new result, so that
         * handler decides the reply. If the fallback handler also reports notImplemented, Flutter gets it.
         */
        @Override
        public void notImplemented() {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10258).isSupported) {
                return;
            }

            if (mFromFallback) {
                mResult.notImplemented();
                return;
            }
            // Example: handler A answers notImplemented with the flag false, so the call goes to
            // vesselMethodCallHandlerMk with a copy marked true. If that handler also answers
            // notImplemented, the copy sends it to Flutter. This path needs an adapter to have
            // been constructed so that the static handler is set.
            ResultImpl fallbackResult = new ResultImpl(mResult,mMethod);
            fallbackResult.mFromFallback = true;
            vesselMethodCallHandlerMk.onMethodCall(new MethodCallStubImpl(mMethod), fallbackResult);
        }
    }
}
