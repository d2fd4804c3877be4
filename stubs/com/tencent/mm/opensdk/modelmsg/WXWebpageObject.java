// Stand-in for the WeChat open SDK's web page object (outside code): the shared page's url.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
