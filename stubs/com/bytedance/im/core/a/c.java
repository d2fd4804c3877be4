// Stand-in for the IM SDK search-index hook (outside code, obfuscated name): turns messages, conversations and members into index items.
package com.bytedance.im.core.a;

import java.util.List;

public interface c {
    List<com.bytedance.im.core.model.a.a> a(Object obj);

    boolean a();

    boolean b();
}
