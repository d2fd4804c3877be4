// Stand-in for the tt-data codec (outside code): the proprietary cipher is not available here, so no key pair is valid and nothing decrypts; decompress is plain gunzip.
package com.ss.android.deviceregister.base.crypto.ttdata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class TtDataCodec {
    public static boolean isValidKeys(String[] keys) {
        return false;
    }

    public static byte[] decrypt(byte[] data, String key, String iv) {
        return null;
    }

    public static byte[] decompress(byte[] data) throws IOException {
        if (data == null) return null;
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
