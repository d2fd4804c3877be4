// Stand-in for the IM SDK media result (outside code, obfuscated name): the attachment an upload/fetch resolved, with its remote url.
package com.bytedance.im.a.a;

import com.bytedance.im.core.model.Attachment;

public class e {
    private final Attachment attachment;

    public e(Attachment attachment) {
        this.attachment = attachment;
    }

    public Attachment a() {
        return attachment;
    }

    public String b() {
        return attachment == null ? null : attachment.getRemoteUrl();
    }
}
