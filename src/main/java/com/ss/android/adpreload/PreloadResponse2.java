/*
 * Parses a small header block from a stream and exposes the bytes after it as the body.
 * readHeaders expects a decimal count line, then that many key:value lines, each ending in CRLF.
 * getHeader looks up the parsed pairs, and getStream returns what follows them. getStream stays
 * null until readHeaders completes, and close closes that stream.
 */
package com.ss.android.adpreload;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class PreloadResponse2 implements Closeable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Keys are exact and case-sensitive, and a repeated key keeps the last value read.
     */
    private Map<String, String> headers = new HashMap();
    private InputStream stream;

    PreloadResponse2() {
    }

    public String getHeader(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 33808);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.headers.get(key);
    }

    public InputStream getStream() {
        return this.stream;
    }

    public void readHeaders(InputStream inputStream) throws IOException {
        int length;
        if (!PatchProxy.proxy(new Object[]{inputStream}, this, patchRedirect, false, 33810).isSupported) {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            byte[] oneByte = new byte[1];
            StringBuffer stringBuffer = new StringBuffer("");
            // the first line holds the number of "key:value" header lines that follow
            String countLine = stringBuffer.toString();
            // Reads a byte at a time until CRLF; at end of stream an IOException is thrown.
            while (!countLine.endsWith("\r\n")) {
                if (bufferedInputStream.read(oneByte) != -1) {
                    stringBuffer.append(new String(oneByte));
                    countLine = stringBuffer.toString();
                } else {
                    throw new IOException("unexpected end of stream in count line");
                }
            }
            // Drops the CRLF, so "2\r\n" leaves "2"; the buffer is then cleared for reuse by the
            // header lines.
            String countText = countLine.substring(0, countLine.indexOf("\r\n"));
            stringBuffer.delete(0, stringBuffer.length());
            try {
                length = Integer.parseInt(countText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A non-numeric count returns with no headers and with stream left null, so
                // getStream gives null.
                return;
            }
            String headerLine = stringBuffer.toString();
            // A count of zero or less reads no header lines, and the body starts right after the
            // count line.
            while (length > 0) {
                length--;
                while (!headerLine.endsWith("\r\n")) {
                    if (bufferedInputStream.read(oneByte) != -1) {
                        stringBuffer.append(new String(oneByte));
                        headerLine = stringBuffer.toString();
                    } else {
                        throw new IOException("unexpected end of stream in header line");
                    }
                }
                headerLine = headerLine.substring(0, headerLine.indexOf("\r\n"));
                stringBuffer.delete(0, stringBuffer.length());
                int colon = headerLine.indexOf(":");
                // Splits at the first colon with no trimming, so "Content-Type: a:b" gives key
                // "Content-Type" and value " a:b".
                this.headers.put(headerLine.substring(0, colon), headerLine.substring(colon + 1, headerLine.length()));
            }
            // The body must be read from this buffered wrapper, because it may already hold bytes
            // read past the last header line.
            this.stream = bufferedInputStream;
        }
    }

    @Override
    // java.io.Closeable
    public void close() throws IOException {
        // Closing the buffered stream also closes the stream that was passed to readHeaders.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33812).isSupported && this.stream != null) {
            this.stream.close();
        }
    }
}
