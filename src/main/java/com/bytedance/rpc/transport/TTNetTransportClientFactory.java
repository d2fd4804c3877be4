/*
 * Factory that hands out Retrofit-based transport clients. When constructed, it registers an
 * RpcException converter. That converter reports network-library HTTP response failures as HTTP
 * errors carrying their status code and message.
 */
package com.bytedance.rpc.transport;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.RpcContext;
import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.transport.ttnet.RetrofitTransport;

public class TTNetTransportClientFactory implements TransportClientFactory {
  public static ChangeQuickRedirect quickRedirect;

  public TTNetTransportClientFactory() {
    // The converter is registered from the constructor, so it takes effect only once a factory
    // instance has been created.
    RpcException.addConverter(new RpcException.Converter() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void convert(Throwable throwable, RpcException.Builder builder) {
        if (PatchProxy.proxy(new Object[]{throwable, builder}, this, quickRedirect, false, 25268).isSupported) {
          return;
        }

        // Other throwables leave the builder unchanged.
        if (throwable instanceof HttpResponseException) {
          HttpResponseException httpResponseException = (HttpResponseException) throwable;
          builder.setHttpError(true).setError(httpResponseException.getStatusCode(), httpResponseException.getMessage());
        }
      }
    });
  }

  @Override
  public TransportClient createClient(RpcContext rpcContext, boolean isSSl) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rpcContext, new Byte(isSSl ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 25269);
    if (proxyResult.isSupported) {
      return (TransportClient)proxyResult.result;
    }

    // The isSSl flag is not read; secure and plain requests get the same kind of client, each
    // bound to the given context.
    return new RetrofitTransport(rpcContext);
  }
}
