// Stand-in for the hot-patch runtime's signature check (outside code): no patch signature is accepted here.
package com.bytedance.hotfix.runtime.signature;

import android.content.Context;

import java.io.File;

public class SignatureVerifier {
    public boolean verify(Context context, File file) {
        return false;
    }
}
