/*
 * Turns objects into UTF-8 JSON bytes and back by chaining two steps: GsonUtils for object to JSON
 * text, and Flutter's StringCodec for text to bytes. Decoding returns whatever GsonUtils.fromJson
 * yields for the decoded text.
 */
package com.bytedance.flutter.vessel.transbridge.integrete;

import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.plugin.common.StringCodec;

import java.nio.ByteBuffer;

public class GsonMessageCodec {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single shared instance; the private constructor allows no others, and the codec keeps no
     * state of its own.
     */
    public static final GsonMessageCodec INSTANCE = new GsonMessageCodec();

    private GsonMessageCodec() {
    }

    public ByteBuffer encodeMessage(Object message) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10238);
        if (proxyResult.isSupported) {
            return (ByteBuffer) proxyResult.result;
        }
        // Null in gives null out on both paths, with no bytes written or read.
        if (message == null) {
            return null;
        } else {
            String jsonMessage = GsonUtils.toJson(message);
            return StringCodec.INSTANCE.encodeMessage(jsonMessage);
        }
    }

    public Object decodeMessage(ByteBuffer message) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10237);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }

        if (message == null) {
            return null;
        } else {
            String jsonMessage = StringCodec.INSTANCE.decodeMessage(message);
            return GsonUtils.fromJson(jsonMessage);
        }
    }
}
