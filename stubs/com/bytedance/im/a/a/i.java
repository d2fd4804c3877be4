// Stand-in for the IM SDK media resolver (outside code, obfuscated name): hands an uploaded attachment back as its media result (the uploaded uri is its remote url; no media server to ask).
package com.bytedance.im.a.a;

import com.bytedance.im.core.model.Attachment;

public class i {
    private static final i INSTANCE = new i();

    public static i a() {
        return INSTANCE;
    }

    public void a(int id, Attachment attachment, com.bytedance.im.core.a.a.b<e> callback) {
        if (callback == null) return;
        if (attachment == null) {
            callback.a(new com.bytedance.im.core.model.k(0, -1, "no attachment", null));
            return;
        }
        if (attachment.getRemoteUrl() == null) attachment.setRemoteUrl(attachment.getUri());
        callback.a(new e(attachment));
    }
}
