// Stand-in for the ZLink app-link callback (outside code): the host opens app-link schemes for the listed hosts.
package com.bytedance.ug.sdk.deeplink;

import java.util.List;

public interface CallBackForAppLink {
    boolean dealWithSchema(String schema);

    List<String> getHostList();
}
