/*
 * Encodes an outgoing object as JSON bytes. org.json and Gson tree objects are sent as their own
 * toString text, and anything else is converted with the supplied Gson instance. The text is then
 * encoded in the charset parsed from the given string, with UTF-8 as the default.
 */
package com.bytedance.rpc.serialize.json;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.serialize.CharsetUtils;
import com.bytedance.rpc.serialize.SerializeType;
import com.bytedance.rpc.serialize.Serializer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.json.JSONObject;

public class GsonSerializer extends Serializer {
  public static ChangeQuickRedirect quickRedirect;
  private Gson gson;

  public GsonSerializer(Gson gson, Object data, SerializeType dataType) {
    super(data, dataType);
    this.gson = gson;
  }

  @Override
  public byte[] encode(Object data, String charset) throws Exception {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, charset}, this, quickRedirect, false, 25254);
    if (proxyResult.isSupported) {
      return (byte[])proxyResult.result;
    }
    
    String encoding = "UTF-8";
    // A blank or null charset keeps UTF-8; otherwise it is parsed with UTF-8 as the fallback.
    if (RpcUtils.isNotBlank(charset)) {
      encoding = CharsetUtils.parseCharset(charset, "UTF-8");
    }

    if (data instanceof JSONObject || data instanceof JsonElement) { // 原有JSONObject原样发送
      return data.toString().getBytes(encoding);
    }

    // Gson writes null data as the four-character text null, so a null payload still produces
    // bytes.
    String json = gson.toJson(data);
    return json.getBytes(encoding);
  }
}
