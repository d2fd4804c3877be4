// Stand-in for the socialbase downloader's download connection (outside code, under the name the callers import): an open HTTP response's body stream.
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;
import java.io.InputStream;

public interface UserInfoEnterClickAdvice {
    InputStream getInputStream() throws IOException;
}
