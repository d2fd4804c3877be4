/*
 * Contract for a transport that sends requests to a callback, with a settable timeout.
 */
package com.bytedance.rpc.transport;

public interface TransportClient {
  void setTimeout(int timeout);
  void sendRequest(TransportRequest request, TransportCallback transportCallback) throws Exception;
}
