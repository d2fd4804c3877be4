// Stand-in for the WeChat open SDK's media message (outside code): title, description, thumbnail and the shared object.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public Object mediaObject;
}
