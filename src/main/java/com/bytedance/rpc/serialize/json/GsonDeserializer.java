/*
 * Turns a transport body into a Java object of the requested type. String and org.json JSONObject
 * targets are read whole as text. Any other type is read through the Gson adapter for that type.
 * The stream is decoded with the charset taken from the body's MIME type, or UTF-8 when there is
 * none.
 */
package com.bytedance.rpc.serialize.json;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.serialize.CharsetUtils;
import com.bytedance.rpc.serialize.Deserializer;
import com.bytedance.rpc.transport.TransportBody;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class GsonDeserializer extends Deserializer {
  public static ChangeQuickRedirect quickRedirect;
  
  /**
   * Gson instance supplied by the caller; its registered adapters and reader settings decide how
   * non-text types are parsed.
   */
  private Gson gson;
  
  public GsonDeserializer(Gson gson, TransportBody body, Type type) {
    super(body, type);
    this.gson = gson;
  }

  @Override
  public Object deserialize(TransportBody body, Type type) throws Exception {
    // When the proxy reports a supported result, that value is returned and none of the parsing
    // below runs.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{body, type}, this, quickRedirect, false, 25253);
    if (proxyResult.isSupported) {
      return proxyResult.result;
    }
    // A null body, or a body whose stream is null, yields a null result rather than an error.
    InputStream is = body == null? null : body.openStream();
    if (is == null) {
      return null;
    }

    String charset = "UTF-8";
    // A blank or missing MIME type keeps UTF-8; otherwise the charset is parsed from it, with
    // UTF-8 as the fallback.
    if (RpcUtils.isNotBlank((body).mimeType())) {
      charset = CharsetUtils.parseCharset((body).mimeType(), "UTF-8");
    }
    
    if (String.class == type) {
      return RpcUtils.readString(is, charset);
    } else if (JSONObject.class == type) {
      return new JSONObject(RpcUtils.readString(is, charset));
    }
    
    TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
    InputStreamReader isr = new InputStreamReader(is, charset);
    JsonReader jsonReader = gson.newJsonReader(isr);
    // The reader is closed in finally, so it is released whether the adapter returns or throws.
    try {
      return adapter.read(jsonReader);
    } finally {
      RpcUtils.closeQuietly(jsonReader);
    }
  }
}
