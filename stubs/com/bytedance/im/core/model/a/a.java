// Stand-in for the IM SDK search-index item (outside code, obfuscated name): type (1 conversation, 2 message, 3 member), key, conversation id, member id and searchable content.
package com.bytedance.im.core.model.a;

public class a {
    private int type;
    private String conversationId;
    private String key;
    private String memberId;
    private String content;

    public void a(int type) { this.type = type; }
    public void a(String conversationId) { this.conversationId = conversationId; }
    public void b(String key) { this.key = key; }
    public void c(String memberId) { this.memberId = memberId; }
    public void d(String content) { this.content = content; }
    public int a() { return type; }
    public String b() { return conversationId; }
    public String c() { return key; }
    public String d() { return content; }
    public String e() { return memberId; }
}
