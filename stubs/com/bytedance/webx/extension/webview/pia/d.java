// Stand-in for the webx PIA extension configuration (outside code): the authorizer and bridge the PIA extension uses.
package com.bytedance.webx.extension.webview.pia;

import com.bytedance.hybrid.pia.bridge.binding.IAuthorizer;

public class d {
    public final IAuthorizer authorizer;
    public final com.bytedance.webx.g.b.a.a bridge;

    public d(IAuthorizer authorizer, com.bytedance.webx.g.b.a.a bridge) {
        this.authorizer = authorizer;
        this.bridge = bridge;
    }
}
