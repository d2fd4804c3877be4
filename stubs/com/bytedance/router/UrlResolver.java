// Stand-in for the SmartRouter url resolver contract (outside code): maps a url to the target it names.
package com.bytedance.router;

public interface UrlResolver {
    String resolve(String url);
}
