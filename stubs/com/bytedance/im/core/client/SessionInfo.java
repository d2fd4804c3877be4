// Stand-in for IM SDK SessionInfo (outside code): the host's search-index hook, turning messages, conversations and members into index items.
package com.bytedance.im.core.client;

import java.util.List;

public interface SessionInfo {
    List<com.bytedance.im.core.model.a.a> a(Object obj);

    boolean a();

    boolean b();
}
