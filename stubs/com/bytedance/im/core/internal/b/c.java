// Stand-in for the IM SDK background job (outside code, obfuscated name): b() does the work and returns its result.
package com.bytedance.im.core.internal.b;

public interface c {
    Object b();
}
