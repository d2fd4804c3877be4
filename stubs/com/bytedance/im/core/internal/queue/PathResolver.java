// Stand-in for the IM SDK's command-to-path table (outside code): the HTTP path of a command.
package com.bytedance.im.core.internal.queue;

public class PathResolver {
    public static String getPath(int cmd) {
        return "/v1/im/" + cmd;
    }
}
