/*
 * Holds one outgoing request as a service id, method id, raw payload bytes and a Request object,
 * filled in through the nested Builder. The Builder creates the packet up front and each setter
 * writes straight into it, so build hands back that same instance rather than a copy. Every setter
 * first offers its call to PatchProxy and, when that reports isSupported, returns the proxied
 * result instead of assigning the field.
 */
package com.bytedance.im.core.internal.queue.packet;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.proto.Request;

/**
 * The private constructor forces creation through Builder, but the fields are public, so a packet
 * can still be changed after build.
 */
public final class RequestPacket {

    public String service; // 服务 ID
    public String method;// 方法号
    public byte[] payload;// 数据
    public Request request;

    private RequestPacket() {
    }

    public String getService() {
        return service;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Returns the stored array itself, so writes to it change the packet's payload.
     */
    public byte[] getPayload() {
        return payload;
    }

    public static class Builder {
        /**
         * Created once in the constructor and shared by every build call, so a setter called after
         * build changes a packet already handed out.
         */
        private RequestPacket packet;

        public Builder() {
            packet = new RequestPacket();
        }

        public Builder setService(String service) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{service}, this, changeQuickRedirect, false, 17856);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            packet.service = service;
            return this;
        }

        public Builder setMethod(String method) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 17855);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            packet.method = method;
            return this;
        }

        public Builder setPayload(byte[] payload) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payload}, this, changeQuickRedirect, false, 17857);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            packet.payload = payload;
            return this;
        }

        public Builder setRequest(Request request) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 17858);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            packet.request = request;
            return this;
        }

        /**
         * Calling build twice returns the same object.
         */
        public RequestPacket build() {
            return packet;
        }

        /**
         * Static, so one value serves every Builder; each setter passes it to PatchProxy.proxy
         * along with its own fixed id.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
