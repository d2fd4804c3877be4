/*
 * Base deserializer that stores a transport body and a target type when it is built. Calling the
 * no-argument Deserializer2 method passes both stored values to the subclass's two-argument
 * deserialize.
 */
package com.bytedance.rpc.serialize;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.transport.TransportBody;

import java.lang.reflect.Type;

public abstract class Deserializer implements Deserializer2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected TransportBody transport;
    protected Type type;

    public Deserializer(TransportBody transportBody, Type type) {
        this.type = type;
        this.transport = transportBody;
    }

    /**
     * Final, so subclasses implement only the two-argument form; unless PatchProxy reports
     * isSupported, the stored fields are passed through unchanged.
     */
    @Override
    public final Object deserialize() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25207);
        if (result.isSupported) {
            return result.result;
        }
        return deserialize(transport, type);
    }

    public abstract Object deserialize(TransportBody transportBody, Type type) throws Exception;

}
