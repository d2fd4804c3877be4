// Stand-in for the Lynx engine's native library loader interface (outside code): loads a .so by name
package com.lynx.tasm;

public interface e {
    void a(String libName);
}
