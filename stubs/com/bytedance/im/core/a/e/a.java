// Stand-in for the IM SDK conversation type constants (outside code, obfuscated name): a one-to-one chat (1) and a group chat (2), as Conversation.getConversationType gives them.
package com.bytedance.im.core.a.e;

public class a {
    public static final int a = 1;
    public static final int b = 2;
}
