// Stand-in for the Lynx kit's container callback interface (outside code): all callbacks optional
package com.bytedance.kit.nglynx.b;

public interface a {
}
