// Stand-in for a webx request factory (outside code): the thing registered under a name with WebxApi.register.
package com.bytedance.webx.core.request;

public interface WebxRequest {
}
