// Stand-in for the IM SDK async callback (outside code, obfuscated name): a result or an error k.
package com.bytedance.im.core.a.a;

import com.bytedance.im.core.model.k;

public interface b<T> {
    void a(T result);

    void a(k error);
}
