/*
 * Implements Flutter's MethodCodec on top of the leading-byte scheme described on the class.
 * Encoders choose between the marked StandardMessageCodec form and unmarked JSON from
 * GsonMessageCodec by calling isPrimaryType. Decoders branch on the first byte and also accept raw
 * JSON beginning with '{'. Each decoding failure reports a numbered parse-error event through
 * sendMonitorEvent before throwing IllegalArgumentException.
 */
package com.bytedance.flutter.vessel.transbridge.integrete;

import com.bytedance.flutter.vessel.monitor.VesselMonitor;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StringCodec;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首字节 1: StandardMessageCodec 编码
 * 首字节 0: Gson 编码
 * 首字节 '{': 纯 JSON
 */
public final class GsonMethodCodec implements MethodCodec {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance; each call builds its own MStandardMessageCodec and stream, so the codec
     * itself holds no per-call state.
     */
    public static final GsonMethodCodec INSTANCE = new GsonMethodCodec();

    private GsonMethodCodec() {
    }

    /**
     * Writes marker byte 1, then the value in StandardMessageCodec format, into a direct buffer
     * sized exactly to what was written. For example, a value that encodes to 9 bytes gives a
     * 10-byte buffer whose first byte is 1.
     */
    private ByteBuffer convertToStandardCodec(Object message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10243);
        if (proxyResult.isSupported) {
            return (ByteBuffer) proxyResult.result;
        }
        MStandardMessageCodec.ExposedByteArrayOutputStream stream = new MStandardMessageCodec.ExposedByteArrayOutputStream();
        stream.write(1);
        MStandardMessageCodec codec = new MStandardMessageCodec();
        codec.writeValue(stream, message);
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(stream.size());
        // buffer() returns the stream's internal array, which can be longer than the data written,
        // so only the first size() bytes are copied.
        byteBuffer.put(stream.buffer(), 0, stream.size());
        return byteBuffer;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{methodCall}, this, changeQuickRedirect, false, 10248);
        if (proxyResult.isSupported) {
            return (ByteBuffer) proxyResult.result;
        }
        // Example: MethodCall("ping", 5) has an Integer argument, which is a Number, so the map
        // {method: ping, args: 5} goes out in the marked standard form. An argument of any other
        // class, or null, sends the map as JSON instead.
        Map<String, Object> map = new HashMap<>();
        map.put("method", methodCall.method);
        map.put("args", methodCall.arguments);
        if (isPrimaryType(methodCall.arguments)) return convertToStandardCodec(map);
        // The JSON form carries no marker byte, so on decoding it is recognised only through the
        // '{' branch, when its text begins with that character.
        return GsonMessageCodec.INSTANCE.encodeMessage(map);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer methodCall) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{methodCall}, this, changeQuickRedirect, false, 10242);
        if (proxyResult.isSupported) {
            return (MethodCall) proxyResult.result;
        }
        // An empty buffer cannot hold even the marker byte, so it is rejected as parse error 1.
        if (!methodCall.hasRemaining()) {
            sendMonitorEvent(1);
            throw new IllegalArgumentException("Message corrupted");
        }
        // StandardMessageCodec's multi-byte reads follow the buffer's byte order, so native order
        // is set before reading. get() then consumes the marker and advances the position by one.
        methodCall.order(ByteOrder.nativeOrder());
        byte type = methodCall.get();
        if (type == 1) {
            MStandardMessageCodec codec = new MStandardMessageCodec();
            Map map = (Map) codec.readValueBy(methodCall);
            Object method = map.get("method");
            Object args = map.get("args");

            // A standard-form call is accepted only if its method is a String and the value used
            // every remaining byte; trailing bytes or a non-String method give parse error 2.
            if (!(method instanceof String) || methodCall.hasRemaining()) {
                sendMonitorEvent(2);
                throw new IllegalArgumentException("Method call corrupted");
            }
            return new MethodCall((String) method, args);
        }
        if (type == 0) {
            // slice() starts right after the marker byte, so the JSON is decoded without it while
            // the original buffer keeps its own position.
            ByteBuffer dupBuffer = methodCall.slice();
            Object object = GsonMessageCodec.INSTANCE.decodeMessage(dupBuffer);
            if (object instanceof JsonElement) {
                JsonElement jsonElement = (JsonElement) object;
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                String method = jsonObject.get("method").getAsString();
                JsonElement args = jsonObject.get("args");
                // An empty method name does not return here; control falls past the '{' check,
                // which a marker of 0 cannot match, to parse error 3.
                if (method != null && method.length() > 0) {
                    return new MethodCall(method, args);
                }

            }
        }

        // 以 '{' 开头视为纯 JSON，回到起点整体解码
        if (type == '{') {
            try {
                // Rewinding to 0 puts the '{' that was read as the marker back into the JSON text.
                // Calling position through the Buffer type binds to Buffer.position(int), which
                // every Java runtime has, rather than the ByteBuffer override that only newer
                // runtimes declare.
                Buffer buffer_ = methodCall;
                buffer_.position(0);
                ByteBuffer dupBuffer = methodCall;
                Object object = GsonMessageCodec.INSTANCE.decodeMessage(dupBuffer);
                if (object instanceof JsonElement) {
                    JsonElement jsonElement = (JsonElement) object;
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    String method = jsonObject.get("method").getAsString();
                    JsonElement args = jsonObject.get("args");
                    if (method != null && method.length() > 0) {
                        return new MethodCall(method, args);
                    }

                }
            } catch (Throwable e) {
                // Any failure while parsing this JSON is printed and swallowed, so it surfaces as
                // parse error 3 below rather than as the original exception.
                e.printStackTrace();
            }

        }

        sendMonitorEvent(3);
        // The text shown starts at the buffer's current position, which depends on which branch
        // ran before reaching this point.
        throw new IllegalArgumentException("Invalid method call: " + StringCodec.INSTANCE.decodeMessage(methodCall.slice()));
    }

    /**
     * Codes used in this class: 1 empty call, 2 malformed standard call, 3 unrecognised call, 4
     * empty envelope, 5 unrecognised envelope. Each is sent as trans_bridge_parse_error inside a
     * flutter_vessel_analysis event.
     */
    private void sendMonitorEvent(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 10247).isSupported) {
            return;
        }
        JSONObject logExtra = new JSONObject();
        try {
            logExtra.put("trans_bridge_parse_error", code);
        } catch (JSONException e) {
        }
        VesselMonitor.getInstance().monitorEvent("flutter_vessel_analysis", logExtra, null, null);
    }

    /**
     * Makes StandardMessageCodec's protected value-level writeValue and readValue usable here.
     * This lets one value be written after the marker byte, and read from a buffer whose marker
     * has already been consumed.
     */
    public static class MStandardMessageCodec extends StandardMessageCodec {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void writeValue(ByteArrayOutputStream stream, Object value) {

            if (PatchProxy.proxy(new Object[]{stream, value}, this, changeQuickRedirect, false, 10239).isSupported) {
                return;
            }

            super.writeValue(stream, value);
        }

        public Object readValueBy(ByteBuffer buffer) {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buffer}, this, changeQuickRedirect, false, 10240);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }

            return super.readValue(buffer);
        }

        /**
         * ByteArrayOutputStream keeps its data in the protected field buf; exposing it avoids the
         * extra copy that toByteArray would make.
         */
        static final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
            byte[] buffer() {
                return this.buf;
            }
        }
    }

    /**
     * Null is not a primary type. Map and List qualify whatever they contain, so their elements
     * must themselves be writable by StandardMessageCodec.
     */
    private boolean isPrimaryType(Object message) {
        return message instanceof int[] || message instanceof byte[] || message instanceof Boolean || message instanceof long[] || message instanceof double[] || message instanceof Map || message instanceof List || message instanceof String || message instanceof Number;
    }

    /**
     * 1. 基本类型
     * 2. 其他使用JsonAsArray
     */
    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10244);
        if (proxyResult.isSupported) {
            return (ByteBuffer) proxyResult.result;
        }
        if (isPrimaryType(result)) return convertToStandardCodec(result);
        // Any other result is wrapped as a one-element JSON array; a custom object, for example,
        // becomes [ {...} ] as JSON text with no marker byte.
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(GsonUtils.toJsonElement(result));
        return GsonMessageCodec.INSTANCE.encodeMessage(jsonArray);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code, message, details}, this, changeQuickRedirect, false, 10245);
        if (proxyResult.isSupported) {
            return (ByteBuffer) proxyResult.result;
        }
        // Error envelopes are always JSON arrays, never the standard form: three elements here,
        // four in the stacktrace variant below.
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(code);
        jsonArray.add(message);
        jsonArray.add(GsonUtils.toJsonElement(details));
        return GsonMessageCodec.INSTANCE.encodeMessage(jsonArray);
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(String code, String message, Object details, String stacktrace) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code, message, details, stacktrace}, this, changeQuickRedirect, false, 10246);
        if (proxyResult.isSupported) {
            return (ByteBuffer) proxyResult.result;
        }
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(code);
        jsonArray.add(message);
        jsonArray.add(GsonUtils.toJsonElement(details));
        jsonArray.add(stacktrace);
        return GsonMessageCodec.INSTANCE.encodeMessage(jsonArray);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) throws FlutterException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{envelope}, this, changeQuickRedirect, false, 10241);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The same empty-buffer rule as for method calls, reported here as parse error 4.
        if (!envelope.hasRemaining()) {
            sendMonitorEvent(4);
            throw new IllegalArgumentException("Message corrupted");
        }
        byte flag = envelope.get();
        // Marker 1: the rest of the buffer is read as one standard value and returned as-is,
        // without the trailing-byte check used for method calls.
        if (flag == 1) {
            MStandardMessageCodec codec = new MStandardMessageCodec();
            return codec.readValueBy(envelope);

        } else if (flag == 0) {
            ByteBuffer dupBuffer = envelope.slice();
            Object object = GsonMessageCodec.INSTANCE.decodeMessage(dupBuffer);
            // A one-element array is a success, and its JsonElement is returned unconverted. A
            // three-element array is an error: ["E1","bad",null] throws IllegalArgumentException
            // "Result error: E1 bad null", not FlutterException. Arrays of other sizes fall
            // through.
            if (object instanceof JsonArray) {
                JsonArray jsonArray = (JsonArray) object;
                if (jsonArray.size() == 1) {
                    return jsonArray.get(0);
                } else if (jsonArray.size() == 3) {
                    Object errorCode = jsonArray.get(0).getAsString();
                    Object errorMessage = jsonArray.get(1).getAsString();
                    JsonElement errorDetails = jsonArray.get(2);
                    throw new IllegalArgumentException("Result error: " + errorCode.toString() + " " + errorMessage + " " + errorDetails);
                }
            }
        }

        if (flag == '{') {
            // As in decodeMethodCall, the position is rewound so the '{' read as the marker is
            // parsed as part of the JSON.
            Buffer buffer_ = envelope;
            buffer_.position(0);
            ByteBuffer dupBuffer = envelope;
            Object object = GsonMessageCodec.INSTANCE.decodeMessage(dupBuffer);
            if (object instanceof JsonArray) {
                JsonArray jsonArray = (JsonArray) object;
                if (jsonArray.size() == 1) {
                    return jsonArray.get(0);
                } else if (jsonArray.size() == 3) {
                    Object errorCode = jsonArray.get(0).getAsString();
                    Object errorMessage = jsonArray.get(1).getAsString();
                    JsonElement errorDetails = jsonArray.get(2);
                    throw new IllegalArgumentException("Result error: " + errorCode.toString() + " " + errorMessage + " " + errorDetails);
                }
            }
        }

        // ByteBuffer.toString describes position, limit and capacity, not the bytes, so this
        // message carries no payload content.
        sendMonitorEvent(5);
        throw new IllegalArgumentException("Invalid envelope: " + envelope.toString());
    }
}
