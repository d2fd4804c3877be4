// Stand-in for the Lynx kit's template resource loader (outside code)
package com.bytedance.kit.nglynx;

public interface g {
    byte[] a(String url);
}
