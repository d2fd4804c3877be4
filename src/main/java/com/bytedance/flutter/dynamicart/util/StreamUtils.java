/*
 * Copies one stream into another through 4096-byte buffers and closes both, optionally checking
 * that an expected number of bytes was copied. The two-argument form passes length 0, which turns
 * the check off.
 */
package com.bytedance.flutter.dynamicart.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        if (PatchProxy.proxy(new Object[]{inputStream, outputStream}, null, changeQuickRedirect, true, 9238).isSupported) {
            return;
        }
        copyStream(inputStream, outputStream, 0);
    }

    public static void copyStream(InputStream inputStream, OutputStream outputStream, long length) throws IOException {
        if (PatchProxy.proxy(new Object[]{inputStream, outputStream, new Long(length)}, null, changeQuickRedirect, true, 9237).isSupported) {
            return;
        } else if (inputStream != null && outputStream != null) {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            int total = 0;
            int temp;
            try {
                byte data[] = new byte[4096];
                // read returns -1 only at end of stream, and each chunk is written at once.
                while ((temp = bis.read(data)) != -1) {
                    total += temp;
                    bos.write(data, 0, temp);
                }
                // Example: length 10000 with a 9000-byte source throws after the copy, with the
                // 9000 bytes already written and flushed.
                bos.flush();
                // A positive length means the copied byte count must match it
                if (length > 0 && total != length) {
                    throw new IOException("copy is not completed");
                }
            } finally {
                // Closing the buffered wrappers also closes the streams passed in, even when the
                // copy fails, so callers must not use them afterwards.
                bis.close();
                bos.close();
            }
        }
    }
}
