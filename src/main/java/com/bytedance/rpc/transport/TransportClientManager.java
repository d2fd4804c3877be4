/*
 * Lazily creates and caches transport clients for one RPC context. A factory is loaded by class
 * name at construction. getClient then picks the plain or secure cached client, creating it on
 * first use under a shared lock. Because shouldUseStream always returns false, getClient only ever
 * requests the plain client. A missing factory leaves both clients null, and getClient turns that
 * into a RuntimeException.
 */
package com.bytedance.rpc.transport;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.RpcCallState;
import com.bytedance.rpc.RpcContext;
import com.bytedance.rpc.internal.TypeUtils;

public class TransportClientManager {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Shared monitor for both lazy initializations, so the two clients are never being created at
   * the same time.
   */
  private final Object lock = new Byte[0];

  /**
   * volatile so the unlocked null check in obtainClient sees a client fully published by another
   * thread.
   */
  private volatile TransportClient defaultClient;
  private volatile TransportClient secureClient;
  private RpcContext rpcContext;
  private TransportClientFactory factory;

  public TransportClientManager(RpcContext rpcContext) {
    this.rpcContext = rpcContext;
    factory = createFactory();
  }

  private TransportClientFactory createFactory() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 25272);
    if (proxyResult.isSupported) {
      return (TransportClientFactory)proxyResult.result;
    }

    // If the created object is not a TransportClientFactory, including when it is null, the
    // manager keeps no factory.
    Object instance = TypeUtils.createInstanceByName("com.bytedance.rpc.transport.TTNetTransportClientFactory");
    if (instance instanceof TransportClientFactory) {
      return (TransportClientFactory) instance;
    }
    
    return null;
  }

  private TransportClient obtainClient(boolean isSSL) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isSSL ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 25270);
    if (proxyResult.isSupported) {
      return (TransportClient) proxyResult.result;
    }

    if (isSSL) {
      // Double-checked locking: the repeat check inside the lock stops two threads that both saw
      // null from each creating a client.
      if (secureClient == null) {
        synchronized (lock) {
          if (secureClient == null && factory != null) {
            secureClient = factory.createClient(rpcContext, true);
          }
        }
      }

      return secureClient;
    }

    if (defaultClient == null) {
      synchronized (lock) {
        if (defaultClient == null && factory != null) {
          defaultClient = factory.createClient(rpcContext, false);
        }
      }
    }

    return defaultClient;
  }

  public TransportClient getClient(RpcCallState callState) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callState}, this, quickRedirect, false, 25273);
    if (proxyResult.isSupported) {
      return (TransportClient) proxyResult.result;
    }

    TransportClient transportClient = obtainClient(shouldUseStream(callState));

    if (transportClient == null) {
      throw new RuntimeException("transport client should not null , check your TransportFactory again.");
    }
    
    return transportClient;
  }

  private boolean shouldUseStream(RpcCallState callState) {
    return false;
  }

  /**
   * Reports every call as not retryable.
   */
  public boolean isRetryable(RpcCallState callState) {
    return false;
  }
}
