// Stand-in for the webx PIA web bridge interface (outside code): marks a bridge the PIA extension can talk through.
package com.bytedance.webx.g.b.a;

public interface a {
}
