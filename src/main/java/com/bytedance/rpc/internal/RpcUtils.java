/*
 * Static helpers shared by the RPC code for building request URLs, reading and compressing bytes,
 * and testing text for blankness. resolveUrl decides whether a path is absolute, a bare host or
 * relative, and delegates the relative case to joinPath; isBlank underlies the other text checks.
 */
package com.bytedance.rpc.internal;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class RpcUtils {
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static String resolveUrl(String base, String path) {
        // A path with a scheme, or any path when there is no base, is used unchanged.
        if (isBlank(base) || path.indexOf("://") > 0) {
            return path;
        }
        if (path != null && path.length() > 0) {
            int dot = path.indexOf('.');
            int slash = path.indexOf('/');
            if (dot > 0 && dot < slash) {
                String protocol = "https://";
                int i = base.indexOf("://");
                if (i > 0) {
                    // Reuses the base's scheme including "://", defaulting to https.
                    protocol = base.substring(0, i + 3);
                }
                return protocol + path;
            }
        }
        return joinPath(base, path);
    }

    public static String joinPath(String source, String tail) {
        if (isNotBlank(tail)) {
            boolean sourceHasSlash = source.endsWith("/");
            boolean tailHasSlash = tail.startsWith("/");
            // Exactly one side has the separator, so plain concatenation already gives one slash,
            // e.g. "a/" + "b" gives "a/b".
            if ((sourceHasSlash || tailHasSlash) && !(sourceHasSlash && tailHasSlash)) {
                return source + tail;
            }
            if (sourceHasSlash && tailHasSlash) {
                return source + tail.substring(1);
            }
            if (!sourceHasSlash && !tailHasSlash) {
                return source + "/" + tail;
            }
        }
        // A blank tail leaves the source unchanged.
        return source;
    }

    /**
     * Replaces "{key}" placeholders, or, if the url has no brace pair, ":key" segments, with
     * values from params; unknown keys become empty text, and with remove set each used key is
     * also removed from the caller's map. Example: "/user/{id}/x" with id=7 gives "/user/7/x".
     */
    public static String fillPlaceholders(String url, Map<String, String> params, boolean remove) {
        // Urls shorter than four characters or an empty map return the url as is.
        if (url != null && url.length() > 3 && params != null && params.size() > 0) {
            int i = 0;
            int j = -1;
            int m = url.indexOf('{', i);
            if (m >= 0) {
                j = url.indexOf('}', m + 1);
            }
            // Brace style is used only when a closing brace follows the first opening one.
            if (j > 0) {
                StringBuilder builder = new StringBuilder();
                do {
                    String key = url.substring(m + 1, j);
                    String value;
                    if (remove) {
                        value = params.remove(key);
                    } else {
                        value = params.get(key);
                    }
                    builder.append(url, i, m);
                    builder.append(value == null ? "" : value);
                    i = j + 1;
                    m = url.indexOf('{', i);
                    j = -1;
                    if (m >= 0) {
                        j = url.indexOf('}', m + 1);
                    }
                } while (j > 0);

                // Copies the text after the last closing brace.
                if (i < url.length()) {
                    builder.append(url.substring(i));
                }
                return builder.toString();

            }
            int protoIndex = url.indexOf("://");
            // Searching from after "://" skips the scheme's own colon; with no scheme protoIndex
            // is -1 and the search starts at index 0.
            int start = url.indexOf(':', protoIndex + 1);
            int end = -1;
            if (start > 0) {
                end = url.indexOf('/', start + 1);
            }
            if (start > 0) {
                StringBuilder builder = new StringBuilder();
                if (end > 0) {
                    j = end;
                    do {
                        String key = url.substring(start + 1, j);
                        String value;
                        if (remove) {
                            value = params.remove(key);
                        } else {
                            value = params.get(key);
                        }
                        builder.append(url, i, start);
                        builder.append(value == null ? "" : value);
                        // i is set to the slash rather than past it, so the slash is copied with
                        // the next chunk.
                        i = j;
                        start = url.indexOf(':', i);
                        end = -1;
                        if (start >= 0) {
                            end = url.indexOf('/', start + 1);
                        }
                        if (end > 0) {
                            j = end;
                        } else {
                            break;//end while
                        }
                    } while (true);

                }
                // If the last colon segment had no closing slash, it runs to the end of the url
                // and is replaced in the else branch; otherwise the remaining tail is copied.
                if (start < 0 || end >= 0) {
                    if (i < url.length()) {
                        builder.append(url.substring(i));
                    }
                } else {
                    String key = url.substring(start + 1);
                    String value;
                    if (remove) {
                        value = params.remove(key);
                    } else {
                        value = params.get(key);
                    }
                    builder.append(url, i, start);
                    builder.append(value == null ? "" : value);


                }
                return builder.toString();
            }

        }
        // A null url yields an empty string rather than null.
        return url == null ? "" : url;
    }


    /**
     * Reads the whole stream into memory before decoding with the charset; the input stream is
     * closed in every case, including failure, so callers must not reuse it. Returns null for a
     * null stream.
     */
    public static String readString(InputStream is, String charset) throws IOException {
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return os.toString(charset);
        } finally {
            closeQuietly(os);
            closeQuietly(is);
        }
    }

    /**
     * Same buffering and closing as readString, returning the raw bytes.
     */
    public static byte[] readBytes(InputStream is) throws IOException {
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return os.toByteArray();
        } finally {
            closeQuietly(os);
            closeQuietly(is);
        }
    }

    /**
     * Close failures are swallowed so cleanup in finally blocks cannot mask the original
     * exception.
     */
    public static void closeQuietly(Closeable closeable) {

        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }

    }

    /**
     * Null or empty input is returned as is, not compressed.
     */
    public static byte[] gzip(byte[] data) throws Exception {
        if (data != null && data.length > 0) {
            ByteArrayOutputStream os = new ByteArrayOutputStream(8092);
            GZIPOutputStream gos = new GZIPOutputStream(os);
            try {
                gos.write(data);
            } finally {
                // Closing the gzip stream writes the trailer, so the bytes must be taken only
                // after this.
                gos.close();
            }
            data = os.toByteArray();
        }
        return data;
    }

    /**
     * Unlike isNotBlank, also rejects the text "null" in any case.
     */
    public static boolean isNotEmpty(CharSequence chars) {
        return !isBlankOrNullText(chars);
    }

    public static boolean isNotBlank(CharSequence chars) {
        return !isBlank(chars);
    }

    /**
     * Scans backwards and stops at the first non-whitespace character, e.g. " a " stops at 'a' and
     * is not blank, while "  " reaches index 0 still on whitespace and is blank.
     */
    public static final boolean isBlank(CharSequence chars) {
        int l = chars == null ? 0 : chars.length();
        boolean blank = l == 0;
        if (!blank) {
            char c;
            while (true) {
                c = chars.charAt(--l);
                if (!Character.isWhitespace(c) || l <= 0) {
                    break;
                }
            }
            blank = Character.isWhitespace(c);
        }
        return blank;
    }

    public static boolean isBlankOrNullText(CharSequence chars) {
        return isBlank(chars) || "null".equalsIgnoreCase(chars.toString());
    }

}
