/*
 * Carries one reply as a status code, message, payload bytes and a Response object, built through
 * a nested Builder that writes into a single packet created in its constructor. isSuccess
 * classifies the status code. Each Builder setter first offers its call to PatchProxy and returns
 * the proxied result when it is supported.
 */
package com.bytedance.im.core.internal.queue.packet;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.proto.Response;

public final class ResponsePacket {

    public int statusCode;
    public String message;
    public byte[] payload;// 数据
    public Response response;

    private ResponsePacket() {
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public byte[] getPayload() {
        return payload;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Success means a 2xx code: 200 and 204 pass, 199 and 300 fail, and a packet whose status was
     * never set keeps the int default 0 and fails.
     */
    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }

    public static class Builder {
        /**
         * The one instance every setter writes to; build returns it without copying, so later
         * setter calls still change it.
         */
        private ResponsePacket packet;

        public Builder() {
            this.packet = new ResponsePacket();
        }

        public Builder setStatusCode(int statusCode) {
            // The int is boxed because PatchProxy takes its arguments as an Object array.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(statusCode)}, this, changeQuickRedirect, false, 17861);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            packet.statusCode = statusCode;
            return this;
        }

        public Builder setMessage(String message) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 17859);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            packet.message = message;
            return this;
        }

        public Builder setPayload(byte[] payload) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payload}, this, changeQuickRedirect, false, 17860);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            packet.payload = payload;
            return this;
        }

        /**
         * Repeated calls return the same packet.
         */
        public ResponsePacket build() {
            return packet;
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
